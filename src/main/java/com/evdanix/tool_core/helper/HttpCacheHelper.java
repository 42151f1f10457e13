/*
 * Keeps the last successful text answer of each request on disk and reads it back by key. The
 * OkHttp interceptor computes a key with keyOf, which reduces the request to its URL without query
 * plus its query and form parameters, then builds the same string as buildUrl. It stores the body
 * through putCachedResponse. getCachedResponse reads that file back. Both sides map the key to a
 * file named by its MD5, so callers must use the exact key string the interceptor produced.
 */
package com.evdanix.tool_core.helper;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The last good answer of each request, kept on disk so a screen can show it before (or instead
 * of) the network. Requests are keyed by {@link #buildUrl}: the URL without query plus every query
 * and form parameter, sorted by name. {@link #interceptor()} records answers as they arrive.
 */
public class HttpCacheHelper {

    /**
     * Used both to write and to read the bodies, so text round-trips unchanged.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** The cache key of a request: url + "?" + parameters sorted by name, URL-encoded. */
    public static String buildUrl(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        sb.append(url.contains("?") ? '&' : '?');
        boolean first = true;
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!first) {
                sb.append('&');
            }
            first = false;
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue() == null ? "" : e.getValue()));
        }
        return sb.toString();
    }

    /** The answer last recorded for this key, or null. */
    public static String getCachedResponse(String url) {
        // Gives null when there is no context, no file for the key, or any read error.
        File file = fileFor(url);
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), UTF8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Records a successful answer under its key. */
    public static void putCachedResponse(String url, String body) {
        // A null body is never stored, so an earlier entry survives.
        File file = fileFor(url);
        if (file == null || body == null) {
            return;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        File tmp = null;
        try {
            // The body goes to a temporary file in the same directory first, so a failed write
            // leaves no partial file under the key. If the rename fails, the temporary file is
            // dropped and the old entry stays.
            tmp = File.createTempFile("tmp_" + file.getName(), ".tmp", dir);
            try (FileOutputStream out = new FileOutputStream(tmp)) {
                out.write(body.getBytes(UTF8));
            }
            if (!tmp.renameTo(file)) {
                tmp.delete();
            }
        } catch (IOException ignored) {
            // the cache is best effort
            if (tmp != null) {
                tmp.delete();
            }
        }
    }

    /** An OkHttp interceptor that records every successful textual answer. */
    public static Interceptor interceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                ResponseBody body = response.body();
                // Failed answers and bodiless responses pass through unrecorded.
                if (!response.isSuccessful() || body == null) {
                    return response;
                }
                MediaType type = body.contentType();
                // A body without a content type is treated as text and recorded.
                if (type != null && !isText(type)) {
                    return response;
                }
                // string() consumes the body, so the response is rebuilt below with a fresh body
                // from the same text; without that the caller would find it already read.
                String text = body.string();
                putCachedResponse(keyOf(request), text);
                return response.newBuilder().body(ResponseBody.create(text, type)).build();
            }
        };
    }

    static String keyOf(Request request) {
        HttpUrl url = request.url();
        Map<String, String> params = new TreeMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        if (request.body() instanceof FormBody) {
            FormBody form = (FormBody) request.body();
            for (int i = 0; i < form.size(); i++) {
                params.put(form.name(i), form.value(i));
            }
        }
        String base = url.newBuilder().query(null).build().toString();
        return buildUrl(base, params);
    }

    private static File fileFor(String url) {
        Context context = AppContextHolder.getContext();
        if (context == null || url == null) {
            return null;
        }
        // The files live under the app cache directory, which Android may clear, so entries can
        // vanish at any time.
        return new File(new File(context.getCacheDir(), "http_text_cache"), md5(url));
    }

    private static boolean isText(MediaType type) {
        String sub = type.subtype();
        // For example, "application/problem+json" counts as text because its subtype contains
        // "json".
        return "text".equals(type.type()) || sub.contains("json") || sub.contains("xml")
                || sub.contains("javascript") || sub.contains("x-www-form-urlencoded");
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    private static String md5(String s) {
        try {
            // 16 digest bytes become 32 lowercase hex characters. When MD5 fails, the key's
            // hashCode in hex names the file instead.
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(UTF8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(s.hashCode());
        }
    }
}
