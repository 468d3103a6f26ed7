/*
 * One row per bookmarked post, with the post's text and media fields as public columns that Room
 * maps directly.
 */
package com.zalsavio.albania360.database.BlogsDatabase;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A bookmarked blog post, kept on the device only; id is the post's id.
 */
@Entity(tableName = "bookmarked_posts")
public class BookmarkedPost {
    /**
     * This key is not generated, so the caller must set it.
     */
    @PrimaryKey
    public int id;
    public int blog_id;
    public String title;
    public String content;
    public String excerpt;
    public String sourceUrl;
    public String wps_subtitle;
    public int featuredMedia;
    public String type;
}
