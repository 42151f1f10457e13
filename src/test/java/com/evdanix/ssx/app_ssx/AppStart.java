package com.evdanix.ssx.app_ssx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.duia.courses.factory.CourseNoticeUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import standin.AppBackend;
import standin.StandInBackend;

/**
 * The app's start (README): the stand-in back end up, the launcher intent of the package launched, the main looper
 * settled, then target/app/screen.png (the decor view drawn) and target/app/screen.txt (the visible view tree).
 * Tests reach their jobs through {@link #launch()} the same way.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Rule
    public final AppBackend backend = new AppBackend();

    /** Launches what the manifest names as MAIN/LAUNCHER for this package, as a launcher would. */
    public static ActivityController<Activity> launch() {
        forgetPreviousApp();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (intent == null) throw new IllegalStateException("the manifest names no launcher activity");
        @SuppressWarnings("unchecked")
        ActivityController<Activity> controller;
        try {
            controller = (ActivityController<Activity>) Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        controller.setup();
        settle();
        return controller;
    }

    /**
     * Robolectric makes a new app for each test in one process; what the app keeps statically for its one app
     * (the course notice's view model, the local broadcast manager) would still point at the previous test's.
     * ARouter starts once a process and keeps its first app, so its start is run again for this one. Retrofit is
     * given its Android platform.
     */
    private static void forgetPreviousApp() {
        try {
            for (Object[] held : new Object[][]{{CourseNoticeUtil.class, "viewModel"}, {LocalBroadcastManager.class, "mInstance"}}) {
                Field f = ((Class<?>) held[0]).getDeclaredField((String) held[1]);
                f.setAccessible(true);
                f.set(null, null);
            }
            Field routerStarted = ARouter.class.getDeclaredField("hasInit");
            routerStarted.setAccessible(true);
            routerStarted.set(null, false);
            ARouter.init(RuntimeEnvironment.getApplication());
            // Retrofit picks its Android platform (answers handed to the main thread, as on a device) by the VM's
            // name, which is not Dalvik here: it is given that platform, as the app runs on Android.
            Field platform = Class.forName("retrofit2.Platform").getDeclaredField("PLATFORM");
            Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
            android.setAccessible(true);
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            unsafeClass.getMethod("putObject", Object.class, long.class, Object.class).invoke(unsafe,
                    unsafeClass.getMethod("staticFieldBase", Field.class).invoke(unsafe, platform),
                    unsafeClass.getMethod("staticFieldOffset", Field.class).invoke(unsafe, platform), android.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until nothing is due, giving background requests a moment to answer. */
    public static void settle() {
        // at least a second; longer (up to 10 s) while the app's requests still reach the stand-in back end
        for (int i = 0; i < 20 || i < 200 && System.nanoTime() - StandInBackend.lastRequestAt < 500_000_000L; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch().get();
        View decor = activity.getWindow().getDecorView();
        File dir = new File("target/app");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
            dump(decor, 0, out);
        }
        System.out.println("start: " + activity.getClass().getName() + " -> " + new File(dir, "screen.png").getAbsolutePath());
    }

    static void dump(View view, int depth, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) line.append("  ");
        line.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), depth + 1, out);
        }
    }
}
