/*
 * Keeps a single pending mock-exam download record in a private SharedPreferences file. saveCache
 * writes all five keys in one asynchronous apply, so a new record replaces the previous one, and
 * clearCache empties the file.
 */
package com.evdanix.ai_class.hepler;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdanix.tool_core.helper.AppContextHolder;

/**
 * 待重新下载的模考课件：文件路径、班级、模考与名称（只记一份）
 */
public class MockExamCacheHelper {

    private static SharedPreferences sp() {
        return AppContextHolder.getContext().getSharedPreferences("ai_mock_exam_cache", Context.MODE_PRIVATE);
    }

    public static void clearCache() {
        sp().edit().clear().apply();
    }

    public static void saveCache(String filePath, int classId, int mockId, String fileName, String title) {
        sp().edit().putString("filePath", filePath).putInt("classId", classId).putInt("mockId", mockId)
                .putString("fileName", fileName).putString("title", title).apply();
    }
}
