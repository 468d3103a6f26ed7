/*
 * Declares two Retrofit weather requests with different query vocabularies, lat/lon/appid versus
 * latitude/longitude plus time-range fields, both parsed into the same WeatherResponse. The base
 * URL chosen when the proxy is built decides which service answers.
 */
package com.zalsavio.albania360.apis;

import com.zalsavio.albania360.WeatherResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeatherService {

    @GET("onecall")
    Call<WeatherResponse> getWeatherForecast(
            @Query("lat") double latitude,
            @Query("lon") double longitude,
            @Query("exclude") String exclude,
            @Query("units") String units,
            @Query("appid") String apiKey
    );

    /**
     * Dates and timezone pass through as plain strings, and null values are omitted.
     */
    @GET("forecast")
    Call<WeatherResponse> getWeather(
            @Query("latitude") double latitude,
            @Query("longitude") double longitude,
            @Query("current") String current,
            @Query("hourly") String hourly,
            @Query("daily") String daily,
            @Query("start_date") String startDate,
            @Query("end_date") String endDate,
            @Query("timezone")  String timezone
    );
}
