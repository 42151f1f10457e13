package com.evdanix.ai_class.ui_new.report.presenter

import android.app.Activity
import com.evdanix.ai_class.frame.ClassListBean
import com.evdanix.ai_class.ui.queryresult.QueryResultWebActivity
import com.evdanix.ai_class.ui_new.report.view.ReportView
import com.evdanix.library.prefs.SpHelper
import com.evdanix.tool_core.helper.AppContextHolder
import org.junit.After
import pay.clientZfb.paypost.creater.PayCallback
import pay.clientZfb.paypost.creater.PayCreater
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Learning report: the score text and the exam-result page opened for a class. */
@RunWith(RobolectricTestRunner::class)
class ReportPresenterTest {
    private val presenter = ReportPresenter(object : ReportView {
        override fun updateLearnTime(time: Long?) {}
    })

    private val hostCallback = PayCreater.getInstance().callBack

    @After
    fun restore() {
        AppContextHolder.init(null)
        PayCreater.getInstance().callBack = hostCallback
    }

    @Test
    fun scoreBelowOneIsCutToItsIntegerPart() {
        assertEquals("0", presenter.formatScore(0.7f))
        assertEquals("7.5", presenter.formatScore(7.5f))
        assertEquals("5.0", presenter.formatScore(5f))
    }

    @Test
    fun queryResultOpensWithTheWapAddressAndKeepsTheClass() {
        // The host's pay callback (no cookie sign-in) is maker code outside this commit.
        PayCreater.getInstance().callBack = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PayCallback::class.java))
        { _, method, _ -> if (method.name == "openCookie") false else null } as PayCallback
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        presenter.openQueryResult(activity, ClassListBean().apply { skuId = 3; classId = 41 })

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(QueryResultWebActivity::class.java.name, started.component!!.className)
        assertEquals(-333, started.getIntExtra("skuId", 0))
        assertTrue(started.getStringExtra("url")!!.isNotEmpty())
        assertEquals("3", SpHelper.getString(activity, "clr_skuId", null))
        assertEquals("41", SpHelper.getString(activity, "clr_classId", null))
    }
}
