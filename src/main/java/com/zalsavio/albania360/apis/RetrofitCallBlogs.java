/*
 * Builds through RetrofitCall.build, so it shares that class's HTTP client and main-thread
 * callbacks.
 */
package com.zalsavio.albania360.apis;

import retrofit2.Retrofit;

/**
 * Retrofit client for the blog site, which serves wp-json/wp/v2/...; its base URL is a setting.
 */
public class RetrofitCallBlogs {

    public static Retrofit getRetrofit() {
        return RetrofitCall.build(System.getProperty("albania360.blogsUrl", "http://127.0.0.1:8080/"));
    }
}
