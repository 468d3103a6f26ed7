/*
 * Room type converters between an ArrayList of Gson JsonObjects and its JSON text column; null
 * stays null in both directions.
 */
package com.zalsavio.albania360.database.TripDatabase;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Stores a trip's day list as JSON text.
 */
public class JsonListConverter {
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String fromList(ArrayList<JsonObject> list) {
        return list == null ? null : GSON.toJson(list);
    }

    @TypeConverter
    public static ArrayList<JsonObject> toList(String json) {
        // The TypeToken keeps the element type, so each item comes back as a JsonObject. Example:
        // [{"day":1}] gives a list of one object.
        return json == null ? null : GSON.fromJson(json, new TypeToken<ArrayList<JsonObject>>() {}.getType());
    }
}
