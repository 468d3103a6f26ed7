/*
 * Stores the chosen city, the current city, the country and the last coordinates in one private
 * preferences file. Each accessor reopens that file through prefs, and each save commits one key
 * with apply, which updates memory at once and writes to disk later. Coordinates are kept as their
 * raw long bits, because preferences offer no double type.
 */
package com.zalsavio.albania360.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chosen city and the device's last known place. Strings read back null when none is stored;
 * saving null clears the value.
 */
public class SharedPrefHelper {

    private static final String PREFS_NAME = "Albania360Prefs";
    private static final String CITY = "city";
    private static final String CURRENT_CITY = "currentCity";
    private static final String COUNTRY = "country";
    private static final String CURRENT_LATITUDE = "currentLatitude";
    private static final String CURRENT_LONGITUDE = "currentLongitude";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getCity(Context context) {
        return prefs(context).getString(CITY, null);
    }

    public static void saveCity(Context context, String city) {
        prefs(context).edit().putString(CITY, city).apply();
    }

    public static String getCurrentCity(Context context) {
        return prefs(context).getString(CURRENT_CITY, null);
    }

    public static void saveCurrentCity(Context context, String city) {
        prefs(context).edit().putString(CURRENT_CITY, city).apply();
    }

    public static String getCountry(Context context) {
        return prefs(context).getString(COUNTRY, null);
    }

    public static void saveCountry(Context context, String country) {
        prefs(context).edit().putString(COUNTRY, country).apply();
    }

    public static double getCurrentLatitude(Context context) {
        // A missing key reads as long 0, whose bits decode to 0.0, so an unsaved coordinate looks
        // the same as a saved 0.0.
        return Double.longBitsToDouble(prefs(context).getLong(CURRENT_LATITUDE, 0));
    }

    public static void saveCurrentLatitude(Context context, double latitude) {
        // The raw bits round-trip exactly: getCurrentLatitude returns the very same double that
        // was saved, with no rounding from a float or text conversion.
        prefs(context).edit().putLong(CURRENT_LATITUDE, Double.doubleToRawLongBits(latitude)).apply();
    }

    public static double getCurrentLongitude(Context context) {
        return Double.longBitsToDouble(prefs(context).getLong(CURRENT_LONGITUDE, 0));
    }

    public static void saveCurrentLongitude(Context context, double longitude) {
        prefs(context).edit().putLong(CURRENT_LONGITUDE, Double.doubleToRawLongBits(longitude)).apply();
    }
}
