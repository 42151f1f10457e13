/*
 * Stores three integer states per class in a private SharedPreferences file, with one key for each
 * state kind and class id. Every getter and setter goes through get or set, which build the key
 * from a prefix followed by the class id.
 */
package com.evdanix.tool_core.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per class, the last state of the student's requests to switch class, drop out and restudy
 * (0 = none), so a course home shows a result only once.
 */
public class ClassStatusHelper {

    private static final String FILE = "tool_core_class_status";

    private static SharedPreferences sp() {
        Context context = AppContextHolder.getContext();
        // Until an application context is available, reads return 0 and writes are dropped.
        return context == null ? null : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static int get(String key, int classId) {
        SharedPreferences sp = sp();
        // The key joins prefix and id. For example, classId 12 reads the key change_12, and a
        // class that was never written reads 0.
        return sp == null ? 0 : sp.getInt(key + classId, 0);
    }

    private static void set(String key, int classId, int state) {
        SharedPreferences sp = sp();
        if (sp != null) {
            // apply writes to disk in the background, but later reads in this process see the new
            // value at once.
            sp.edit().putInt(key + classId, state).apply();
        }
    }

    public static int getStudentChangeState(int classId) {
        return get("change_", classId);
    }

    public static void setStudentChangeState(int classId, int state) {
        set("change_", classId, state);
    }

    public static int getDropOutState(int classId) {
        return get("dropout_", classId);
    }

    public static void setDropOutState(int classId, int state) {
        set("dropout_", classId, state);
    }

    public static int getRebuildState(int classId) {
        return get("rebuild_", classId);
    }

    public static void setRebuildState(int classId, int state) {
        set("rebuild_", classId, state);
    }
}
