/*
 * Sends Umeng analytics events through one method, onEvent. Each report method maps a fixed event
 * id to an optional value, which travels as a single "value" attribute.
 */
package com.evdanix.tool_core.helper;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/** Analytics events of the course home and report pages, sent to Umeng. */
public class StatisticsHelper {

    /**
     * Does nothing without a context or an event id.
     */
    public static void onEvent(String eventId, Object value) {
        Context context = AppContextHolder.getContext();
        if (context == null || eventId == null) {
            return;
        }
        // A null value sends a bare event with no attributes. Otherwise String.valueOf turns any
        // object into the "value" attribute.
        if (value == null) {
            MobclickAgent.onEvent(context, eventId);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("value", String.valueOf(value));
            MobclickAgent.onEvent(context, eventId, map);
        }
    }

    public static void reportQbank(String skuName) {
        onEvent("class_home_qbank", skuName);
    }

    public static void reportVideo(String skuName) {
        onEvent("class_home_video", skuName);
    }

    public static void reportCommunity(String skuName) {
        onEvent("class_home_community", skuName);
    }

    public static void reportTextbook(String skuName) {
        onEvent("class_home_textbook", skuName);
    }

    public static void reportBanner(String page, Object extra) {
        // Example: page "home" with extra 3 sends "home:3"; a null extra sends just "home".
        onEvent("banner_click", extra == null ? page : page + ":" + extra);
    }

    /**
     * The events of these three methods carry no value.
     */
    public static void reportDropOut() {
        onEvent("class_home_drop_out", null);
    }

    public static void reportSwitchClass() {
        onEvent("class_home_switch_class", null);
    }

    public static void reportRestudy() {
        onEvent("class_home_restudy", null);
    }
}
