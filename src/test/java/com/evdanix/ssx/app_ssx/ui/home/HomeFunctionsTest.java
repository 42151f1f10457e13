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
import org.robolectric.RobolectricTestRunner;

import standin.AppBackend;

import androidx.recyclerview.widget.RecyclerView;
import com.evdanix.ssx.app_ssx.ui.video.VideoListActivity;
import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity;

/** A4: the function grid lists its tiles; a tile asks a signed-out user to sign in first. */
@RunWith(RobolectricTestRunner.class)
public class HomeFunctionsTest {
    @Rule public final AppBackend backend = new AppBackend();
    private HomeTab home;

    @After public void close() { if (home != null) home.close(); }

    @Test
    public void videoTileNeedsSignIn() {
        home = new HomeTab();
        RecyclerView grid = home.row(1).findViewById(R.id.ssx_rv_home_functions);
        View video = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.ssx_tv_home_functions_item);
            if ("视频课".contentEquals(name.getText())) video = grid.getChildAt(i);
        }
        assertNotNull("the grid has a video tile", video);
        home.started(Object.class); // what the start opened so far
        video.performClick();
        Intent next = shadowOf(home.activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(home.started(VideoListActivity.class));
    }
}
