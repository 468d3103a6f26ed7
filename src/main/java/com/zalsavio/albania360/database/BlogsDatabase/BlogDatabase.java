/*
 * Room database holding only the bookmarked_posts table, whose DAO gives reads, inserts and
 * deletes.
 */
package com.zalsavio.albania360.database.BlogsDatabase;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * Blog bookmarks; callers build it themselves with Room.databaseBuilder.
 */
@Database(entities = {BookmarkedPost.class}, version = 1, exportSchema = false)
public abstract class BlogDatabase extends RoomDatabase {

    public abstract BookmarkDao bookmarkDao();
}
