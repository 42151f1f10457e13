package com.evdanix.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.evdanix.ssx.lib_common.utils.AppInfoUtils;

/**
 * The exam sku the user is studying (the app's current sku, AppInfoUtils) and the question-bank
 * subject chosen per sku, kept in SharedPreferences.
 */
public class ClassRouter {

    static final String FILE = "common_class_router";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The sku chosen in the drawer, or the build's one until then. */
    public static long getSkuId(Context context) {
        return AppInfoUtils.getSkuId(context);
    }

    public static long getDefaultSkuId(Context context) {
        return getSkuId(context);
    }

    /** The question-bank subject id chosen for this sku, 0 when none. */
    public static long getSubjectId(Context context, int skuId) {
        return sp(context).getLong("subjectId_" + skuId, 0);
    }

    /** The name of the subject of this sku, "" when none was chosen. */
    public static String getSubjectName(Context context, int skuId, long subjectId) {
        return sp(context).getString("subjectName_" + skuId + "_" + subjectId, "");
    }

    /** Makes subId the chosen subject of skuId and returns its name. */
    public static String tkSubjectInfo(Activity activity, int skuId, int subId) {
        sp(activity).edit().putLong("subjectId_" + skuId, subId).apply();
        return getSubjectName(activity, skuId, subId);
    }
}
