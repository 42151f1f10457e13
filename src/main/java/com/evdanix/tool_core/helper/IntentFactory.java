package com.evdanix.tool_core.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.TreeSet;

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

    /**
     * The pages of modules that are not in this build (the manifest declares their actions for it): a plain page
     * that shows its code (or its action, for one not made here) and the extras it was opened with.
     */
    public static class PageActivity extends android.app.Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            StringBuilder text = new StringBuilder("Page " + getIntent().getAction().replace(ACTION_PREFIX, ""));
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                for (String key : new TreeSet<>(extras.keySet())) {
                    text.append(' ').append(key).append('=').append(extras.get(key));
                }
            }
            TextView view = new TextView(this);
            view.setText(text);
            setContentView(view);
        }
    }
}
