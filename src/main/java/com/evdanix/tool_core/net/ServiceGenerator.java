/*
 * Creates Retrofit service proxies with Gson conversion and RxJava2 call adapters. All Retrofits
 * share one lazily built OkHttpClient with fixed timeouts and the HttpCacheHelper interceptor.
 * Every successful text answer from any service is therefore recorded in the disk cache.
 */
package com.evdanix.tool_core.net;

import com.evdanix.tool_core.helper.HttpCacheHelper;
import com.evdanix.tool_core.helper.UrlHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds Retrofit services (Gson + RxJava2), one Retrofit per base URL. */
public class ServiceGenerator {

    /**
     * Keyed by the exact base URL string, so two spellings of one host get separate Retrofits.
     */
    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();
    private static OkHttpClient client;

    /**
     * Synchronized, so concurrent first calls still build a single client.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(HttpCacheHelper.interceptor())
                    .build();
        }
        return client;
    }

    private static synchronized Retrofit retrofit(String baseUrl) {
        Retrofit retrofit = RETROFITS.get(baseUrl);
        if (retrofit == null) {
            // Retrofit rejects a base URL whose path does not end with '/'.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            RETROFITS.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /** A service against the given base URL. */
    public static <S> S getCustomService(String baseUrl, Class<S> serviceClass) {
        // Each call creates a new proxy, though the Retrofit behind it is reused.
        return retrofit(baseUrl).create(serviceClass);
    }

    /** A service against the default base URL. */
    public static <S> S getService(Class<S> serviceClass) {
        return getCustomService(UrlHelper.getBaseUrl(), serviceClass);
    }
}
