/*
 * Requests runtime permissions through AndPermission for an activity. The outcome arrives later,
 * after start(), through one of the callback's two methods.
 */
package com.evdanix.tool_core.helper;

import android.app.Activity;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/** Asks for runtime permissions and reports all granted, or which were denied. */
public class PermissionHelper {

    /**
     * callback may be null; the results are then dropped.
     */
    public interface PermissionCallback {
        void success();

        /**
         * Receives the denied permissions exactly as AndPermission reports them.
         */
        void fail(List<String> denied);
    }

    public static void requestPermissions(Activity activity, final PermissionCallback callback, String... permissions) {
        AndPermission.with(activity)
                .runtime()
                .permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // The granted list is not passed on; success only signals that the request
                        // was granted.
                        if (callback != null) {
                            callback.success();
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        if (callback != null) {
                            callback.fail(data);
                        }
                    }
                })
                .start();
    }
}
