/*
 * Checks the topic course list that the router opens: its goods rows, and its empty, offline and
 * retry states. open starts the app, sets the app code that decides which sku's goods the back end
 * returns, navigates by route and builds the course activity from the intent that was started.
 * list lays out the RecyclerView so its holders exist. close is also called partway through a
 * test, before a second open replaces both screens.
 */
package com.evdanix.ssx.app_ssx.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdanix.ssx.app_ssx.AppStart;
import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import pay.webview.PayWebActivity;
import standin.AppBackend;

/** The topic courses, opened by their route once the app has started. */
@RunWith(RobolectricTestRunner.class)
public class TopicCourseTest {
    @Rule public final AppBackend backend = new AppBackend();
    private ActivityController<Activity> main;
    private ActivityController<CourseActivity> course;

    @After
    public void close() {
        if (course != null) course.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
    }

    /** The app started, then the topic courses opened by their route for the given app code. */
    private CourseActivity open(int appCode) {
        // The app code is set after the start and before navigation, so the course page reads it
        // when it loads.
        main = AppStart.launch();
        AppInfoUtils.setAppCode(RuntimeEnvironment.getApplication(), appCode);
        // ARouter starts the course through the main screen; the loop skips other started intents
        // until it reaches the course one.
        ARouter.getInstance().build("/ssx/course/CourseActivity").navigation(main.get());
        Intent intent;
        do {
            intent = shadowOf(main.get()).getNextStartedActivity();
        } while (intent.getComponent() == null || !CourseActivity.class.getName().equals(intent.getComponent().getClassName()));
        course = Robolectric.buildActivity(CourseActivity.class, intent).setup();
        // Lets the goods request finish so the list is filled.
        AppStart.settle();
        return course.get();
    }

    private static RecyclerView list(Activity activity) {
        // Laid out 1080 wide with an AT_MOST height so every row has a bound holder.
        RecyclerView list = activity.findViewById(R.id.ssx_rv_topic_course);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void goodsUnderTheBannerOpenTheirDetail() {
        CourseActivity page = open(1);
        assertEquals("专题课", ((TextView) page.findViewById(R.id.ss_bar_title)).getText().toString());
        RecyclerView list = list(page);
        // App code 1 gives a banner row and two goods; the banner is view type 3 at position 0.
        assertEquals("the banner and the sku's two goods", 3, list.getAdapter().getItemCount());
        assertEquals(3, list.getAdapter().getItemViewType(0));
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        // The first goods row must show the name of goods 901 from the back end's state.
        assertEquals(backend.find("goods", "id", 901).get("name").getAsString(),
                ((TextView) first.findViewById(R.id.ssx_course_content)).getText().toString());

        first.performClick();
        // The click opens goods 901's page in the pay web view.
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(PayWebActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url"), detail.getStringExtra("url").contains("c/901.html"));
    }

    @Test
    public void emptyAndErrorStatesAndRetry() {
        // App code 3 has no goods, so the list is hidden and the empty message shows.
        CourseActivity page = open(3);
        assertTrue("no goods for the sku: the empty page", page.findViewById(R.id.ssx_nothing_msg).isShown());
        assertEquals(View.GONE, page.findViewById(R.id.ssx_rv_topic_course).getVisibility());
        // Tears both screens down before the second open replaces them.
        close();

        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is saved so it can be restored for the retry.
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        page = open(99); // a request that fails, with no network
        assertTrue("offline: the error page", page.findViewById(R.id.ssx_net_error_msg).isShown());

        shadowOf(net).setActiveNetworkInfo(online);
        // The retry uses app code 1, which has goods, so a successful reload shows the three rows.
        AppInfoUtils.setAppCode(page, 1);
        ((View) page.findViewById(R.id.ssx_net_error_msg).getParent()).performClick(); // retry
        // The click on the error message's parent is the retry; settling lets the reload finish.
        AppStart.settle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ssx_rv_topic_course).getVisibility());
        assertEquals(3, list(page).getAdapter().getItemCount());
    }
}
