/*
 * Tests for the home header, each on a fresh HomeTab against the per-test back end. They cover the
 * subject label and its throttled tap into the subject switch, and the float ad that shows only
 * once a user is signed in. They also cover the sku drawer, whose pick changes the stored sku that
 * a consult then leaves alone, and the clock-in page's feedback button. Sign-in is done by setting
 * a UserInfoEntity on the UserHelper singleton and settling, and @After signs out again.
 */
package com.evdanix.ssx.app_ssx.ui.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.ssx.app_ssx.AppStart;
import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.app_ssx.Screens;
import com.evdanix.clockin.helper.ClockInHelperImpl;
import com.evdanix.tool_core.helper.IntentFactory;
import org.robolectric.Robolectric;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import duia.duiaapp.login.core.helper.UserHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import standin.AppBackend;

import android.view.Gravity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.evdanix.ssx.app_ssx.ui.SwitchSubjectActivity;
import com.evdanix.ssx.lib_common.ssx.bean.SubjectVo;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.example.duia_customerService.CustomerServiceActivity;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home header shows the chosen sku's subject and opens the subject switch with the sku's subjects; its
 * sku icon opens the sku list, its consult icon the chat, which leaves the app's sku as it was; its clock-in page
 * offers the feedback page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeHeaderTest {
    @Rule public final AppBackend backend = new AppBackend();
    private HomeTab home;

    @After public void close() { UserHelper.getInstance().logout(); if (home != null) home.close(); }

    @Test
    @SuppressWarnings("unchecked")
    public void headerOpensSubjectSwitch() {
        home = new HomeTab();
        TextView subject = home.view(R.id.ssx_home_tv_current_subject);
        // Sku 1's subject, as the back end gives it.
        assertEquals("财经法规", subject.getText().toString());

        subject.performClick();
        Intent next = home.started(SwitchSubjectActivity.class);
        assertNotNull(next);
        // The extra comes back as a Serializable, so the cast to List<SubjectVo> is unchecked,
        // which is why the method suppresses that warning. Sku 1 has two subjects, and the second
        // is 会计基础.
        List<SubjectVo> subjects = (List<SubjectVo>) next.getSerializableExtra("subject_data");
        assertEquals(2, subjects.size());
        assertEquals("会计基础", subjects.get(1).getSubjectTypeName());

        subject.performClick(); // a second tap within a second is throttled
        // The first switch intent was already consumed above, so null here means the second tap
        // started nothing of that class.
        assertNull(home.started(SwitchSubjectActivity.class));
    }

    @Test
    public void floatAdShowsAfterSignIn() {
        home = new HomeTab();
        View floatAd = home.view(R.id.ssx_civ_home_jump_wxp_dialog);
        // assertNotEquals accepts both GONE and INVISIBLE while the user is signed out.
        assertNotEquals(View.VISIBLE, floatAd.getVisibility());
        UserInfoEntity user = new UserInfoEntity();
        user.id = 1001;
        UserHelper.getInstance().setUserInfo(user);
        AppStart.settle();
        assertEquals("sku 1's position-20 ad, its activity running", View.VISIBLE, floatAd.getVisibility());
        floatAd.performClick();
        AppStart.settle();
        // The tap shows a dialog fragment tagged "wx_dialog" on the activity's own fragment
        // manager, not on a child one.
        assertNotNull(home.activity.getSupportFragmentManager().findFragmentByTag("wx_dialog"));
    }

    @Test
    public void skuIconOpensTheSkuListAndConsultKeepsTheSku() {
        home = new HomeTab();
        DrawerLayout drawer = home.view(R.id.dl_home_main);
        home.view(R.id.ssx_home_ic_nav_sku_switcher).performClick();
        // Advancing the main looper's clock by one second carries the drawer's slide past its
        // duration.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll(); // a frame after the slide's time: the drawer is in
        AppStart.settle();
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        RecyclerView skus = home.view(R.id.rv_ssx_home_navi);
        // Adapter position 1 is the second sku in the list, and the stored sku becomes 2.
        skus.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppStart.settle();
        assertEquals(2, AppInfoUtils.getSku(home.activity));

        // This drains the intents started so far, so the consult's start is read on its own.
        home.started(Object.class);
        home.view(R.id.ssx_home_iv_nav_xn).performClick();
        AppStart.settle();
        assertNotNull("the chat of the app's own app id", home.started(CustomerServiceActivity.class));
        assertEquals("a consult leaves the sku", 2, AppInfoUtils.getSku(home.activity));
    }

    @Test
    public void clockInPageOpensTheFeedbackPage() {
        home = new HomeTab();
        // The clock-in icon is tapped with user 1001 signed in.
        UserInfoEntity user = new UserInfoEntity();
        user.id = 1001;
        UserHelper.getInstance().setUserInfo(user);
        AppStart.settle();
        home.view(R.id.ssx_home_iv_nav_clockin).performClick();
        // The clock-in activity is built from the intent the icon sent, and its content's first
        // child holds the page's buttons.
        ViewGroup page = (ViewGroup) Robolectric.buildActivity(ClockInHelperImpl.ClockInActivity.class,
                home.started(ClockInHelperImpl.ClockInActivity.class)).setup().get().findViewById(android.R.id.content);
        ViewGroup buttons = (ViewGroup) page.getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // Every child whose text is 意见反馈 is clicked, and each child is cast to TextView to
            // read its text.
            if ("意见反馈".contentEquals(((TextView) buttons.getChildAt(i)).getText())) buttons.getChildAt(i).performClick();
        }
        // Screens.started is used because the feedback page is started by the clock-in activity,
        // not by the home activity that HomeTab.started reads.
        Intent feedback = Screens.started(IntentFactory.PageActivity.class);
        // The default of true makes a missing extra fail as well.
        assertEquals("the feedback page, without the consult", false, feedback.getBooleanExtra("showConsult", true));
    }
}
