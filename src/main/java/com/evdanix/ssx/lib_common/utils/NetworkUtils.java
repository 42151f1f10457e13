package com.evdanix.ssx.lib_common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/** Whether the device is online, and the "no network" message. */
public class NetworkUtils {

    @SuppressWarnings("deprecation")
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The same as {@link #isConnected(Context)}. */
    public static boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    /** Tells the user when there is no network; returns whether there is one. */
    public static boolean checkNetwork(Context context) {
        boolean connected = isConnected(context);
        if (!connected) {
            showNetworkError(context);
        }
        return connected;
    }

    public static void showNetworkError(Context context) {
        Toast.makeText(context, "网络不给力，请检查网络设置", Toast.LENGTH_SHORT).show();
    }

    /** Before a reload: warns when offline (the reload then shows cached data). */
    public static void refresh(Context context) {
        checkNetwork(context);
    }
}
