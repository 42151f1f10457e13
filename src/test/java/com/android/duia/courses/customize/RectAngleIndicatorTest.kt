/*
 * A Robolectric test builds a banner with a three-item adapter, attaches the indicator, measures
 * it with no size limits and checks its measured width and height against its own config.
 */
package com.android.duia.courses.customize

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.duia.courses.customize.banner.Banner
import com.android.duia.courses.customize.banner.adapter.BannerAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The banner's dot bar is as wide as its pages need: one selected bar plus the normal ones and the gaps. */
@RunWith(RobolectricTestRunner::class)
class RectAngleIndicatorTest {
    @Test
    fun widthFollowsThePageCount() {
        val context = RuntimeEnvironment.getApplication()
        val indicator = RectAngleIndicator(context)
        val banner = Banner(context)
        banner.setIndicator(indicator, false)
        // Three items give three pages: one drawn selected and two normal, with a space between
        // each neighbouring pair, two spaces in all.
        banner.setAdapter(object : BannerAdapter<String, RecyclerView.ViewHolder>(listOf("a", "b", "c")) {
            override fun onCreateHolder(parent: ViewGroup?, viewType: Int) = object : RecyclerView.ViewHolder(View(context)) {}
            override fun onBindView(holder: RecyclerView.ViewHolder?, data: String?, position: Int, size: Int) {}
        })
        // UNSPECIFIED on both axes leaves the indicator free to report the size it wants, not one
        // clipped by a parent.
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        indicator.measure(unspecified, unspecified)
        val c = indicator.config
        assertEquals(2 * c.normalWidth + 2 * c.indicatorSpace + c.selectedWidth, indicator.measuredWidth)
        assertEquals(c.height, indicator.measuredHeight)
    }
}
