/*
 * Room database for notes, built once per process from the application context by getInstance.
 */
package com.zalsavio.albania360.database.NotesDatabase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The user's notes. Its queries run off the main thread.
 */
@Database(entities = {Note.class}, version = 1, exportSchema = false)
public abstract class NoteDatabase extends RoomDatabase {
    private static volatile NoteDatabase INSTANCE;

    public abstract NoteDao noteDao();

    public static NoteDatabase getInstance(Context context) {
        // Double-checked locking on the volatile field: only the first callers take the lock, and
        // the inner check keeps a second build from happening.
        if (INSTANCE == null) {
            synchronized (NoteDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), NoteDatabase.class, "note_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
