package com.evdanix.onlineconfig.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The app's online configuration: key/value switches sent by the back end and kept on the device.
 * A key never received reads as "".
 */
public class OnlineConfigManager {

    private static final OnlineConfigManager INSTANCE = new OnlineConfigManager();
    static final String PREFS = "online_config";

    public static OnlineConfigManager getInstance() {
        return INSTANCE;
    }

    public String getConfig(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /** The same as {@link #getConfig(Context, String)}. */
    public String getConfigValue(Context context, String key) {
        return getConfig(context, key);
    }

    /** The same as {@link #getConfig(Context, String)}. */
    public String getConfigParams(Context context, String key) {
        return getConfig(context, key);
    }

    /** Fetches the values again from the back end (see OnlineConfigAgent). */
    public void refresh(Context context, String channel) {
        com.evdanix.onlineconfig.api.OnlineConfigAgent.getInstance().update(context, channel, true);
    }

    /** Fetches the values again for the app's own channel (after a sku switch). */
    public void refresh(Context context) {
        refresh(context, com.evdanix.ssx.lib_common.ssx.AppInfo.getChannel(context));
    }

    /** Keeps the values received from the back end. */
    public void save(Context context, Map<String, String> values) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (Map.Entry<String, String> e : values.entrySet()) {
            editor.putString(e.getKey(), e.getValue());
        }
        editor.apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
