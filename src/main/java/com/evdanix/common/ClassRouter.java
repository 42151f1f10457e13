package com.evdanix.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The exam sku the user is studying and the question-bank subject chosen per sku, kept in
 * SharedPreferences.
 */
public class ClassRouter {

    static final String FILE = "common_class_router";
    /** The sku used until the user picks one. */
    public static final long DEFAULT_SKU_ID = 1;

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The sku chosen by the user, or the default one. */
    public static long getSkuId(Context context) {
        return sp(context).getLong("skuId", DEFAULT_SKU_ID);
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
