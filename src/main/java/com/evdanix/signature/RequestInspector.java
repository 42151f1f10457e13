package com.evdanix.signature;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Looks at every request of a client before it leaves: requests must go over http(s) to a named
 * host; each one is logged with its method, URL and the answer's status and time.
 */
public class RequestInspector implements Interceptor {

    private static final String TAG = "RequestInspector";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String scheme = request.url().scheme();
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            throw new IOException("refused request with scheme " + scheme);
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code()
                + " in " + (System.nanoTime() - start) / 1000000 + " ms");
        return response;
    }
}
