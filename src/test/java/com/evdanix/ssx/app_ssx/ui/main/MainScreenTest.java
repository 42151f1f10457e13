package com.evdanix.ssx.app_ssx.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ssx.app_ssx.AppStart;
import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.app_ssx.ui.dialog.FreeCouponDialog;
import com.evdanix.ssx.app_ssx.ui.dialog.NoticePermissionDialog;
import com.evdanix.ssx.app_ssx.ui.living.CourseMainFragment;
import com.evdanix.ssx.app_ssx.ui.user.UserCenterFragment;
import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.ssx.bean.BigMainBean;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import duia.duiaapp.login.core.helper.UserHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;

import standin.AppBackend;
import standin.StandInBackend;

/** A1: the main screen from the launcher — the drawer's skus, the sku switch, the tabs, double back. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public final AppBackend backend = new AppBackend();
    private ActivityController<Activity> controller;

    private SSXMainActivity launch() {
        controller = AppStart.launch();
        return (SSXMainActivity) controller.get();
    }

    /** The screen leaves EventBus as it does when closed, so the next test's screen is the only subscriber. */
    @After
    public void close() {
        UserHelper.getInstance().logout();
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void drawerListsSkusAndSwitches() {
        SSXMainActivity a = launch();
        a.drawerLayout.openDrawer(Gravity.LEFT);
        AppStart.settle();

        RecyclerView list = a.findViewById(R.id.rv_ssx_home_navi);
        int count = list.getAdapter().getItemCount();
        assertTrue("skus from the back end", count >= 2);
        for (BigMainBean b : a.skuAdapter.getData()) {
            assertEquals(backend.find("skus", "sku", b.getSku()).get("skuName").getAsString(), b.getSkuName());
        }

        int pick = a.skuAdapter.getData().get(0).isSelected() ? 1 : 0;
        BigMainBean target = a.skuAdapter.getData().get(pick);
        list.findViewHolderForAdapterPosition(pick).itemView.performClick();
        AppStart.settle();

        assertEquals(target.getSku(), AppInfoUtils.getSku(a));
        assertEquals(target.getId(), AppInfoUtils.getSkuId(a));
        assertTrue(a.skuAdapter.getData().get(pick).isSelected());
        boolean seen = false;
        for (StandInBackend.Seen s : backend.seen()) {
            seen |= s.path.startsWith("/publicClass/list") && s.path.contains("sku=" + target.getId());
        }
        assertTrue("the back end was asked for the new sku's classes", seen);
        assertFalse(a.drawerLayout.isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void startLoadsTheCurrentSkuAndKeepsTheChosenOne() {
        SSXMainActivity a = launch();
        BigMainBean chosen = a.skuAdapter.getData().get(0);
        assertEquals("the build's sku is chosen at a first start", 1, chosen.getSku());
        assertTrue(chosen.isSelected());
        TextView subject = a.findViewById(R.id.ssx_home_tv_current_subject);
        assertEquals(chosen.getSubjectRelation().get(0).getSubjectTypeName(), subject.getText().toString());
        assertTrue("the home feed is filled", ((RecyclerView) a.findViewById(R.id.ssx_rv_home_content)).getAdapter().getItemCount() > 0);

        a.drawerLayout.openDrawer(Gravity.LEFT);
        AppStart.settle();
        BigMainBean other = a.skuAdapter.getData().get(1);
        ((RecyclerView) a.findViewById(R.id.rv_ssx_home_navi)).findViewHolderForAdapterPosition(1).itemView.performClick();
        AppStart.settle();
        close();

        a = launch();
        assertTrue("a restart keeps the sku chosen before", a.skuAdapter.getData().get(1).isSelected());
        assertFalse(a.skuAdapter.getData().get(0).isSelected());
        subject = a.findViewById(R.id.ssx_home_tv_current_subject);
        assertEquals(other.getSubjectRelation().get(0).getSubjectTypeName(), subject.getText().toString());
    }

    /** Runs the main looper with the clock moving, so the popup queue's delays pass. */
    private static void wait(int seconds) {
        for (int i = 0; i < seconds; i++) {
            AppStart.settle();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    private static boolean showing(SSXMainActivity a, Class<?> dialog) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (dialog.isInstance(f)) return true;
        return false;
    }

    @Test
    public void popupsAndCourseNoticeFollowPermissionsAndSignIn() {
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        SSXMainActivity a = launch();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        wait(4);
        assertTrue("notifications are off: the app asks to turn them on", showing(a, NoticePermissionDialog.class));

        JsonObject soon = backend.find("publicClasses", "id", 8003);
        soon.addProperty("startAt", System.currentTimeMillis() + 60_000);
        soon.getAsJsonArray("reservations").add(1001);
        UserInfoEntity user = new UserInfoEntity();
        user.id = 1001;
        UserHelper.getInstance().setUserInfo(user);
        wait(4);
        assertFalse("signed in: no login hint", a.findViewById(R.id.ssx_cl_login_hint).isShown());
        TextView notice = a.findViewById(R.id.ssx_tv_notice_content);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertTrue(notice.getText().toString(), notice.getText().toString().endsWith("有课"));

        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof DialogFragment) ((DialogFragment) f).dismiss();
        wait(4);
        assertTrue("the coupon offer follows the sign-in", showing(a, FreeCouponDialog.class));
    }

    @Test
    public void tabsSwitchPages() {
        SSXMainActivity a = launch();
        Fragment home = a.getSupportFragmentManager().findFragmentByTag("home_page");
        Fragment courses = a.getSupportFragmentManager().findFragmentByTag("live_course");
        Fragment me = a.getSupportFragmentManager().findFragmentByTag("user_center");
        assertFalse(home.isHidden());
        assertTrue(courses.isHidden() && me.isHidden());

        a.tabLayout.getTabAt(1).select();
        AppStart.settle();
        assertTrue(courses instanceof CourseMainFragment);
        assertFalse(courses.isHidden());
        assertTrue(home.isHidden());
        assertEquals(1, a.tabPresenter.getCurrentTab());
        assertNotNull("the courses module's page in the tab", courses.getChildFragmentManager().findFragmentByTag("courses_main").getView());

        a.tabLayout.getTabAt(3).select();
        AppStart.settle();
        assertTrue(me instanceof UserCenterFragment);
        assertFalse(me.isHidden());
        assertTrue(courses.isHidden());
        RecyclerView grid = me.getView().findViewById(R.id.ssx_rv_function_item);
        assertNotNull(grid);
        assertTrue(grid.getAdapter().getItemCount() > 0);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        SSXMainActivity a = launch();
        long before = System.currentTimeMillis();
        a.onBackPressed();
        assertEquals("再按一次退出" + BuildManager.getInstance().getAppName(), ShadowToast.getTextOfLatestToast());
        assertTrue(a.lastBackPressTime >= before);
        assertFalse(a.isFinishing());

        // A press more than 2 s after the first counts as a new first press: another toast, no exit.
        a.lastBackPressTime -= 2001;
        a.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        // Within 2 s of this press the next one would end the process (System.exit), so it is not made here.
        assertTrue(System.currentTimeMillis() - a.lastBackPressTime <= 2000);
    }
}
