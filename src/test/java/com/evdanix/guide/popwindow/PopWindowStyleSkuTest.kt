package com.evdanix.guide.popwindow

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.guide.R
import com.evdanix.guide.bean.GuideInfoBean.GuidePopOptionBean
import com.evdanix.guide.bean.PopWindowBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Guide sku dialog: titles and options shown; choosing one reports its position and closes the dialog. */
@RunWith(RobolectricTestRunner::class)
class PopWindowStyleSkuTest {

    @Test
    fun choosingAnOptionReportsItsPositionAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var chosen = -1
        val bean = PopWindowBean("", "选择科目", "Subject", listOf(GuidePopOptionBean(1, "会计", ""), GuidePopOptionBean(2, "金融", "")))
        val dialog = PopWindowStyleSku(bean, object : OnPopItemClickListener {
            override fun onItemClick(position: Int) { chosen = position }
        })
        dialog.show(activity.supportFragmentManager, "sku")
        shadowOf(Looper.getMainLooper()).idle()

        val window = dialog.dialog!!.window!!.decorView
        assertEquals("选择科目", window.findViewById<TextView>(R.id.tv_cn_desc).text.toString())
        val grid = window.findViewById<RecyclerView>(R.id.rv_category)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1000, grid.measuredHeight)
        assertEquals(2, grid.childCount)
        assertEquals("金融", grid.getChildAt(1).findViewById<TextView>(R.id.tv_item_text).text.toString())

        grid.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, chosen)
        assertNull(activity.supportFragmentManager.findFragmentByTag("sku"))
    }
}
