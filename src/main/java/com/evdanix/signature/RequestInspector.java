package com.evdanix.signature;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Signs every request of a client before it leaves: a timestamp is added to its query, then a
 * signature, the MD5 of the query parameters sorted by name and joined as "k1=v1&k2=v2" (empty
 * values left out).
 */
public class RequestInspector implements Interceptor {

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url().newBuilder()
                .setQueryParameter("timestamp", String.valueOf(System.currentTimeMillis()))
                .build();
        Map<String, String> params = new TreeMap<>();
        for (String name : url.queryParameterNames()) {
            String value = url.queryParameter(name);
            if (value != null && !value.isEmpty()) {
                params.put(name, value);
            }
        }
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (plain.length() > 0) {
                plain.append('&');
            }
            plain.append(e.getKey()).append('=').append(e.getValue());
        }
        url = url.newBuilder().setQueryParameter("signature", MD5.GetMD5Code(plain.toString())).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
