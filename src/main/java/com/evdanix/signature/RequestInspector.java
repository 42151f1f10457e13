package com.evdanix.signature;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Signs every request: adds a "timestamp" query parameter and a "signature" header holding the
 * MD5 of the query parameters sorted by name, joined as "k1=v1&k2=v2" (timestamp included).
 */
public class RequestInspector implements Interceptor {

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url().newBuilder()
                .setQueryParameter("timestamp", String.valueOf(System.currentTimeMillis()))
                .build();
        Map<String, String> sorted = new TreeMap<>();
        for (String name : url.queryParameterNames()) {
            sorted.put(name, url.queryParameter(name));
        }
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (plain.length() > 0) {
                plain.append('&');
            }
            plain.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        return chain.proceed(request.newBuilder()
                .url(url)
                .header("signature", MD5.GetMD5Code(plain.toString()))
                .build());
    }
}
