/*
 * Holds one post as decoded by Gson, mapping each JSON key named in @SerializedName onto a field,
 * with title, content and excerpt each nested as an object holding a single rendered string. Every
 * class is Serializable, so a decoded post can be stored as a whole in a Bundle.
 */
package com.zalsavio.albania360;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Post implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public Title title;
    @SerializedName("content")
    public Content content;
    @SerializedName("excerpt")
    public Excerpt excerpt;
    /**
     * Primitive int, so a missing key leaves 0 rather than null.
     */
    @SerializedName("featured_media")
    public int featuredMedia;
    @SerializedName("source_url")
    public String sourceUrl;
    @SerializedName("wps_subtitle")
    public String wps_subtitle;

    /**
     * Missing keys leave rendered null.
     */
    public static class Title implements Serializable {
        @SerializedName("rendered")
        public String rendered;
    }

    public static class Excerpt implements Serializable {
        @SerializedName("rendered")
        public String rendered;
    }

    public static class Content implements Serializable {
        @SerializedName("rendered")
        public String rendered;
    }
}
