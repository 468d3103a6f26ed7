/*
 * Room database with one entity, Login, whose DAO MainActivity.getDb builds and exposes.
 */
package com.zalsavio.albania360.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * The app's own database: the signed-in user. Screens query it on the main thread.
 */
@Database(entities = {Login.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract AppDao getAppDao();
}
