package com.evdanix.ssx.lib_common.ssx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Opens the feedback page (the app declares it for the action {@link #ACTION}); says so when the
 * build has none.
 */
public class SsxFeedbackLauncher {

    public static final String ACTION = "com.evdanix.ssx.FEEDBACK";
    private static final SsxFeedbackLauncher INSTANCE = new SsxFeedbackLauncher();

    public static SsxFeedbackLauncher getInstance() {
        return INSTANCE;
    }

    /** showConsult: whether the page offers the consult chat too. */
    public void open(Context context, boolean showConsult) {
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("showConsult", showConsult);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "feedback", Toast.LENGTH_SHORT).show();
        }
    }

    /** The same as {@link #open(Context, boolean)}. */
    public void launch(Activity activity, boolean showConsult) {
        open(activity, showConsult);
    }
}
