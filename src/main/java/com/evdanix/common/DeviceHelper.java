/*
 * Gives each installation one id: the first call makes a random UUID without its dashes (32 hex
 * characters) and saves it, and every later call returns the saved one.
 */
package com.evdanix.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdanix.tool_core.helper.AppContextHolder;

import java.util.UUID;

/** A stable id for this installation, made once and kept. */
public class DeviceHelper {

    /**
     * Synchronized so two first calls cannot each save a different id.
     */
    public static synchronized String getDeviceId() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences("common_device", Context.MODE_PRIVATE);
        String id = sp.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("deviceId", id).apply();
        }
        return id;
    }
}
