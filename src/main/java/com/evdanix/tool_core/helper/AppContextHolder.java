package com.evdanix.tool_core.helper;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Holds the application context for code that has no Context of its own. The Application calls
 * {@link #init(Context)}; until then the running process's Application is looked up.
 */
public class AppContextHolder {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    context = (Context) app;
                }
            } catch (Exception ignored) {
                // no running application yet
            }
        }
        return context;
    }

    public static Context get() {
        return getContext();
    }

    public static Context context() {
        return getContext();
    }
}
