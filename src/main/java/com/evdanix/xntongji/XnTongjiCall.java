package com.evdanix.xntongji;

import android.content.Context;
import android.util.Log;

import com.evdanix.ssx.lib_common.ssx.bean.XnTongjiStartBean;
import com.google.gson.Gson;

/**
 * The consult statistics' start-up record: who started the app (channel, time, user) and what
 * the onboarding answered. The statistics service is not rebuilt: the record is logged and kept
 * as the last one.
 */
public class XnTongjiCall {

    private static String lastRecord;

    public static void startup(Context context, String channel, String time, String userId, XnTongjiStartBean info) {
        lastRecord = "{\"channel\":\"" + channel + "\",\"time\":\"" + time + "\",\"userId\":\"" + userId
            + "\",\"info\":" + new Gson().toJson(info) + "}";
        Log.i("XnTongji", lastRecord);
    }

    public static String getLastRecord() {
        return lastRecord;
    }
}
