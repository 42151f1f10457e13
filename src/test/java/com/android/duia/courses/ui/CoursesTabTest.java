/*
 * Drives the app end to end under Robolectric: the AppBackend rule serves the data and AppStart
 * launches the main activity. Each test taps home tiles, the bottom tab bar, the Courses sub tabs
 * and list rows, then checks pages, row texts, the screens started and the backend's records.
 * Helpers reach the Courses page through the fragment tags live_course and courses_main, and lay
 * lists out at a fixed size so their rows are bound. Every step is followed by AppStart.settle()
 * or looper idling, so posted work and requests finish before the next assertion.
 */
package com.android.duia.courses.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.duia.courses.R;
import com.android.duia.courses.model.GoodsBean;
import com.android.duia.courses.widget.scaleTabLayout.SlidingScaleTabLayout;
import com.evdanix.ai_class.frame.ClassListBean;
import com.evdanix.live.LiveLauncher;
import com.evdanix.live.LiveStartParams;
import com.evdanix.opencourse.info.OpenCourseDetailActivity;
import com.evdanix.ssx.app_ssx.AppStart;
import com.evdanix.ssx.app_ssx.ui.main.SSXMainActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import duia.duiaapp.login.core.helper.UserHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import pay.webview.PayWebActivity;
import standin.AppBackend;

/** The Courses tab from the launcher, its pages, and the host's answers to its broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class CoursesTabTest {
    /**
     * Tests change the records this rule serves by editing the JsonObject that find returns,
     * before the app reads them.
     */
    @Rule public final AppBackend backend = new AppBackend();
    private ActivityController<Activity> controller;
    private SSXMainActivity main;

    /**
     * Logs out so the next test starts signed out. controller stays null when a test fails before
     * launch.
     */
    @After
    public void close() {
        UserHelper.getInstance().logout();
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Each vipSkus value marks the user as a VIP of that sku, e.g. signIn(1001, 1L) for sku 1.
     * settle lets the app react to the new user before the next step.
     */
    private static void signIn(int userId, Long... vipSkus) {
        UserInfoEntity user = new UserInfoEntity();
        user.id = userId;
        user.vipSkus.addAll(Arrays.asList(vipSkus));
        UserHelper.getInstance().setUserInfo(user);
        AppStart.settle();
    }

    private void launch() {
        controller = AppStart.launch();
        main = (SSXMainActivity) controller.get();
    }

    /**
     * The tab fragment is looked up in the main activity's manager and the courses page in that
     * tab's child manager, so the tab must have been created already.
     */
    private CoursesMainFragment courses() {
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("live_course");
        return (CoursesMainFragment) tab.getChildFragmentManager().findFragmentByTag("courses_main");
    }

    private CoursesMainFragment openCourses() {
        // Bottom tab 1 is the Courses tab, as the checks after a tile tap show.
        main.tabLayout.getTabAt(1).select();
        AppStart.settle();
        return courses();
    }

    /**
     * Pages by index: 0 my class (SSXCourseAIClassFragment), 1 public classes, 2 special courses,
     * 3 system classes.
     */
    private int currentPage() {
        return ((ViewPager) courses().requireView().findViewById(R.id.ssx_course_vp_tab_host)).getCurrentItem();
    }

    /**
     * Clicks the tab view's parent, the tab's clickable container, so the tab layout's own click
     * handling moves the pager.
     */
    private void selectPage(int page) {
        SlidingScaleTabLayout tabs = courses().requireView().findViewById(R.id.tab_layout);
        ((View) tabs.getTabView(page).getParent()).performClick();
        AppStart.settle();
    }

    private <T extends Fragment> T page(Class<T> type) {
        // Returns the first child fragment of that type and fails the test if none is attached.
        for (Fragment f : courses().getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The list's row at a position, laid out as on a phone screen. */
    private static View row(RecyclerView list, int position) {
        // Measuring exactly 1080 by 8000 px and laying out makes the list bind every row that fits
        // in that height. findViewHolderForAdapterPosition returns null for an unbound position,
        // so asking for a row beyond that throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The next screen started of that class, waiting a little for background callbacks (others are passed over). */
    private static Intent started(String screen) {
        // Runs up to 40 rounds. Each round drains the queue of started intents, dropping those of
        // other classes and any without a component, then settles. Returns null when none matches.
        for (int tries = 0; tries < 40; tries++) {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && screen.equals(i.getComponent().getClassName())) return i;
            }
            AppStart.settle();
        }
        return null;
    }

    private View homeTile(String title) {
        RecyclerView feed = main.findViewById(com.evdanix.ssx.app_ssx.R.id.ssx_rv_home_content);
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            // Only feed rows of view type 1 hold the grid of function tiles. Each grid is laid out
            // in turn and its tiles are matched by title.
            if (feed.getAdapter().getItemViewType(i) != 1) continue;
            RecyclerView grid = row(feed, i).findViewById(com.evdanix.ssx.app_ssx.R.id.ssx_rv_home_functions);
            for (int k = 0; k < grid.getAdapter().getItemCount(); k++) {
                View tile = row(grid, k);
                if (title.equals(text(tile, com.evdanix.ssx.app_ssx.R.id.ssx_tv_home_functions_item))) return tile;
            }
        }
        throw new AssertionError("no home tile " + title);
    }

    /** A tap, then the main looper's delayed work (a tile's and the tab bar's 200 ms posts) and requests done. */
    private void tap(View view) {
        view.performClick();
        // Two rounds of 300 ms each outlast the 200 ms posts. The second round also runs work that
        // the first round's posts or answers queued.
        for (int i = 0; i < 2; i++) {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            AppStart.settle();
        }
    }

    private void switchSku(int position) {
        // The sku navigation list is on the home tab, so callers select tab 0 first.
        RecyclerView skus = main.findViewById(com.evdanix.ssx.app_ssx.R.id.rv_ssx_home_navi);
        row(skus, position).performClick();
        AppStart.settle();
    }

    private static List<Integer> ids(List<GoodsBean> goods) {
        List<Integer> ids = new ArrayList<>();
        for (GoodsBean g : goods) ids.add(g.getId());
        return ids;
    }

    /**
     * Signed in, the launch opens the Courses tab on my class. The special-course tile moves to
     * bottom tab 1 and sub page 2, and the notify list holds only the goods not yet bought.
     */
    @Test
    public void courseCentreOpensOnMyClassAndATileOpensItsPage() {
        signIn(1001);
        launch();
        assertEquals("signed in: my class first", 0, currentPage());

        tap(homeTile("专题课"));
        assertEquals(1, main.tabLayout.getSelectedTabPosition());
        assertEquals("the tile's sub tab", 2, currentPage());
        SlidingScaleTabLayout tabs = courses().requireView().findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTitleView(i).getText().toString());
        assertEquals(Arrays.asList("我的班级", "公开课", "专项课", "系统班"), titles);

        RecyclerView special = page(SpecialCoursesFragment.class).requireView().findViewById(R.id.ssx_course_recycler);
        assertEquals("the sku's special courses", 2, special.getAdapter().getItemCount());
        assertEquals("the notify list offers what the user has not bought (3101 is bought: class 5501)",
                Arrays.asList(3102), ids(HalfScreenNotifyFragment.Companion.getNOTIFY_ITEMS()));
    }

    /**
     * Signed out, the Courses tab opens on public classes. Booking and my class both lead to
     * sign-in; user 1002's empty action leads to special courses; user 1001's one class opens its
     * class home.
     */
    @Test
    public void signedOutMyClassesAndBookingAskToSignInThenEmptyThenAClassOpensItsHome() {
        scheduleClasses();
        launch();
        openCourses();
        assertEquals("signed out: public classes first", 1, currentPage());
        RecyclerView publicClasses = page(PublicClassFragment.class).requireView().findViewById(R.id.ssx_course_recycler);
        // Rows are: 0 date, 1 8002 live, 2 8003 to come, 3 8001 over, 4 date, 5 8004 tomorrow.
        tap(publicClassAction(publicClasses, 2));       // book 8003
        assertNotNull("booking asks to sign in first", started(LoginActivity.class.getName()));
        // While signed out, the booking stops at sign-in, so the reservations stay an empty array.
        assertEquals("[]", backend.find("publicClasses", "id", 8003).getAsJsonArray("reservations").toString());

        selectPage(0);
        View myClass = page(SSXCourseAIClassFragment.class).requireView();
        assertEquals(getString(R.string.ssx_course_not_login), text(myClass, R.id.ssx_course_tv_empty_hint));
        tap(myClass.findViewById(R.id.ssx_course_iv_empty_action));
        assertNotNull("the login broadcast reaches sign-in", started(LoginActivity.class.getName()));

        signIn(1002);                                   // no classes
        // Leaving page 0 and selecting it again shows the new user's empty state instead of the
        // signed-out one.
        selectPage(1);
        selectPage(0);
        assertEquals(getString(R.string.ssx_course_ai_class_empty_data), text(myClass, R.id.ssx_course_tv_empty_hint));
        tap(myClass.findViewById(R.id.ssx_course_iv_empty_action));
        // For user 1002, who has no classes, the empty-data action moves the pager to page 2, the
        // special courses.
        assertEquals(2, currentPage());

        signIn(1001);
        selectPage(0);
        RecyclerView list = myClass.findViewById(R.id.ssx_course_recycler);
        // User 1001 has a single class, 5501, which is checked through the parcelable classBean of
        // the started intent.
        assertEquals(1, list.getAdapter().getItemCount());
        View item = row(list, 0);
        assertEquals("会计从业全科班", text(item, R.id.ssx_course_tv_ai_class_title));
        tap(item);
        // CourseHomeActivity is matched by class name, as it is not imported here.
        Intent home = started("com.evdanix.ai_class.ui_new.course_home.CourseHomeActivity");
        assertNotNull("a class tap opens the AI-class class home", home);
        assertEquals(5501, ((ClassListBean) home.getParcelableExtra("classBean")).getClassId());
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Signed out on sku 1, the system page lists goods 3104 and two banners. After a sku switch,
     * both lists refill in the same views.
     */
    @Test
    public void systemClassesFollowTheSkuAndTheirTapsOpenDetailAndAdRouting() {
        launch();
        openCourses();
        selectPage(3);
        SystemClassFragment system = page(SystemClassFragment.class);
        RecyclerView goods = system.requireView().findViewById(R.id.ssx_course_rv);
        assertEquals("sku 1's system classes", 1, goods.getAdapter().getItemCount());
        View item = row(goods, 0);
        assertEquals("会计从业系统班", text(item, R.id.ssx_course_tv_system_class_title));
        assertEquals("¥1980", text(item, R.id.ssx_course_tv_system_class_price));
        // Tapping the item's background starts PayWebActivity with a url that holds the goods id
        // 3104.
        tap(item.findViewById(R.id.ssx_course_v_system_class_bg));
        Intent detail = started(PayWebActivity.class.getName());
        assertTrue(detail.getStringExtra("url"), detail.getStringExtra("url").contains("3104"));

        View bannerView = system.requireView().findViewById(R.id.ssx_course_bn);
        assertEquals(View.VISIBLE, bannerView.getVisibility());
        // The banner's first child is the RecyclerView that holds its ads.
        RecyclerView banner = (RecyclerView) ((android.view.ViewGroup) bannerView).getChildAt(0);
        assertEquals("the system-class position's banners", 2, banner.getAdapter().getItemCount());
        // Scrolls to ad 1 so that row() finds it bound.
        banner.scrollToPosition(1);
        tap(row(banner, 1));                            // an ad of type 13: the live class 8003, not started
        Intent open = started(OpenCourseDetailActivity.class.getName());
        assertTrue(open.getStringExtra("open_course"), open.getStringExtra("open_course").contains("\"id\":8003"));

        // switchSku needs the home tab, where its list lives. The goods and banner views held from
        // before are checked again afterwards.
        main.tabLayout.getTabAt(0).select();
        switchSku(1);
        openCourses();
        assertEquals(1, goods.getAdapter().getItemCount());
        assertEquals("the switched sku's system classes", "初级会计系统班", text(row(goods, 0), R.id.ssx_course_tv_system_class_title));
        assertEquals("¥2380.5", text(row(goods, 0), R.id.ssx_course_tv_system_class_price));
        assertEquals(1, banner.getAdapter().getItemCount());
    }

    /**
     * A booked public class of the other sku shows in the home notice once the user signs in.
     * Opening Courses marks it read, and a later fetch from the home tab keeps it hidden.
     */
    @Test
    public void courseNoticeShowsOnceAndStaysReadAfterASkuSwitch() {
        JsonObject booked = backend.find("publicClasses", "id", 8101);     // sku 2
        // Math.min keeps the start within today: at 10:00 it is 10:05, and at 23:57 it is 23:59
        // with the current seconds. Adding 1001 to the reservations gives that user the booking
        // before launch.
        booked.addProperty("startAt", Math.min(System.currentTimeMillis() + 5 * 60_000, endOfToday()));
        booked.getAsJsonArray("reservations").add(1001);
        launch();
        switchSku(1);
        signIn(1001);
        TextView notice = main.findViewById(com.evdanix.ssx.app_ssx.R.id.ssx_tv_notice_content);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertTrue(notice.getText().toString(), notice.getText().toString().endsWith("有课"));

        openCourses();                                  // the notice is read
        assertEquals(View.GONE, notice.getVisibility());
        main.tabLayout.getTabAt(0).select();            // the home tab fetches the notices again
        AppStart.settle();
        assertEquals("a read notice is not shown again", View.GONE, notice.getVisibility());
    }

    /**
     * Today at 23:59, keeping the current second and millisecond.
     */
    private static long endOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        return c.getTimeInMillis();
    }

    /** Today: 8001 over, 8002 live, 8003 to come; 8004 tomorrow (times set so they hold at any hour). */
    private void scheduleClasses() {
        // Worked times: 8001 runs from midnight to 2 ms ago, and 8002 from 1 ms ago to an hour
        // ahead. 8003 starts a minute ahead, capped at 23:59, and ends 30 s past 23:59. 8004 runs
        // from noon to 13:00 tomorrow, 36 and 37 hours after midnight.
        long now = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long today = c.getTimeInMillis();
        times(8001, today, now - 2);
        times(8002, now - 1, now + 3_600_000);
        times(8003, Math.min(now + 60_000, endOfToday()), endOfToday() + 30_000);
        times(8004, today + 36 * 3_600_000L, today + 37 * 3_600_000L);
    }

    /**
     * Overwrites startAt and endAt of that backend record, both in milliseconds.
     */
    private void times(int id, long start, long end) {
        JsonObject c = backend.find("publicClasses", "id", id);
        c.addProperty("startAt", start);
        c.addProperty("endAt", end);
    }

    private View publicClassAction(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.ssx_course_iv_item_public_class_action);
    }

    /**
     * Signed in as a VIP of sku 1, the public-class tile opens page 1. There the rows come in
     * order, and the actions go live, replay, book, or open a detail screen.
     */
    @Test
    public void publicClassesGoLiveReplayBookAndOpenTheirDetail() {
        scheduleClasses();
        signIn(1001, 1L);                               // VIP of sku 1
        launch();
        tap(homeTile("公开课"));
        assertEquals(1, currentPage());
        RecyclerView list = page(PublicClassFragment.class).requireView().findViewById(R.id.ssx_course_recycler);
        List<String> rows = new ArrayList<>();
        // The last adapter item is left out, and rows without a title view are recorded as date
        // headers.
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            View r = row(list, i);
            rows.add(r.findViewById(R.id.ssx_course_tv_item_public_class_title) == null ? "date"
                    : text(r, R.id.ssx_course_tv_item_public_class_title));
        }
        assertEquals("today's classes live first, then to come, then over; then tomorrow's",
                Arrays.asList("date", "财经法规串讲", "会计基础答疑", "财经法规第一讲", "date", "会计基础冲刺"), rows);

        tap(publicClassAction(list, 1));                // go to live
        assertNotNull(started(LiveLauncher.LiveRoomActivity.class.getName()));
        // LiveLauncher keeps the parameters and playback flag of the last start for these checks.
        LiveStartParams room = LiveLauncher.getLastParams();
        assertEquals("cc8002", room.liveId);
        assertFalse(LiveLauncher.isLastPlayback());
        assertTrue("the VIP flag for a VIP of the sku", room.containAction(512));
        // The entry report arrives in the background, so this settles up to 20 times until the
        // record has an entry.
        for (int i = 0; i < 20 && backend.find("publicClasses", "id", 8002).getAsJsonArray("entries").size() == 0; i++) {
            AppStart.settle();
        }
        assertEquals("the entry is reported", 1001, backend.find("publicClasses", "id", 8002).getAsJsonArray("entries")
                .get(0).getAsJsonObject().get("userId").getAsInt());

        tap(publicClassAction(list, 3));                // replay
        assertNotNull(started(LiveLauncher.LiveRoomActivity.class.getName()));
        assertTrue(LiveLauncher.isLastPlayback());
        assertEquals("cc8001", LiveLauncher.getLastParams().vodPlayUrl);

        tap(publicClassAction(list, 2));                // subscribe
        JsonObject c8003 = backend.find("publicClasses", "id", 8003);
        assertTrue("reserved at the back end", c8003.getAsJsonArray("reservations").toString().contains("1001"));
        // The row is laid out again to read the subscription count as updated after the booking.
        assertEquals("42人预约", text(row(list, 2), R.id.ssx_course_tv_item_public_class_subscribe_num));
        assertTrue("the calendar reminder asks for its permission", Arrays.asList(
                shadowOf(main).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.WRITE_CALENDAR));

        // Row 5 is tomorrow's 8004, and tapping its background opens the detail screen rather than
        // an action.
        tap(row(list, 5).findViewById(R.id.ssx_course_v_item_public_class_bg));
        Intent detail = started(OpenCourseDetailActivity.class.getName());
        assertTrue(detail.getStringExtra("open_course"), detail.getStringExtra("open_course").contains("\"id\":8004"));
    }
}
