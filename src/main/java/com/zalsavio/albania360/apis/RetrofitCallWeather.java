/*
 * Builds through RetrofitCall.build; the default base keeps the v1/ segment, so relative endpoint
 * paths resolve under it.
 */
package com.zalsavio.albania360.apis;

import retrofit2.Retrofit;

/**
 * Retrofit client for the weather service, which serves "forecast"; its base URL is a setting.
 */
public class RetrofitCallWeather {

    public static Retrofit getRetrofit() {
        return RetrofitCall.build(System.getProperty("albania360.weatherUrl", "http://127.0.0.1:8080/v1/"));
    }
}
