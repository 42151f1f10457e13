/*
 * Tests for the home function grid, driven through HomeTab against the per-test back end. Each
 * test finds a tile by its label, taps it and reads which screen the home activity started. Signed
 * out, the video and forum tiles open their screens while the mock tile sends the user to sign-in
 * with its own position tag. Signed in, the jobs tile's screen is built from the intent the tile
 * sent, and its job and ad lists are checked.
 */
package com.evdanix.ssx.app_ssx.ui.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evdanix.ssx.app_ssx.AppStart;
import com.evdanix.ssx.app_ssx.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.AppBackend;

import androidx.recyclerview.widget.RecyclerView;
import com.evdanix.ssx.app_ssx.ui.video.VideoListActivity;
import com.evdanix.duiba.luntan.forumhome.ForumHomeActivity;
import duia.duiaapp.login.core.helper.UserHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity;

/** The function grid lists its tiles; each tile runs its own code, signed out too (some ask for sign-in). */
@RunWith(RobolectricTestRunner.class)
public class HomeFunctionsTest {
    @Rule public final AppBackend backend = new AppBackend();
    private HomeTab home;

    /**
     * UserHelper is a singleton that outlives the test instance, so signing out here keeps one
     * test's user from reaching the next.
     */
    @After public void close() { UserHelper.getInstance().logout(); if (home != null) home.close(); }

    /**
     * home.row(1) measures and lays out the feed and returns the function row (view type 1). Only
     * the grid's current child views are searched, and a missing title fails the test with that
     * title.
     */
    private View tile(String title) {
        RecyclerView grid = home.row(1).findViewById(R.id.ssx_rv_home_functions);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.ssx_tv_home_functions_item);
            if (title.contentEquals(name.getText())) return grid.getChildAt(i);
        }
        throw new AssertionError("the grid has no tile " + title);
    }

    @Test
    public void signedOutVideoTileOpensTheListAndMockTileAsksForSignIn() {
        home = new HomeTab();
        // No started intent names java.lang.Object, so started(Object.class) reads the queue until
        // it is empty; only the tile's start is left to read.
        home.started(Object.class); // what the start opened so far
        tile("视频课").performClick();
        // This reads the very next started intent without skipping any, so the video tile's start
        // must come first after the drain.
        Intent next = shadowOf(home.activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());

        tile("论坛").performClick(); // shown once the forum of the sku's class type has posts
        assertNotNull(home.started(ForumHomeActivity.class));

        tile("模拟考").performClick(); // the mock tile sends a signed-out user to sign-in with its own tags
        Intent login = home.started(LoginActivity.class);
        assertEquals("r_syzcwz_homeregister", login.getStringExtra("position"));
    }

    @Test
    public void jobsTileOpensTheJobList() {
        home = new HomeTab();
        // UserInfoEntity id 1001 is set on the singleton and settled before the tap, so the tile
        // sees a signed-in user.
        UserInfoEntity user = new UserInfoEntity();
        user.id = 1001; // signed in through the sign-in stand-in
        UserHelper.getInstance().setUserInfo(user);
        AppStart.settle();
        tile("求职").performClick();
        Intent next = home.started(SSXRecruitActivity.class);
        assertNotNull(next);
        // The activity is built from the tile's own intent, so its extras reach it; setup() takes
        // it through create, start and resume.
        ActivityController<SSXRecruitActivity> recruit = Robolectric.buildActivity(SSXRecruitActivity.class, next).setup();
        AppStart.settle();
        RecyclerView jobs = recruit.get().findViewById(com.evdanix.recruit.R.id.rlv_recruit);
        assertTrue("jobs from the back end", jobs.getAdapter().getItemCount() > 0);
        RecyclerView ads = recruit.get().findViewById(com.evdanix.recruit.R.id.rlv_recruit_ad);
        assertTrue("ads handed through the app's recruit callbacks", ads.getAdapter().getItemCount() > 0);
        // close() in @After ends only the home activity, so this second activity is brought down
        // here.
        recruit.pause().stop().destroy();
    }
}
