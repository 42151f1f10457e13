package com.evdanix.router;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdanix.ssx.lib_common.ssx.event.SsxRefreshEvent;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The sku and subject choices the class, course and question-bank modules share: the current
 * sku and its name, each sku's course and question-bank subject, the question-bank subjects of a
 * class, the invite code bound to a sku.
 */
public class ClassRouter {

    private static final String PREFS = "class_router";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Switches to the sku (product id) picked in the guide and asks the home to reload. */
    public static void navigate(Context context, int productId) {
        AppInfoUtils.setSkuId(context, productId);
        AppInfoUtils.setSku(context, productId);
        EventBus.getDefault().post(new SsxRefreshEvent());
    }

    public static int getSku(Context context) {
        return AppInfoUtils.getSku(context);
    }

    public static long getSkuId(Context context) {
        return AppInfoUtils.getSkuId(context);
    }

    public static void setSkuName(Context context, String skuName) {
        sp(context).edit().putString("sku_name", skuName).apply();
    }

    public static String getSkuName(Context context) {
        return sp(context).getString("sku_name", "");
    }

    public static void setCourseSubjectId(Context context, int sku, long subjectId) {
        sp(context).edit().putLong("course_subject_" + sku, subjectId).apply();
    }

    public static long getCourseSubjectId(Context context, int sku) {
        return sp(context).getLong("course_subject_" + sku, 0);
    }

    public static void setQbankSubjectId(Context context, int sku, long subjectId) {
        sp(context).edit().putLong("qbank_subject_" + sku, subjectId).apply();
    }

    public static long getQbankSubjectId(Context context, int sku) {
        return sp(context).getLong("qbank_subject_" + sku, 0);
    }

    /** Keeps the name of one question-bank subject of a class. */
    public static void saveQbankSubject(Context context, long classId, long subjectId, String subjectName) {
        sp(context).edit().putString("qbank_subject_name_" + classId + "_" + subjectId, subjectName).apply();
    }

    public static String getQbankSubjectName(Context context, long classId, long subjectId) {
        return sp(context).getString("qbank_subject_name_" + classId + "_" + subjectId, "");
    }

    /** Binds the invite code to the sku code once; later calls with the same sku keep the first. */
    public static boolean bindInviteCode(Context context, int skuCode, long inviteCode) {
        String key = "invite_" + skuCode;
        if (sp(context).contains(key)) {
            return false;
        }
        sp(context).edit().putLong(key, inviteCode).apply();
        return true;
    }

    public static long getBoundInviteCode(Context context, int skuCode) {
        return sp(context).getLong("invite_" + skuCode, 0);
    }

    /** The VIP badge picture of the current sku (a path on the picture host). */
    public static String getVipLogoUrl(Context context) {
        return "vip/logo_" + getSku(context) + ".png";
    }
}
