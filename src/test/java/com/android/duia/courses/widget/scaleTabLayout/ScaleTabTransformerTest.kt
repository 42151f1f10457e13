/*
 * Binds a SlidingScaleTabLayout to a three-page ViewPager inside an activity's content view,
 * selects tab 2 without smooth scrolling and idles the main looper. It then checks that the titles
 * come from the adapter's getPageTitle, that the unselected tabs share a text size below the
 * selected one's, and that the tab widths match the layout's width fields.
 */
package com.android.duia.courses.widget.scaleTabLayout

import android.app.Activity
import android.os.Looper
import android.widget.LinearLayout
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The course tabs follow the pager; the current tab is the large, wide one. */
@RunWith(RobolectricTestRunner::class)
class ScaleTabTransformerTest {
    @Test
    fun theCurrentTabIsEnlarged() {
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pager = ViewPager(context)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 3
            override fun getPageTitle(position: Int) = "T$position"
            override fun isViewFromObject(view: View, o: Any) = view === o
            // Each page is a bare View added to the container and returned as its own key, matched
            // by identity in isViewFromObject.
            override fun instantiateItem(container: ViewGroup, position: Int) = View(context).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, o: Any) = container.removeView(o as View)
        }
        val tabs = SlidingScaleTabLayout(context)
        // Both views are attached so that layout and posted work run on the next idle.
        context.setContentView(LinearLayout(context).apply { addView(tabs); addView(pager) })
        tabs.setViewPager(pager)
        tabs.setCurrentTab(2, false)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("T0", "T1", "T2"), (0 until tabs.tabCount).map { tabs.getTitleView(it).text.toString() })
        val sizes = (0 until 3).map { tabs.getTitleView(it).textSize }
        assertEquals(sizes[0], sizes[1])
        assertEquals(true, sizes[2] > sizes[0])
        // The width fields are floats compared after toInt() truncation, so for example 120.7
        // becomes 120.
        assertEquals(tabs.otherSelectedWith.toInt(), tabs.getTabView(2).layoutParams.width)
        assertEquals(tabs.otherDefaultWith.toInt(), tabs.getTabView(1).layoutParams.width)
    }
}
