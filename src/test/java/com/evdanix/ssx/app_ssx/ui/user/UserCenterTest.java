/*
 * Checks the Me tab of the launched main screen: its tiles send a signed-out user to LoginActivity
 * and a signed-in one to the matching page, and the posts page switches between its two fragments.
 * The demo screen is also checked to show the same tile grid. openMe() and signIn() set up the
 * state, and tap() clears the started-activity queue, finds a tile by its shown name and returns
 * what the tap started. Every test is signed out and its screen destroyed in the @After hook.
 */
package com.evdanix.ssx.app_ssx.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.duiba.base_core.global.config.UserHelper;
import com.evdanix.duiba.luntan.topiclist.ui.collect.fragment.MyCollectFragment;
import com.evdanix.duiba.luntan.topiclist.ui.post.fragment.PostFragment;
import com.evdanix.qbank.api.QbankRouterHelper;
import com.evdanix.ssx.app_ssx.AppStart;
import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.app_ssx.ui.DemoToolbarActivity;
import com.evdanix.ssx.app_ssx.ui.collection.MyInvitationActivity;
import com.evdanix.ssx.app_ssx.ui.main.SSXMainActivity;
import com.evdanix.tool_core.helper.IntentFactory;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity;
import pay.webview.PayWebActivity;
import standin.AppBackend;

/** The Me tab's tiles, my posts, the demo screen. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    @Rule public final AppBackend backend = new AppBackend();
    private ActivityController<Activity> controller;
    private SSXMainActivity main;

    @After
    public void close() {
        // Signs out through the login module's helper. The imported UserHelper is another class,
        // the forum module's, which the posts test reads.
        duia.duiaapp.login.core.helper.UserHelper.getInstance().logout();
        if (controller != null) controller.pause().stop().destroy();
    }

    /** The Me tab of the launched app. */
    private void openMe() {
        controller = AppStart.launch();
        main = (SSXMainActivity) controller.get();
        // Tab 3 is the Me page, as in the main screen's own tab test.
        main.tabLayout.getTabAt(3).select();
        AppStart.settle();
    }

    /**
     * A user with id 1001 set on the login helper counts as signed in; settle lets the screens
     * react before the next tap.
     */
    private static void signIn() {
        UserInfoEntity user = new UserInfoEntity();
        user.id = 1001;
        duia.duiaapp.login.core.helper.UserHelper.getInstance().setUserInfo(user);
        AppStart.settle();
    }

    private static RecyclerView grid(Activity activity) {
        RecyclerView grid = activity.findViewById(R.id.ssx_rv_function_item);
        // Measures the grid at 1080 px wide and at most 5000 px tall, then lays it out, so that
        // the RecyclerView creates its child views. Without the layout, getChildCount would be 0
        // and no tile could be found.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        return grid;
    }

    /** Taps the Me tile of that name and gives the next screen it started. */
    private Intent tap(String name) {
        while (shadowOf(main).getNextStartedActivity() != null) ; // what the start opened so far
        RecyclerView grid = grid(main);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView text = grid.getChildAt(i).findViewById(R.id.ssx_tv_user_function_name);
            // Compares the shown text with the name, and the first tile that matches is tapped.
            if (name.contentEquals(text.getText())) {
                grid.getChildAt(i).performClick();
                // May be null if the tap started no screen.
                return shadowOf(main).getNextStartedActivity();
            }
        }
        throw new AssertionError("the Me tab has no tile " + name);
    }

    @Test
    public void tilesAskForSignInThenOpenTheUsersPages() {
        openMe();
        Intent login = tap("我的订单");
        // Signed out, the orders tile opens the login screen instead.
        assertEquals("signed out: sign in first", LoginActivity.class.getName(), login.getComponent().getClassName());

        signIn();
        Intent orders = tap("我的订单");
        assertEquals(PayWebActivity.class.getName(), orders.getComponent().getClassName());
        // Signed in, the same tile opens the pay web screen with urlType 4 and the order list URL;
        // the coupons tile uses urlType 47.
        assertEquals("4", orders.getStringExtra("urlType"));
        assertTrue(orders.getStringExtra("url"), orders.getStringExtra("url").contains("/order/list"));
        assertEquals("47", tap("优惠券").getStringExtra("urlType"));

        Intent wrong = tap("我的错题");
        assertEquals(QbankRouterHelper.QbankActivity.class.getName(), wrong.getComponent().getClassName());
        assertEquals("wrong", wrong.getStringExtra("page"));
        assertEquals(MyInvitationActivity.class.getName(), tap("我的帖子").getComponent().getClassName());

        Intent feedback = tap("意见反馈");
        // The feedback intent is resolved through the package manager, so it must match
        // PageActivity even though it does not name the class.
        assertEquals(IntentFactory.PageActivity.class.getName(), feedback.resolveActivity(main.getPackageManager()).getClassName());
        Activity page = Robolectric.buildActivity(IntentFactory.PageActivity.class, feedback).setup().get();
        // PageActivity shows its page name and extras as text in the first child of its content
        // view.
        assertEquals("the feedback page, with the consult", "Page com.evdanix.ssx.FEEDBACK showConsult=true",
                ((TextView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
    }

    @Test
    public void myPostsSwitchBetweenPostsAndCollections() {
        openMe();
        signIn();
        Intent posts = tap("我的帖子");
        MyInvitationActivity page = Robolectric.buildActivity(MyInvitationActivity.class, posts).setup().get();
        // Opening the posts page hands the signed-in id, 1001, to the forum module's UserHelper.
        assertEquals(1001, UserHelper.INSTANCE.getPOST_PERSON_UID());
        Fragment post = null, collect = null;
        // The two pages are found by type among the activity's fragments; the posts page starts
        // visible.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof PostFragment) post = f;
            if (f instanceof MyCollectFragment) collect = f;
        }
        assertFalse(post.isHidden());
        assertTrue(collect.isHidden());
        assertEquals("Posts uid=1001", ((TextView) post.getView()).getText().toString());

        // Tapping the collect tab swaps which fragment is hidden and moves the selected state onto
        // that tab.
        page.findViewById(R.id.ssx_my_collect).performClick();
        AppStart.settle();
        assertTrue(post.isHidden());
        assertFalse(collect.isHidden());
        assertTrue(page.findViewById(R.id.ssx_my_collect).isSelected());
        assertFalse(page.findViewById(R.id.ssx_my_post_invitation).isSelected());

        page.findViewById(R.id.ssx_bar_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void demoScreenShowsTheUserCentre() {
        Activity demo = Robolectric.buildActivity(DemoToolbarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DemoToolbarActivity.class)).setup().get();
        RecyclerView grid = grid(demo);
        // The demo screen's grid holds eleven tiles.
        assertEquals(11, grid.getAdapter().getItemCount());
        assertEquals("我的缓存", ((TextView) grid.getChildAt(0).findViewById(R.id.ssx_tv_user_function_name)).getText().toString());
    }
}
