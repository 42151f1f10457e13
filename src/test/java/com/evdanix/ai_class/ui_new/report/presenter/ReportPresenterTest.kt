/*
 * Checks how ReportPresenter turns a float score into display text, with the presenter built
 * around a view whose single callback does nothing.
 */
package com.evdanix.ai_class.ui_new.report.presenter

import com.evdanix.ai_class.ui_new.report.view.ReportView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Learning report: the score text. */
@RunWith(RobolectricTestRunner::class)
class ReportPresenterTest {
    private val presenter = ReportPresenter(object : ReportView {
        override fun updateLearnTime(time: Long?) {}
    })

    @Test
    fun scoreBelowOneIsCutToItsIntegerPart() {
        // 0.7 drops to "0", while 7.5 and 5 keep a decimal and show as "7.5" and "5.0".
        assertEquals("0", presenter.formatScore(0.7f))
        assertEquals("7.5", presenter.formatScore(7.5f))
        assertEquals("5.0", presenter.formatScore(5f))
    }
}
