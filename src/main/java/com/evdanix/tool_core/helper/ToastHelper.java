/*
 * Shows toasts from any thread with the application context. Each show method leads to the private
 * toast method, which ignores empty text, runs directly on the main thread and otherwise posts to
 * it. Only the duration and centering differ between the methods.
 */
package com.evdanix.tool_core.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/** Toasts from anywhere (posted to the main thread); empty texts show nothing. */
public class ToastHelper {

    /**
     * Bound to the main looper, so posted toasts run on the UI thread whatever thread called.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static void toast(final CharSequence text, final int duration, final boolean center) {
        // The context is read on the calling thread and captured by the Runnable, so a missing
        // context stops the toast before anything is posted.
        final Context context = AppContextHolder.getContext();
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context, text, duration);
                if (center) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        };
        // On the main thread the toast shows at once instead of waiting a loop turn.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    public static void show(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT, false);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    public static void showCharSequence(CharSequence text) {
        show(text);
    }

    public static void showFormattedToast(CharSequence text) {
        show(text);
    }

    public static void showLong(CharSequence text) {
        toast(text, Toast.LENGTH_LONG, false);
    }

    public static void showLongToast(CharSequence text) {
        showLong(text);
    }

    public static void showCenterToast(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT, true);
    }

    /**
     * The resource is resolved here, so an empty string resource also shows nothing.
     */
    public static void showToastRes(int resId) {
        Context context = AppContextHolder.getContext();
        if (context != null) {
            show(context.getString(resId));
        }
    }
}
