/*
 * Room database for the documents table, created lazily as a process-wide singleton by
 * getInstance.
 */
package com.zalsavio.albania360.database.DocumentDatabase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The user's documents, one instance for the app. Its queries run off the main thread.
 */
@Database(entities = {Document.class}, version = 1, exportSchema = false)
public abstract class DocumentDatabase extends RoomDatabase {
    private static volatile DocumentDatabase INSTANCE;

    public abstract DocumentDao documentDao();

    public static DocumentDatabase getInstance(Context context) {
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // second check inside it stops two threads from both building a database.
        if (INSTANCE == null) {
            synchronized (DocumentDatabase.class) {
                if (INSTANCE == null) {
                    // Built from the application context, so the singleton holds no activity.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), DocumentDatabase.class, "document_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
