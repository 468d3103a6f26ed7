/*
 * Holds one Room database per process, opened lazily on first request and shared by every caller.
 */
package com.zalsavio.albania360.database.TripDatabase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The saved itineraries. Its queries run off the main thread.
 */
@Database(entities = {Trip.class}, version = 1, exportSchema = false)
public abstract class TripDatabase extends RoomDatabase {
    private static volatile TripDatabase INSTANCE;

    public abstract TripDao tripDao();

    public static TripDatabase getInstance(Context context) {
        // Double-checked locking: the volatile field lets later callers skip the lock, and the
        // second check stops two threads from each building a database.
        if (INSTANCE == null) {
            synchronized (TripDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), TripDatabase.class, "trip_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
