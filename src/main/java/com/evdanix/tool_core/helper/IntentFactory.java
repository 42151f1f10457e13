package com.evdanix.tool_core.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Intents between modules that do not know each other's classes. Each page or event has a numeric
 * code; its intent action is {@link #ACTION_PREFIX} + code, restricted to this app's package. The
 * target declares that action in its intent filter (pages) or registers for it (events).
 */
public class IntentFactory {

    public static final String ACTION_PREFIX = "com.evdanix.tool_core.action.";

    public static String actionOf(int code) {
        return ACTION_PREFIX + code;
    }

    /** An intent that opens the page of this code; a Bundle extra is copied in. */
    public static Intent create(int code, Object extra) {
        Intent intent = new Intent(actionOf(code));
        Context context = AppContextHolder.getContext();
        if (context != null) {
            intent.setPackage(context.getPackageName());
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        if (extra instanceof Bundle) {
            intent.putExtras((Bundle) extra);
        }
        return intent;
    }

    /** Broadcasts the event of this code inside the app, with the arguments as extras. */
    public static void sendAction(int code, Bundle args) {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(actionOf(code));
        intent.setPackage(context.getPackageName());
        if (args != null) {
            intent.putExtras(args);
        }
        context.sendBroadcast(intent);
    }
}
