package com.evdanix.ssx.app_ssx.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ssx.app_ssx.AppStart;
import com.evdanix.ssx.app_ssx.R;
import com.google.gson.JsonObject;

import duia.duiaapp.login.core.helper.UserHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.AppBackend;

/** The jobs screen as a user reaches it: the app launched, Home's 求职 tile tapped. */
final class RecruitScreen {
    final HomeTab home;
    final ActivityController<SSXRecruitActivity> controller;
    final SSXRecruitActivity activity;

    /** The Home tiles ask a signed-out user to sign in first: a user signs in, then taps 求职. */
    RecruitScreen(int userId) {
        home = new HomeTab();
        signIn(userId);
        RecyclerView grid = home.row(1).findViewById(R.id.ssx_rv_home_functions);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.ssx_tv_home_functions_item);
            if ("求职".contentEquals(name.getText())) grid.getChildAt(i).performClick();
        }
        controller = Robolectric.buildActivity(SSXRecruitActivity.class, started(SSXRecruitActivity.class)).setup();
        activity = controller.get();
        AppStart.settle();
    }

    static void signIn(int userId) {
        UserInfoEntity user = new UserInfoEntity();
        user.id = userId;
        UserHelper.getInstance().setUserInfo(user);
        AppStart.settle();
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /** The next screen of this class that any screen or the app started (others started meanwhile are passed over). */
    static Intent started(Class<?> screen) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError("not started: " + screen.getName());
    }

    /** Opens the next started screen of this class, as the system would. */
    static <T extends Activity> T open(Class<T> screen) {
        T a = Robolectric.buildActivity(screen, started(screen)).setup().get();
        AppStart.settle();
        return a;
    }

    /** Lays a list out tall enough for all its rows and taps the row at a position (or the row's view of that id). */
    static void tap(RecyclerView list, int position, int... view) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (view.length == 0 ? row : row.findViewById(view[0])).performClick();
        AppStart.settle();
    }

    /** Pulls a refresh layout up past its footer, as a finger does at the end of a list. */
    static void pullUp(View refresh) {
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        AppStart.settle();
    }

    /** Adds teaching jobs in Guangzhou (copies of job 9004, 小学语文教师) to the back end, so that lists run past a page. */
    static void moreTeachers(AppBackend backend, int count) {
        for (int id = 9101; id < 9101 + count; id++) {
            JsonObject job = backend.find("recruit.jobs", "id", 9004).deepCopy();
            job.addProperty("id", id);
            job.addProperty("saId", "sa" + id);
            backend.state.getAsJsonObject("recruit").getAsJsonArray("jobs").add(job);
        }
    }

    /** The fragment (a dialog, a page) of this class that a fragment manager holds. */
    static <T> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("not shown: " + type.getName());
    }

    /** The web view a screen shows its page in. */
    static WebView web(View root) {
        if (root instanceof WebView) return (WebView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView w = web(((ViewGroup) root).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** What the page loaded in a screen's web view says, as its host answers it. */
    static String page(Activity screen) throws Exception {
        String url = shadowOf(web(screen.getWindow().getDecorView())).getLastLoadedUrl();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.code() + " " + r.body().string();
        }
    }

    void close() {
        controller.pause().stop().destroy();
        home.close();
    }
}
