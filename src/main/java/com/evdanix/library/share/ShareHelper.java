package com.evdanix.library.share;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the share SDK front end (sharing is not rebuilt): keeps the last content asked to be
 * shared and tells the user what would have been shared.
 */
public class ShareHelper {

    private static ShareContent lastShared;

    public static void share(Context context, ShareContent content) {
        if (content == null) {
            return;
        }
        lastShared = content;
        if (context != null) {
            Toast.makeText(context, "分享: " + content.getTitle(), Toast.LENGTH_SHORT).show();
        }
    }

    /** The content of the last share, or null. */
    public static ShareContent getLastShared() {
        return lastShared;
    }
}
