package com.evdanix.ai_class;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.duia.courses.R;
import com.android.duia.courses.ui.SSXCourseAIClassFragment;
import com.evdanix.ai_class.ui_new.course_home.CourseHomeActivity;
import com.evdanix.ssx.app_ssx.AppStart;
import com.evdanix.ssx.app_ssx.ui.main.SSXMainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import duia.duiaapp.login.core.helper.UserHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;

/**
 * The paid classes as a user reaches them: signed in through the sign-in stand-in, the app launched and its
 * permissions granted (the online configuration loads), the Courses tab's "my class", a class tapped; the screens it opens are built from the intents the app started.
 */
public final class MyClasses {
    public final SSXMainActivity main;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** 1001 (class 5501); 1003 (5502 expired, 5503 with placement booking). */
    public MyClasses(int userId, int studentId) {
        UserInfoEntity user = new UserInfoEntity();
        user.id = userId;
        user.studentId = studentId;
        UserHelper.getInstance().setUserInfo(user);
        AppStart.settle();
        ActivityController<Activity> controller = AppStart.launch();
        screens.add(controller);
        main = (SSXMainActivity) controller.get();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        AppStart.settle();
    }

    /** The Courses tab, "my class", the class of that title tapped: its class home. */
    public CourseHomeActivity openClass(String title) {
        main.tabLayout.getTabAt(1).select();
        AppStart.settle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("live_course");
        Fragment courses = tab.getChildFragmentManager().findFragmentByTag("courses_main");
        for (Fragment page : courses.getChildFragmentManager().getFragments()) {
            if (!(page instanceof SSXCourseAIClassFragment)) continue;
            RecyclerView list = page.requireView().findViewById(R.id.ssx_course_recycler);
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View item = row(list, i);
                if (title.equals(((TextView) item.findViewById(R.id.ssx_course_tv_ai_class_title)).getText().toString())) {
                    tap(item);
                    return open(CourseHomeActivity.class);
                }
            }
        }
        throw new AssertionError("no class " + title + " in my class");
    }

    /** The screen of that class the app started last (others started meanwhile are passed over), built, shown, laid out. */
    public <T extends Activity> T open(Class<T> screen) {
        Intent intent = started(screen);
        if (intent == null) throw new AssertionError(screen.getSimpleName() + " was not started");
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        wait(1);
        return controller.get();
    }

    /** The screen opened last, recreated as after a rotation. */
    public Activity recreateLast() {
        return (Activity) screens.get(screens.size() - 1).recreate().get();
    }

    /** What the plain page of another module (of that class, started last) shows. */
    public String shown(Class<? extends Activity> screen) {
        return ((TextView) open(screen).<android.view.ViewGroup>findViewById(android.R.id.content).getChildAt(0)).getText().toString();
    }

    /**
     * The next started screen of that class (an action's intent: the screen the manifest declares for it), waiting a
     * little for requests to answer; null if none.
     */
    public static Intent started(Class<?> screen) {
        for (int tries = 0; tries < 20; tries++) {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                ComponentName c = i.getComponent() != null ? i.getComponent()
                        : i.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
                if (c != null && screen.getName().equals(c.getClassName())) return i;
            }
            AppStart.settle();
        }
        return null;
    }

    /** A tap, then the main looper's delayed work and the requests done. */
    public static void tap(View view) {
        view.performClick();
        wait(1);
    }

    /** Lets the clock run: delayed posts and timers of that many seconds are done. */
    public static void wait(int seconds) {
        for (int i = 0; i < seconds * 2; i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            AppStart.settle();
        }
    }

    /** The list's row at a position, laid out as on a phone screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The visible text view of a screen with exactly this text (lists laid out whole). */
    public static TextView text(View root, String text) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null
                && ((RecyclerView) root).getAdapter().getItemCount() > 0) {
            row((RecyclerView) root, ((RecyclerView) root).getAdapter().getItemCount() - 1);
        }
        if (root.getVisibility() == View.VISIBLE) {
            if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
            if (root instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                    TextView found = text(((android.view.ViewGroup) root).getChildAt(i), text);
                    if (found != null) return found;
                }
            }
        }
        return null;
    }

    public void close() {
        UserHelper.getInstance().logout();
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).pause().stop().destroy();
    }
}
