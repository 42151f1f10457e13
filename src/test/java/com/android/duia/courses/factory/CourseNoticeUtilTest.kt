/*
 * Checks, under Robolectric, that CourseNoticeUtil turns the lists of an activity's
 * CourseNoticeViewModel into a local broadcast that carries the chosen notice. Each test builds an
 * activity and starts collecting COURSE_NOTICE_ACTION intents. It then takes the model from
 * ViewModelProvider(activity) and calls checkAndFetch. Finally it sets the lists and idles the
 * main looper, so the observers run and the broadcast arrives. Between rounds, markNoticeRead is
 * called with the last key and the same lists are posted again, so the next candidate must be
 * picked.
 */
package com.android.duia.courses.factory

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.duia.courses.model.PublicClassBean
import com.android.duia.courses.viewmodel.CourseNoticeViewModel
import com.evdanix.ai_class.frame.ClassListBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The course-notice bubble gets the earliest unread entry (live first, own class before public, a begun booking as live). */
@RunWith(RobolectricTestRunner::class)
class CourseNoticeUtilTest {

    /**
     * Field.set with a null instance works here only because the field is static. If the field is
     * renamed, getDeclaredField throws NoSuchFieldException and the teardown fails the test.
     */
    @After
    fun forgetViewModel() {
        // CourseNoticeUtil keeps its view model in a static field: leave it unset for later tests.
        CourseNoticeUtil::class.java.getDeclaredField("viewModel").apply { isAccessible = true }.set(null, null)
    }

    /** The course notices broadcast to the activity from now on. */
    private fun noticesTo(activity: FragmentActivity): ArrayList<Intent> {
        // The list is returned live and fills as intents arrive. LocalBroadcastManager delivers
        // through a main-looper handler, so nothing lands in it until the looper is idled.
        val notices = ArrayList<Intent>()
        LocalBroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { notices.add(intent) }
        }, IntentFilter("COURSE_NOTICE_ACTION"))
        return notices
    }

    @Test
    fun earliestUnreadNoticeIsBroadcast() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val notices = noticesTo(activity)
        // The lists set below go on this activity-scoped instance, and the test expects
        // checkAndFetch to observe that same instance.
        val vm = ViewModelProvider(activity).get(CourseNoticeViewModel::class.java)
        CourseNoticeUtil.checkAndFetch(activity)

        // Class 20 comes first in the list and has a course today, yet class 12 with status 2 is
        // expected as the live notice, so list order does not decide.
        val living = ClassListBean().apply { classId = 12; todayCourseStatus = 2 }
        val later = ClassListBean().apply { classId = 20; todayCourseStatus = 1; isHasTodayCourse = true; todayCourseStartTime = 5_000_000 }
        vm.todayBookedPublicClasses.value = listOf(PublicClassBean().apply { id = 5; states = 1 })
        vm.myClassList.value = listOf(later, living)
        shadowOf(Looper.getMainLooper()).idle()
        // first() throws NoSuchElementException if nothing was broadcast. The key reads
        // id&kind&Living: here 12 with kind 0 for an own class, and later 5 with kind 1 for a
        // public class.
        var bundle = notices.first().getBundleExtra("COURSE_BUNDLE_NAME")!!
        assertEquals("12&0&Living", bundle.getString("COURSE_TAB_INDEX"))
        assertEquals("正在上课", bundle.getString("COURSE_NOTICE_CONTENT"))
        assertNotNull(bundle.getString("COURSE_NOTICE_AI_CLASS"))
        assertNull(bundle.getString("COURSE_NOTICE_PUBLIC_CLASS"))

        // Once read, the live own class gives way to the live public class.
        CourseNoticeUtil.markNoticeRead("12&0&Living", activity)
        // Cleared so that first() reads only this round's broadcast. New list instances are set so
        // that the model's observers fire again.
        notices.clear()
        vm.todayBookedPublicClasses.value = listOf(PublicClassBean().apply { id = 5; states = 1 })
        vm.myClassList.value = listOf(later, living)
        shadowOf(Looper.getMainLooper()).idle()
        bundle = notices.first().getBundleExtra("COURSE_BUNDLE_NAME")!!
        assertEquals("5&1&Living", bundle.getString("COURSE_TAB_INDEX"))
        assertNotNull(bundle.getString("COURSE_NOTICE_PUBLIC_CLASS"))

        // A booked public class that has begun counts as live.
        CourseNoticeUtil.markNoticeRead("5&1&Living", activity)
        notices.clear()
        // states is 0, but startTime is a millisecond string one minute in the past. The expected
        // key is then 6&1, with no &Living suffix, while the content matches the live notice's.
        vm.todayBookedPublicClasses.value = listOf(PublicClassBean().apply { id = 6; states = 0; startTime = (System.currentTimeMillis() - 60_000).toString() })
        vm.myClassList.value = listOf(later, living)
        shadowOf(Looper.getMainLooper()).idle()
        bundle = notices.first().getBundleExtra("COURSE_BUNDLE_NAME")!!
        assertEquals("6&1", bundle.getString("COURSE_TAB_INDEX"))
        assertEquals("正在上课", bundle.getString("COURSE_NOTICE_CONTENT"))
    }

    @Test
    fun noticeIsBroadcastForANewActivityAfterTheFirstIsDestroyed() {
        val first = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        CourseNoticeUtil.checkAndFetch(first.get())
        // Destroying the first activity clears its view model store. The second activity gets its
        // own model, and the test expects notices driven by that one.
        first.pause().stop().destroy()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val notices = noticesTo(activity)
        val vm = ViewModelProvider(activity).get(CourseNoticeViewModel::class.java)
        CourseNoticeUtil.checkAndFetch(activity)

        vm.myClassList.value = listOf(ClassListBean().apply { classId = 12; todayCourseStatus = 2 })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("12&0&Living", notices.first().getBundleExtra("COURSE_BUNDLE_NAME")!!.getString("COURSE_TAB_INDEX"))
    }
}
