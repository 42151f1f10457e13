package com.evdanix.tool_core.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The recruit module's small stored state: the versions of the downloaded city and map json, the
 * resume completion progress ("" unknown, "0" nothing filled, else a percentage), the name chosen
 * for the resume PDF, and the per-user "already shown" flags of the resume tip and import prompt.
 */
public class SpHelper {

    static final String FILE = "tool_core_recruit";
    private static final String KEY_CITY_VERSION = "city_json_version";
    private static final String KEY_MAP_VERSION = "map_json_version";
    private static final String KEY_RESUME_PROGRESS = "resume_progress";
    private static final String KEY_RESUME_NAME = "resume_pdf_name";
    private static final String KEY_TIP_SHOWN = "resume_tip_shown_";
    private static final String KEY_IMPORT_SHOWN = "resume_import_shown_";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getCityVersion(Context context, String defValue) {
        return sp(context).getString(KEY_CITY_VERSION, defValue);
    }

    public static void saveCityVersion(Context context, String version) {
        sp(context).edit().putString(KEY_CITY_VERSION, version).apply();
    }

    public static String getMapVersion(Context context, String defValue) {
        return sp(context).getString(KEY_MAP_VERSION, defValue);
    }

    public static void saveMapVersion(Context context, String version) {
        sp(context).edit().putString(KEY_MAP_VERSION, version).apply();
    }

    public static void saveResumeProgress(Context context, String progress) {
        sp(context).edit().putString(KEY_RESUME_PROGRESS, progress).apply();
    }

    public static String getResumeProgress(Context context, String defValue) {
        return sp(context).getString(KEY_RESUME_PROGRESS, defValue);
    }

    /** Stores the resume progress; another name for {@link #saveResumeProgress}. */
    public static void saveValue(Context context, String progress) {
        saveResumeProgress(context, progress);
    }

    /** Stores the name chosen for the resume PDF. */
    public static void saveString(Context context, String name) {
        sp(context).edit().putString(KEY_RESUME_NAME, name).apply();
    }

    public static String getResumeName(Context context, String defValue) {
        return sp(context).getString(KEY_RESUME_NAME, defValue);
    }

    /** Whether the resume tip page was already shown to this user. */
    public static boolean isResumeTipShown(Context context, int userId) {
        return sp(context).getBoolean(KEY_TIP_SHOWN + userId, false);
    }

    public static void setResumeTipShown(Context context, int userId) {
        sp(context).edit().putBoolean(KEY_TIP_SHOWN + userId, true).apply();
    }

    /** Whether the "import finished classes" prompt was already shown to this user. */
    public static boolean isImportPromptShown(Context context, int userId) {
        return sp(context).getBoolean(KEY_IMPORT_SHOWN + userId, false);
    }

    public static void setImportPromptShown(Context context, int userId) {
        sp(context).edit().putBoolean(KEY_IMPORT_SHOWN + userId, true).apply();
    }
}
