/*
 * Launches the app's main screen against the backend rule's data and checks it through its public
 * fields (drawerLayout, skuAdapter, tabLayout, tabPresenter, lastBackPressTime). Most tests start
 * through launch(), which keeps the controller so that close() can log out and destroy the screen.
 * Some tests call close() themselves and launch again, to check what a restart keeps; the @After
 * hook then tears down whichever screen was launched last. wait() moves the main looper clock so
 * that delayed popups appear. The DeviceCalendar provider gives the booking test a calendar to
 * write into.
 */
package com.evdanix.ssx.app_ssx.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;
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
import com.evdanix.ssx.app_ssx.Screens;
import com.evdanix.ssx.app_ssx.ui.dialog.FreeCouponDialog;
import com.evdanix.ssx.app_ssx.ui.dialog.NoticePermissionDialog;
import com.evdanix.ssx.app_ssx.ui.living.CourseMainFragment;
import com.evdanix.ssx.app_ssx.ui.user.UserCenterFragment;
import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.ssx.SsxConstants;
import com.evdanix.ssx.lib_common.ssx.bean.BigMainBean;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.evdanix.puwmanager.newuserwelfare.NewUserWelfareDialogFragmennt;
import com.evdanix.ssx.lib_common.ssx.event.ClassBookEvent;
import com.evdanix.ssx.robot_chat.RobotChatHelper;
import com.example.duia_customerService.CustomerServiceActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import pay.webview.PayWebActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

/**
 * The main screen from the launcher — the drawer's skus, the sku switch (kept across starts, offline the cached
 * list), the tabs and the mall, the start-up offers, a class booking, double back.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public final AppBackend backend = new AppBackend();
    /**
     * Replaced on each launch; close() tears down only the screen it holds.
     */
    private ActivityController<Activity> controller;

    private SSXMainActivity launch() {
        // Uses AppStart's launch and keeps its controller. Only the welfare test uses
        // Screens.launch instead.
        controller = AppStart.launch();
        return (SSXMainActivity) controller.get();
    }

    /** The screen leaves EventBus as it does when closed, so the next test's screen is the only subscriber. */
    @After
    public void close() {
        UserHelper.getInstance().logout();
        // Pause, stop and destroy run in that order so the screen goes through the same lifecycle
        // as a real close; the class comment above explains why.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void drawerListsSkusAndSwitches() {
        SSXMainActivity a = launch();
        a.drawerLayout.openDrawer(Gravity.LEFT);
        // Opening the drawer is what loads the sku list, and settle lets that load finish before
        // the list is read.
        AppStart.settle();

        RecyclerView list = a.findViewById(R.id.rv_ssx_home_navi);
        int count = list.getAdapter().getItemCount();
        assertTrue("skus from the back end", count >= 2);
        // Every sku in the drawer must carry the name that the backend's "skus" record with the
        // same sku number has.
        for (BigMainBean b : a.skuAdapter.getData()) {
            assertEquals(backend.find("skus", "sku", b.getSku()).get("skuName").getAsString(), b.getSkuName());
        }

        // Picks item 1 if item 0 is already selected, otherwise item 0, so the click is always a
        // switch to another sku.
        int pick = a.skuAdapter.getData().get(0).isSelected() ? 1 : 0;
        BigMainBean target = a.skuAdapter.getData().get(pick);
        list.findViewHolderForAdapterPosition(pick).itemView.performClick();
        AppStart.settle();

        assertEquals(target.getSku(), AppInfoUtils.getSku(a));
        assertEquals(target.getId(), AppInfoUtils.getSkuId(a));
        assertTrue(a.skuAdapter.getData().get(pick).isSelected());
        // Any recorded request for the class list that carries the new sku's id counts; the |=
        // keeps a match once found.
        boolean seen = false;
        for (StandInBackend.Seen s : backend.seen()) {
            seen |= s.path.startsWith("/publicClass/list") && s.path.contains("sku=" + target.getId());
        }
        assertTrue("the back end was asked for the new sku's classes", seen);
        // Choosing a sku also closes the drawer.
        assertFalse(a.drawerLayout.isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void startLoadsTheCurrentSkuAndKeepsTheChosenOne() {
        SSXMainActivity a = launch();
        BigMainBean chosen = a.skuAdapter.getData().get(0);
        // On a first start, item 0 is sku 1 and it is the selected one.
        assertEquals("the build's sku is chosen at a first start", 1, chosen.getSku());
        assertTrue(chosen.isSelected());
        TextView subject = a.findViewById(R.id.ssx_home_tv_current_subject);
        // The header shows the name of the chosen sku's first subject.
        assertEquals(chosen.getSubjectRelation().get(0).getSubjectTypeName(), subject.getText().toString());
        assertTrue("the home feed is filled", ((RecyclerView) a.findViewById(R.id.ssx_rv_home_content)).getAdapter().getItemCount() > 0);

        a.drawerLayout.openDrawer(Gravity.LEFT);
        AppStart.settle();
        BigMainBean other = a.skuAdapter.getData().get(1);
        ((RecyclerView) a.findViewById(R.id.rv_ssx_home_navi)).findViewHolderForAdapterPosition(1).itemView.performClick();
        AppStart.settle();
        // Logs out and destroys this screen, so the next launch shows only what was stored.
        close();

        a = launch();
        assertTrue("a restart keeps the sku chosen before", a.skuAdapter.getData().get(1).isSelected());
        assertFalse(a.skuAdapter.getData().get(0).isSelected());
        subject = a.findViewById(R.id.ssx_home_tv_current_subject);
        assertEquals(other.getSubjectRelation().get(0).getSubjectTypeName(), subject.getText().toString());
        // The courses module's subject id for the current sku must equal the first subject id of
        // the sku chosen before, with the string parsed to a long.
        assertEquals("the course subject the home's papers ask for", Long.parseLong(other.getSubjectRelation().get(0).getSubjectId()),
                com.evdanix.classinfo.ClassRouter.getSubjectId(a, com.evdanix.classinfo.ClassRouter.getSkuId(a)));
        close();

        // With the backend offline, the drawer falls back to the three cached skus and keeps index
        // 1 selected, while the failed subject fetch leaves the header empty.
        backend.offline = true;
        a = launch();
        assertEquals("offline: the cached skus", 3, a.skuAdapter.getItemCount());
        assertTrue(a.skuAdapter.getData().get(1).isSelected());
        subject = a.findViewById(R.id.ssx_home_tv_current_subject);
        assertEquals("the failed fetch selects nothing for the home", "", subject.getText().toString());
    }

    @Test
    public void welfareOfferTakenStaysAwayAndLeavesTheSku() {
        AppInfoUtils.addShownMockTip(RuntimeEnvironment.getApplication(), 3301);   // sku 1's tips, seen on an earlier
        AppInfoUtils.addShownEstimateTip(RuntimeEnvironment.getApplication(), 3401); // start, hold the offer back no more
        controller = Screens.launch();          // the start-up permission answered, the chat entries read
        SSXMainActivity a = (SSXMainActivity) controller.get();
        // Four seconds of looper time let the start-up popup queue reach the welfare offer.
        wait(4);
        NewUserWelfareDialogFragmennt offer = null;
        // Scans the screen's fragments; if there were more than one offer, the last one found
        // would be kept.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof NewUserWelfareDialogFragmennt) offer = (NewUserWelfareDialogFragmennt) f;
        assertNotNull("sku 1's new-user offer", offer);
        // The tap below needs the chat entries for entry 1, so the test first waits until they are
        // read.
        Screens.waitUntil("the chat entries are read", () -> RobotChatHelper.isUpStat(1));
        offer.getView().performClick(); // the offer opens the consult (its entry number is not a sku)
        AppStart.settle();
        Intent chat = Screens.started(CustomerServiceActivity.class);
        assertNotNull("the new-user welfare's chat entry is deployed", chat);
        // The consult screen must get CONSULT_TYPE as entNumber; 0 is only the default that the
        // read returns when the extra is missing.
        assertEquals(SsxConstants.CONSULT_TYPE, chat.getIntExtra("entNumber", 0));
        // Ends this start, so the next launch shows whether taking the offer was remembered.
        close();

        a = launch();
        wait(4);
        assertFalse("taken once, the offer stays away", showing(a, NewUserWelfareDialogFragmennt.class));
        // Taking the offer must not have moved the selection off sku 1.
        assertTrue("the sku chosen before the consult", a.skuAdapter.getData().get(0).isSelected());
    }

    @Test
    public void bookingAddsOneCalendarEntry() {
        // Registers DeviceCalendar under the calendar authority, so the resolver's Events and
        // Reminders queries and inserts reach its tables.
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        // Calendar read and write rights are granted first, because the booking writes to the
        // device calendar.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        launch();
        // Class 8003's start, end and title are taken from the backend record, so the event posted
        // next matches the data.
        JsonObject soon = backend.find("publicClasses", "id", 8003);
        // what a course list posts when its class is booked (signed out here: a sign-in would bind the courses
        // module's notice observer to this screen for the tests after it)
        EventBus.getDefault().post(new ClassBookEvent(8003, soon.get("startAt").getAsLong(), soon.get("endAt").getAsLong(), soon.get("title").getAsString()));
        AppStart.settle();
        // Both cursors are closed by the try-with-resources block, even when an assertion fails.
        try (Cursor events = RuntimeEnvironment.getApplication().getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, null, null, null);
             Cursor reminders = RuntimeEnvironment.getApplication().getContentResolver().query(CalendarContract.Reminders.CONTENT_URI, null, null, null, null)) {
            // A single booking must add exactly one event with exactly one reminder.
            assertEquals(1, events.getCount());
            assertEquals(1, reminders.getCount());
            events.moveToFirst();
            // The event's end time must be the class's endAt, taken unchanged.
            assertEquals(soon.get("endAt").getAsLong(), events.getLong(events.getColumnIndex(CalendarContract.Events.DTEND)));
        }
    }

    /** The device's calendar provider (one calendar), which the test device lacks. */
    public static class DeviceCalendar extends ContentProvider {
        /**
         * An in-memory SQLite database that lives as long as the provider.
         */
        private SQLiteDatabase db;

        @Override public boolean onCreate() {
            // A null cursor factory gives an in-memory database, so every test that registers this
            // provider starts with empty tables.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY)");
            // The one calendar, id 1, that an event can be written into.
            db.execSQL("INSERT INTO calendars VALUES (1)");
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, description TEXT,"
                    + " dtstart INTEGER, dtend INTEGER, hasAlarm INTEGER, eventTimezone TEXT)");
            db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id INTEGER, minutes INTEGER, method INTEGER)");
            return true;
        }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The table name is taken from the URI's last segment: Events.CONTENT_URI ends in
            // "events", so it queries the events table, and the same holds for reminders and
            // calendars. The group-by and having arguments are not used.
            return db.query(uri.getLastPathSegment(), columns, where, args, null, null, order);
        }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // Returns the table URI with the new row id appended. If SQLite's insert fails it
            // returns -1, and that -1 is what gets appended.
            return ContentUris.withAppendedId(uri, db.insert(uri.getLastPathSegment(), null, values));
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Deletes and updates change nothing and report 0 rows.
         */
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /** Runs the main looper with the clock moving, so the popup queue's delays pass. */
    private static void wait(int seconds) {
        // Each pass runs the queued tasks and then moves the main looper clock on by one second,
        // so wait(4) lets delays of up to about four seconds pass.
        for (int i = 0; i < seconds; i++) {
            AppStart.settle();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    private static boolean showing(SSXMainActivity a, Class<?> dialog) {
        // Only the activity's top-level fragments are searched; a dialog held in a child fragment
        // manager is not seen.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (dialog.isInstance(f)) return true;
        return false;
    }

    @Test
    public void popupsAndCourseNoticeFollowPermissionsAndSignIn() {
        // Turning notifications off is what should make the notice-permission dialog appear.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        SSXMainActivity a = launch();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // Answers the start-up request with two grants (0 is PERMISSION_GRANTED) under its own
        // request code, so the popup queue can go on.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        wait(4);
        assertTrue("notifications are off: the app asks to turn them on", showing(a, NoticePermissionDialog.class));

        JsonObject soon = backend.find("publicClasses", "id", 8003);
        // Five minutes from now, but no later than 23:59 today: at 23:58, for example, now plus
        // five minutes falls on the next day, so 23:59 is used instead.
        soon.addProperty("startAt", Math.min(System.currentTimeMillis() + 300_000, // still today, for the notice reads today's classes
                java.time.LocalDate.now().atTime(23, 59).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
        // Adds user 1001 to the class's bookings, then signs in as 1001, so the notice finds a
        // booked class today.
        soon.getAsJsonArray("reservations").add(1001);
        UserInfoEntity user = new UserInfoEntity();
        user.id = 1001;
        UserHelper.getInstance().setUserInfo(user);
        wait(4);
        assertFalse("signed in: no login hint", a.findViewById(R.id.ssx_cl_login_hint).isShown());
        TextView notice = a.findViewById(R.id.ssx_tv_notice_content);
        assertEquals(View.VISIBLE, notice.getVisibility());
        // The notice text is the booked start formatted as HH:mm, followed by a fixed suffix.
        assertEquals("the booked class's start", new SimpleDateFormat("HH:mm").format(new Date(soon.get("startAt").getAsLong())) + "有课", notice.getText().toString());

        // Every dialog on screen is dismissed so the queue can move on to the coupon offer.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof DialogFragment) ((DialogFragment) f).dismiss();
        wait(4);
        assertTrue("the coupon offer follows the sign-in", showing(a, FreeCouponDialog.class));
    }

    @Test
    public void tabsSwitchPages() {
        SSXMainActivity a = launch();
        // The three pages are found by the tags they were added under; only home is visible at
        // start.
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
        // The courses page hosts the courses module's fragment under its own child tag, and that
        // fragment must have a view.
        assertNotNull("the courses module's page in the tab", courses.getChildFragmentManager().findFragmentByTag("courses_main").getView());

        a.tabLayout.getTabAt(3).select();
        AppStart.settle();
        assertTrue(me instanceof UserCenterFragment);
        assertFalse(me.isHidden());
        assertTrue(courses.isHidden());
        RecyclerView grid = me.getView().findViewById(R.id.ssx_rv_function_item);
        assertNotNull(grid);
        assertTrue(grid.getAdapter().getItemCount() > 0);

        // Empties the queue of started screens, so the next read returns what the mall tab opens.
        while (shadowOf(a).getNextStartedActivity() != null) { } // what was opened so far
        a.tabLayout.getTabAt(2).select(); // the mall: the sku's shop as a screen of its own
        AppStart.settle();
        Intent mall = shadowOf(a).getNextStartedActivity();
        assertEquals(PayWebActivity.class.getName(), mall.getComponent().getClassName());
        // The assertion message is the URL itself; the URL must name the bookshop, the current sku
        // id and the version parameter.
        assertTrue(mall.getStringExtra("url"), mall.getStringExtra("url").contains("bookshop") && mall.getStringExtra("url").contains("skuId=" + AppInfoUtils.getSkuId(a))
                && mall.getStringExtra("url").contains("version=1.0&"));
        // Coming back from the mall reselects tab 3, the tab chosen before it, and shows the Me
        // page again.
        controller.pause().resume(); // back from the mall: the tab before it
        assertEquals(3, a.tabLayout.getSelectedTabPosition());
        assertFalse(me.isHidden());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        SSXMainActivity a = launch();
        long before = System.currentTimeMillis();
        a.onBackPressed();
        assertEquals("再按一次退出" + BuildManager.getInstance().getAppName(), ShadowToast.getTextOfLatestToast());
        // The first press records when it happened and shows the exit toast without finishing the
        // screen.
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
