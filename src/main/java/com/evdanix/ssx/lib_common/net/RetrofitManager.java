package com.evdanix.ssx.lib_common.net;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Makes the Retrofit services of the app: one shared OkHttp client, one Retrofit per base URL. */
public class RetrofitManager {

    private static final RetrofitManager INSTANCE = new RetrofitManager();

    private final OkHttpClient client = new OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build();
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    /** A service of the given interface talking to baseUrl (which must end with "/"). */
    public synchronized <T> T create(Class<T> service, String baseUrl) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit.create(service);
    }
}
