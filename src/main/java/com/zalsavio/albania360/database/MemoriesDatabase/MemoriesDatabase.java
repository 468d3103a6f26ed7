/*
 * Room database for the memories table, created on first use as a single instance for the whole
 * process by getInstance.
 */
package com.zalsavio.albania360.database.MemoriesDatabase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The user's memories, one instance for the app. Its queries run off the main thread.
 */
@Database(entities = {Memories.class}, version = 1, exportSchema = false)
public abstract class MemoriesDatabase extends RoomDatabase {
    private static volatile MemoriesDatabase INSTANCE;

    public abstract MemoriesDao memoriesDao();

    public static MemoriesDatabase getInstance(Context context) {
        // Double-checked locking on the volatile field: only the first callers take the lock, and
        // the inner check prevents a second build.
        if (INSTANCE == null) {
            synchronized (MemoriesDatabase.class) {
                if (INSTANCE == null) {
                    // Uses the application context, so the cached instance keeps no activity
                    // alive.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), MemoriesDatabase.class, "memories_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
