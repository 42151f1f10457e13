package com.evdanix.ssx.app_ssx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.evdanix.ssx.app_ssx.chat.RobotChatManager;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** What jobs beyond the main screen share: the app launched with its start-up permission answered, the screens it starts. */
public final class Screens {
    private Screens() {
    }

    /**
     * Launches the app and answers its start-up permission request as a user would. Robolectric creates the
     * Application before the stand-in back end is up, so its chat set-up is run again first (as a sku switch does).
     */
    public static ActivityController<Activity> launch() {
        RobotChatManager.getInstance().init(RuntimeEnvironment.getApplication());
        ActivityController<Activity> main = AppStart.launch();
        ShadowActivity.PermissionsRequest asked = shadowOf(main.get()).getLastRequestedPermission();
        if (asked != null) {
            main.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
            AppStart.settle();
        }
        return main;
    }

    /**
     * The next screen started of that class (an action's intent: the screen the manifest declares for it; others
     * started meanwhile are passed over), or null.
     */
    public static Intent started(Class<?> screen) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            ComponentName c = i.getComponent() != null ? i.getComponent()
                    : i.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
            if (c != null && screen.getName().equals(c.getClassName())) return i;
        }
        return null;
    }

    /** Runs the main looper until done (asked once a round), at most a minute. */
    public static void waitUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        boolean ok;
        while (!(ok = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(what, ok);
    }
}
