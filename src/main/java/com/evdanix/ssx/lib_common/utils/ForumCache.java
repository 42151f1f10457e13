/*
 * Each list is stored as a Gson JSON string in a private SharedPreferences file, under a key made
 * of a prefix and the class type, e.g. "topics3" and "hot3" for class type 3. Loading parses the
 * string back. A null context makes saving do nothing and loading return null.
 */
package com.evdanix.ssx.lib_common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch;
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralTop3;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/** Keeps the last forum boards and hot topics per class type, for when the forum cannot be reached. */
public class ForumCache {

    private static final String SP_NAME = "ssx_forum_cache";
    private static final Gson GSON = new Gson();

    public static void saveTopics(Context context, int classType, List<LabelLunTanHomeSearch> topics) {
        save(context, "topics" + classType, topics);
    }

    public static List<LabelLunTanHomeSearch> loadTopics(Context context, int classType) {
        // The anonymous TypeToken subclass keeps the List element type at runtime, so Gson builds
        // LabelLunTanHomeSearch objects instead of maps.
        return load(context, "topics" + classType, new TypeToken<List<LabelLunTanHomeSearch>>() { }.getType());
    }

    public static void saveHotTopics(Context context, int classType, List<TopicGeneralTop3> topics) {
        save(context, "hot" + classType, topics);
    }

    public static List<TopicGeneralTop3> loadHotTopics(Context context, int classType) {
        return load(context, "hot" + classType, new TypeToken<List<TopicGeneralTop3>>() { }.getType());
    }

    private static void save(Context context, String key, Object value) {
        if (context == null) {
            return;
        }
        // A null list puts a null string, which SharedPreferences treats as removing the key, so a
        // later load returns null; apply writes to disk in the background.
        prefs(context).edit().putString(key, value == null ? null : GSON.toJson(value)).apply();
    }

    private static <T> T load(Context context, String key, Type type) {
        if (context == null) {
            return null;
        }
        String json = prefs(context).getString(key, null);
        // A key that was never saved gives null, so callers must treat null as no cache.
        return json == null ? null : GSON.<T>fromJson(json, type);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
