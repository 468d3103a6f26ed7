/*
 * Holds one weather reply decoded by Gson: coordinates, then current, hourly and daily sections,
 * each with a separate units object giving the unit string for its values.
 */
package com.zalsavio.albania360;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeatherResponse {
    /**
     * Boxed types keep absent values null instead of turning them into zero.
     */
    @SerializedName("latitude")
    public Double latitude;
    @SerializedName("longitude")
    public Double longitude;
    @SerializedName("current_units")
    public CurrentUnits currentUnits;
    @SerializedName("current")
    public Current current;
    @SerializedName("hourly_units")
    public HourlyUnits hourlyUnits;
    @SerializedName("hourly")
    public Hourly hourly;
    @SerializedName("daily_units")
    public DailyUnits dailyUnits;
    @SerializedName("daily")
    public Daily daily;


    public static class CurrentUnits {
        @SerializedName("temperature_2m")
        public String temperature2m;
    }

    /**
     * The current temperature and numeric weather code, each null when its key is absent.
     */
    public static class Current {
        @SerializedName("temperature_2m")
        public Double temperature2m;
        @SerializedName("weathercode")
        public Integer weathercode;
    }

    public static class HourlyUnits {
        @SerializedName("temperature_2m")
        public String temperature2m;
    }

    /**
     * One temperature per hourly entry, in the reply's order; the list is null when the key is
     * absent.
     */
    public static class Hourly {
        @SerializedName("temperature_2m")
        public List<Double> temperature2m;
    }

    public static class DailyUnits {
        @SerializedName("weathercode")
        public String weathercode;
    }

    /**
     * One weather code per day, in the reply's order; the list is null when the key is absent.
     */
    public static class Daily {
        @SerializedName("weathercode")
        public List<Integer> weathercode;
    }
}
