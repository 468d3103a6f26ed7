/*
 * Looks up, lists, adds and removes bookmark rows, keyed by the post id.
 */
package com.zalsavio.albania360.database.BlogsDatabase;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Synchronous; callers build the database with allowMainThreadQueries.
 */
@Dao
public interface BookmarkDao {

    /** The bookmark of this post, or null. */
    @Query("SELECT * FROM bookmarked_posts WHERE id = :id")
    BookmarkedPost getPostById(int id);

    @Query("SELECT * FROM bookmarked_posts")
    List<BookmarkedPost> getAllPosts();

    /**
     * Bookmarking a post again replaces its row, so each post id has at most one bookmark.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BookmarkedPost post);

    @Delete
    void delete(BookmarkedPost post);
}
