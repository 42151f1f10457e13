/*
 * Opens the academic service web page through ClassJumpHelper.openWeb, with source, skuId and
 * classScheduleId in its query; a null classScheduleId shows up as the text null.
 */
package com.evdanix.ai_class.hepler;

import android.app.Activity;

import com.evdanix.tool_core.callback.PendingRefresher;

/**
 * 教务服务页（网页）
 */
public class ServiceJumpHelper {

    /**
     * @param source    入口编号
     * @param refresher 打开服务页的页面，回来时自己刷新
     */
    public static void openService(Activity activity, int source, int skuId, PendingRefresher refresher, String classScheduleId) {
        ClassJumpHelper.openWeb(activity, "service?source=" + source + "&skuId=" + skuId + "&classScheduleId=" + classScheduleId);
    }
}
