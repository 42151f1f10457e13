package com.evdanix.ssx.lib_common.ssx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Opens the feedback page (the app declares it for the action {@link #ACTION}). */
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
        context.startActivity(intent);
    }

    /** The same as {@link #open(Context, boolean)}. */
    public void launch(Activity activity, boolean showConsult) {
        open(activity, showConsult);
    }
}
