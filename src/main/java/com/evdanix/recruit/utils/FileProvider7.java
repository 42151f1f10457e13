package com.evdanix.recruit.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * A content Uri for a file handed to another app (from Android 7 on, file:// Uris are refused):
 * through the app's FileProvider, authority {@code <package>.android7.fileprovider}; a plain file
 * Uri before Android 7.
 */
public class FileProvider7 {

    public static String authority(Context context) {
        return context.getPackageName() + ".android7.fileprovider";
    }

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, authority(context), file);
        }
        return Uri.fromFile(file);
    }
}
