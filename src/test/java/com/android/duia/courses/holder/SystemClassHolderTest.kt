package com.android.duia.courses.holder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.duia.courses.R
import com.android.duia.courses.model.GoodsBean
import com.facebook.drawee.backends.pipeline.Fresco
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** D3: a goods row shows its price and buyers, and a tap asks the host for the goods' detail page. */
@RunWith(RobolectricTestRunner::class)
class SystemClassHolderTest {
    @Test
    fun rowShowsGoodsAndTapOpensDetail() {
        val context = RuntimeEnvironment.getApplication()
        Fresco.initialize(context)
        val holder = SystemClassHolder.newInstance(context)
        val good = GoodsBean().apply { id = 31; name = "会计实务"; realPrice = 199f; respStuNum = 12; classStart = Long.MAX_VALUE }
        holder.update(good)
        val v = holder.itemView
        assertEquals("¥199", v.findViewById<TextView>(R.id.ssx_course_tv_system_class_price).text.toString())
        assertEquals("12人购买", v.findViewById<TextView>(R.id.ssx_course_tv_system_class_bought_num).text.toString())

        var got: Bundle? = null
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) { got = intent.getBundleExtra("COURSE_BUNDLE_NAME") }
        }, IntentFilter("COURSE_ACTION"))
        v.findViewById<android.view.View>(R.id.ssx_course_v_system_class_bg).performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(31, got!!.getInt("COURSE_JUMP_DETAIL"))
        assertEquals(3, got!!.getInt("COURSE_EVENT_TYPE"))
    }
}
