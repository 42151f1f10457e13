package com.android.duia.courses.net

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The course centre's connection to its back end. The course screen calls manualInitial() when
 * it shows and destroy() when it goes; makeRequest() also builds the client on demand.
 */
object CourseHelper {
    private const val BASE_URL = "http://api.courses.example/"

    private var api: CourseApi? = null

    @JvmStatic
    fun manualInitial() {
        if (api == null) {
            val client = OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build()
            api = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(CourseApi::class.java)
        }
    }

    @JvmStatic
    fun makeRequest(): CourseApi {
        manualInitial()
        return api!!
    }

    @JvmStatic
    fun destroy() {
        api = null
    }
}
