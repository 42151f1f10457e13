/*
 * Lancet hook inserted into Activity.onRequestPermissionsResult that records permission answers
 * and forwards them. On API 23 and above, for each requested permission it stores in the
 * "DUIA_PERMISSION_ASK" SPUtils group whether the permission was denied with no rationale to show,
 * and logs both values. It then always calls ResumeActivity.handlePermissionsResult, which
 * ResumeActivity also reaches by calling this method directly before super.
 */
package com.evdanix.recruit.ui.resume.view;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

class ResumeActivityLancet {
    /**
     * No instances; the class only holds the static hook.
     */
    private ResumeActivityLancet() {
    }

    @Insert(value = "onRequestPermissionsResult",mayCreateSuper = false)
    @TargetClass(value = "android.app.Activity", scope = Scope.ALL)
    static void onRequestPermissionsResultHook(ResumeActivity  activity, int requestCode, String[] permissions,
                                        int[] grantResults) {
        Log.d("requestPermissionsProxy", "onRequestPermissionsResultHook ");
        // shouldShowRequestPermissionRationale exists from API 23, so older devices record nothing
        // but still forward the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean showRequestPermission;
            boolean denyAndDontAskAgain;
            int length = permissions.length;
            Activity originActivity = activity;
            for (int i = 0; i < length; i++) {
                String perm = permissions[i];
                int result = grantResults[i];
                showRequestPermission = originActivity.shouldShowRequestPermissionRationale(perm);
                // Denied with rationale false stores true, a "don't ask again" state; granted, or
                // denied with rationale true, stores false.
                denyAndDontAskAgain = result == PackageManager.PERMISSION_DENIED && !showRequestPermission;
                SPUtils.getInstance("DUIA_PERMISSION_ASK").put(perm,denyAndDontAskAgain);

                Log.d("requestPermissionsProxy", "permission = " + perm + ", grantResult = " + result + ", shouldShowRequestPermissionRationale = " + showRequestPermission);
                Log.d("requestPermissionsProxy", "denyAndDontAskAgain = " + denyAndDontAskAgain);
            }
        }
        activity.handlePermissionsResult(requestCode,permissions,grantResults);
    }
}
