/*
 * Builds a new Retrofit on each call from a base URL. All clients, including those of
 * RetrofitCallBlogs and RetrofitCallWeather, share one OkHttpClient and one main-thread callback
 * executor.
 */
package com.zalsavio.albania360.apis;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the app backend and the exchange-rate service. Base URLs are settings (system
 * properties) read at every call, by default a server on this machine.
 */
public class RetrofitCall {

    /**
     * All Retrofit instances use this one client, so they share its connection pool and
     * dispatcher.
     */
    static final OkHttpClient CLIENT = new OkHttpClient();
    /** Callbacks always come on the main thread, where the screens that receive them run. */
    static final Executor MAIN_THREAD = new Handler(Looper.getMainLooper())::post;

    public static Retrofit getRetrofit() {
        return build(System.getProperty("albania360.apiUrl", "http://127.0.0.1:8080/"));
    }

    public static Retrofit getExchangeRateClient() {
        return build(System.getProperty("albania360.exchangeRateUrl", "http://127.0.0.1:8080/"));
    }

    /**
     * Package-private so the sibling client classes reuse the same setup; Retrofit requires the
     * base URL to end in a slash.
     */
    static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
