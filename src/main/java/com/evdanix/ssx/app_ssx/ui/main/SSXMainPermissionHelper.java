package com.evdanix.ssx.app_ssx.ui.main;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Runtime permission requests of the main screen: asks for the permissions and hands the answer
 * back to SSXMainActivity.
 */
public class SSXMainPermissionHelper {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (activity instanceof SSXMainActivity) {
            ((SSXMainActivity) activity).handlePermissionResult(requestCode, permissions, grantResults);
        }
    }
}
