package com.evdanix.ssx.lib_common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.ssx.bean.BigMainBean;
import com.evdanix.ssx.lib_common.ssx.bean.MaxBookCouponBean;
import com.evdanix.ssx.lib_common.ssx.bean.SubjectVo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's stored state, kept in SharedPreferences: the current sku and subject, the cached sku
 * list and coupons, the user-scoped flags (tips and dialogs already shown), and the counters of
 * the start-up dialogs. Every member takes a Context first.
 */
public class AppInfoUtils {

    static final String PREFS = "ssx_app_info";

    private static final String SKU = "sku";
    private static final String SKU_ID = "sku_id";
    private static final String SKU_CODE = "sku_code";
    private static final String APP_CODE = "app_code";
    private static final String CLASS_ID = "class_id";
    private static final String BIG_MAIN_ID = "big_main_id";
    private static final String ORDER_SKU_ID = "order_sku_id";
    private static final String SECOND_SKU = "second_sku";
    private static final String CHANNEL = "channel";
    private static final String CITY_CODE = "city_code";
    private static final String SUBJECT_NAME = "subject_name";
    private static final String SUBJECT_ID = "subject_id";
    private static final String CATEGORY_ID = "category_id";
    private static final String TYPE_ID = "type_id";
    private static final String INVITE_CODE = "invite_code";
    private static final String OPEN_COUNT = "open_count";
    private static final String BIG_MAIN_LIST = "big_main_list";
    private static final String COUPON_PREFIX = "coupon_";
    private static final String COUPON_SHOWN = "coupon_shown";
    private static final String MALL_DOT_CLEARED = "mall_dot_cleared";
    private static final String NOTICE_PERMISSION_ASKED = "notice_permission_asked";
    private static final String PUSH_DIALOG_SHOWN_AT = "push_dialog_shown_at";
    private static final String NOTICE_DIALOG_SHOWN = "notice_dialog_shown";
    private static final String COURSE_STATUS_LOADED = "course_status_loaded_";
    private static final String SHOWN_MOCK_TIPS = "shown_mock_tips";
    private static final String SHOWN_ESTIMATE_TIPS = "shown_estimate_tips";
    private static final String CURRENT_APP = "current_app";

    /** Keys that belong to the signed-in user; clearUserData removes them. */
    private static final String[] USER_KEYS = {COUPON_SHOWN, MALL_DOT_CLEARED, SHOWN_MOCK_TIPS,
        SHOWN_ESTIMATE_TIPS, INVITE_CODE, ORDER_SKU_ID, CLASS_ID};

    /** Days between two "turn on notifications" dialogs. */
    static final long NOTICE_DIALOG_INTERVAL = 7L * 24 * 3600 * 1000;

    static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ---- sku ----

    /** The current sku id; before one is chosen, the build's default sku. */
    public static int getSkuId(Context context) {
        return sp(context).getInt(SKU_ID, BuildManager.getInstance().getSkuId());
    }

    public static void setSkuId(Context context, int skuId) {
        sp(context).edit().putInt(SKU_ID, skuId).apply();
    }

    /**
     * The current sku: that of the current sku id's item in the cached sku list, else the sku id.
     * What setSku notes (a consult's entry number among them) leaves it as it is.
     */
    public static int getSku(Context context) {
        for (BigMainBean bean : getCachedBigMainList(context)) {
            if (bean.getId() == getSkuId(context)) {
                return bean.getSku();
            }
        }
        return getSkuId(context);
    }

    /** Notes the sku data collection and a consult were last set to; the app's sku follows the sku id. */
    public static void setSku(Context context, int sku) {
        sp(context).edit().putInt(SKU, sku).apply();
    }

    /** The sku code the course back end knows the sku by; the sku id unless set apart. */
    public static int getSkuCode(Context context) {
        return sp(context).getInt(SKU_CODE, getSkuId(context));
    }

    public static void setSkuCode(Context context, int skuCode) {
        sp(context).edit().putInt(SKU_CODE, skuCode).apply();
    }

    /** The app code of the current sku (goods and banners are kept per app code). */
    public static int getAppCode(Context context) {
        return sp(context).getInt(APP_CODE, getSkuCode(context));
    }

    public static void setAppCode(Context context, int appCode) {
        sp(context).edit().putInt(APP_CODE, appCode).apply();
    }

    public static int getClassId(Context context) {
        return sp(context).getInt(CLASS_ID, getSkuId(context));
    }

    /** The id of the current "big main" (drawer item); the sku id until the list sets it. */
    public static int getBigMainId(Context context) {
        return sp(context).getInt(BIG_MAIN_ID, getSkuId(context));
    }

    public static void setBigMainId(Context context, int id) {
        sp(context).edit().putInt(BIG_MAIN_ID, id).apply();
    }

    public static int getOrderSkuId(Context context) {
        return sp(context).getInt(ORDER_SKU_ID, getSkuId(context));
    }

    public static int getSecondSku(Context context) {
        return sp(context).getInt(SECOND_SKU, 0);
    }

    public static void setSecondSku(Context context, int sku) {
        sp(context).edit().putInt(SECOND_SKU, sku).apply();
    }

    /** The group (exam family) of the current sku. */
    public static int getGroupId(Context context) {
        return sp(context).getInt("group_id", 0);
    }

    public static void saveGroupId(Context context, int groupId) {
        sp(context).edit().putInt("group_id", groupId).apply();
    }

    public static String getChannel(Context context) {
        return sp(context).getString(CHANNEL, "");
    }

    public static void setChannel(Context context, String channel) {
        sp(context).edit().putString(CHANNEL, channel).apply();
    }

    /** The exam city code, "" when none was chosen. */
    public static String getCityCode(Context context) {
        return sp(context).getString(CITY_CODE, "");
    }

    public static void setCityCode(Context context, String cityCode) {
        sp(context).edit().putString(CITY_CODE, cityCode).apply();
    }

    /** The consult (chat) parameters of the current sku, as JSON: sku, skuCode and subject. */
    public static String getConsultParams(Context context) {
        return "{\"sku\":" + getSku(context) + ",\"skuCode\":" + getSkuCode(context)
            + ",\"subjectId\":\"" + getCurrentSubjectId(context) + "\"}";
    }

    // ---- subject ----

    public static String getCurrentSubjectId(Context context) {
        return sp(context).getString(SUBJECT_ID, "");
    }

    public static void saveSubjectId(Context context, String subjectId) {
        sp(context).edit().putString(SUBJECT_ID, subjectId).apply();
    }

    public static void saveSubjectName(Context context, String name) {
        sp(context).edit().putString(SUBJECT_NAME, name).apply();
    }

    /** The current subject as saved (saveSubjectId). */
    public static String getSubjectCode(Context context) {
        return getCurrentSubjectId(context);
    }

    /** The current subject: its id and name as saved, its question-bank id from the sku's subjects. */
    public static SubjectVo getSubjectInfo(Context context) {
        SubjectVo vo = new SubjectVo();
        vo.setSubjectId(getCurrentSubjectId(context));
        vo.setTikuSubjectId("");
        int sku = getSku(context);
        for (BigMainBean bean : getCachedBigMainList(context)) {
            if (bean.getSku() == sku && bean.getSubjectRelation() != null) {
                for (SubjectVo subject : bean.getSubjectRelation()) {
                    if (vo.getSubjectId().equals(subject.getSubjectId())) {
                        vo.setTikuSubjectId(subject.getTikuSubjectId());
                    }
                }
            }
        }
        vo.setSubjectTypeName(sp(context).getString(SUBJECT_NAME, ""));
        return vo;
    }

    public static void saveCategoryId(Context context, String categoryId) {
        sp(context).edit().putString(CATEGORY_ID, categoryId).apply();
    }

    public static String getCategoryId(Context context) {
        return sp(context).getString(CATEGORY_ID, "");
    }

    public static void saveTypeId(Context context, int typeId) {
        sp(context).edit().putInt(TYPE_ID, typeId).apply();
    }

    public static int getTypeId(Context context) {
        return sp(context).getInt(TYPE_ID, 0);
    }

    /** Where the sign-in page returns to: the current sku and subject. */
    public static Bundle getUserRouting(Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt("sku", getSku(context));
        bundle.putInt("skuId", getSkuId(context));
        bundle.putString("subjectId", getCurrentSubjectId(context));
        return bundle;
    }

    /**
     * Shares the clock-in of the day (the page's share button): title and text given here win
     * over the head's own.
     */
    public static void sendFeedback(Context context, String title, String text, com.evdanix.clockin.helper.APPHead head) {
        cn.sharesdk.onekeyshare.OnekeyShare share = new cn.sharesdk.onekeyshare.OnekeyShare();
        share.setTitle(TextUtils.isEmpty(title) && head != null ? head.getTitle() : title);
        share.setText(TextUtils.isEmpty(text) && head != null ? head.getContent() : text);
        if (head != null) {
            share.setImageUrl(head.getImageUrl());
            share.setUrl(head.getUrl());
        }
        share.show(context);
    }

    // ---- flags ----

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /** Makes per-sku, per-subject keys for the exam reminder ("_sku_subject"). */
    public static String getRemindKeySuffix(Context context) {
        return "_" + getSkuId(context) + "_" + getCurrentSubjectId(context);
    }

    /** Forgets what belongs to the signed-in user (on sign-out). The sku choice stays. */
    public static void clearUserData(Context context) {
        SharedPreferences.Editor editor = sp(context).edit();
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        for (String key : sp(context).getAll().keySet()) {
            if (key.startsWith(COUPON_PREFIX) || key.startsWith(COURSE_STATUS_LOADED)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    public static Set<Integer> getShownMockTips(Context context) {
        return readIds(context, SHOWN_MOCK_TIPS);
    }

    public static Set<Integer> getShownEstimateTips(Context context) {
        return readIds(context, SHOWN_ESTIMATE_TIPS);
    }

    public static void addShownMockTip(Context context, int id) {
        addId(context, SHOWN_MOCK_TIPS, id);
    }

    public static void addShownEstimateTip(Context context, int id) {
        addId(context, SHOWN_ESTIMATE_TIPS, id);
    }

    private static Set<Integer> readIds(Context context, String key) {
        Set<Integer> ids = new HashSet<>();
        for (String s : sp(context).getStringSet(key, Collections.<String>emptySet())) {
            ids.add(Integer.valueOf(s));
        }
        return ids;
    }

    private static void addId(Context context, String key, int id) {
        Set<String> ids = new HashSet<>(sp(context).getStringSet(key, Collections.<String>emptySet()));
        ids.add(String.valueOf(id));
        sp(context).edit().putStringSet(key, ids).apply();
    }

    public static boolean isNoticePermissionAsked(Context context) {
        return sp(context).getBoolean(NOTICE_PERMISSION_ASKED, false);
    }

    public static void setNoticePermissionAsked(Context context) {
        sp(context).edit().putBoolean(NOTICE_PERMISSION_ASKED, true).apply();
    }

    /** Notes that the "turn on push" dialog was shown now. */
    public static void recordPushDialogShown(Context context) {
        sp(context).edit().putLong(PUSH_DIALOG_SHOWN_AT, System.currentTimeMillis()).apply();
    }

    public static boolean isNoticeDialogShown(Context context) {
        return sp(context).getBoolean(NOTICE_DIALOG_SHOWN, false);
    }

    public static void setNoticeDialogShown(Context context) {
        sp(context).edit().putBoolean(NOTICE_DIALOG_SHOWN, true).apply();
    }

    /** The notice dialog shows again once a week has passed since the push dialog was shown. */
    public static boolean shouldShowNoticeDialog(Context context) {
        long shownAt = sp(context).getLong(PUSH_DIALOG_SHOWN_AT, 0);
        return System.currentTimeMillis() - shownAt >= NOTICE_DIALOG_INTERVAL;
    }

    /**
     * true when appId is the app marked current on this device (several apps of the family can
     * share one push account); true as well while none is marked.
     */
    public static boolean isCurrentApp(Context context, String appId) {
        String current = sp(context).getString(CURRENT_APP, null);
        return current == null || TextUtils.equals(current, appId);
    }

    public static void setCurrentApp(Context context, String appId) {
        sp(context).edit().putString(CURRENT_APP, appId).apply();
    }

    public static boolean isMallDotCleared(Context context) {
        return sp(context).getBoolean(MALL_DOT_CLEARED, false);
    }

    public static void clearMallDot(Context context) {
        sp(context).edit().putBoolean(MALL_DOT_CLEARED, true).apply();
    }

    // ---- caches ----

    public static List<BigMainBean> getCachedBigMainList(Context context) {
        String json = sp(context).getString(BIG_MAIN_LIST, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<BigMainBean> list = new Gson().fromJson(json, new TypeToken<List<BigMainBean>>() {
        }.getType());
        return list == null ? new ArrayList<BigMainBean>() : list;
    }

    public static void cacheBigMainList(Context context, List<BigMainBean> list) {
        sp(context).edit().putString(BIG_MAIN_LIST, new Gson().toJson(list)).apply();
    }

    /** The coupon cached for a sku code, or null. */
    public static MaxBookCouponBean getCachedCoupon(Context context, String skuCode) {
        String json = sp(context).getString(COUPON_PREFIX + skuCode, null);
        return json == null ? null : new Gson().fromJson(json, MaxBookCouponBean.class);
    }

    public static void cacheCoupon(Context context, String skuCode, MaxBookCouponBean coupon) {
        sp(context).edit().putString(COUPON_PREFIX + skuCode, new Gson().toJson(coupon)).apply();
    }

    public static boolean isCouponShown(Context context) {
        return sp(context).getBoolean(COUPON_SHOWN, false);
    }

    public static void setCouponShown(Context context) {
        sp(context).edit().putBoolean(COUPON_SHOWN, true).apply();
    }

    /** Whether the course status was already loaded for this user. */
    public static boolean isCourseStatusLoaded(Context context, int userId) {
        return sp(context).getBoolean(COURSE_STATUS_LOADED + userId, false);
    }

    public static void setCourseStatusLoaded(Context context, int userId) {
        sp(context).edit().putBoolean(COURSE_STATUS_LOADED + userId, true).apply();
    }

    /** The invite code the app was installed with; 0 when none. */
    public static long getInviteCode(Context context) {
        return sp(context).getLong(INVITE_CODE, 0);
    }

    public static void setInviteCode(Context context, long code) {
        sp(context).edit().putLong(INVITE_CODE, code).apply();
    }

    public static int getOpenCount(Context context) {
        return sp(context).getInt(OPEN_COUNT, 0);
    }

    public static void setOpenCount(Context context, int count) {
        sp(context).edit().putInt(OPEN_COUNT, count).apply();
    }
}
