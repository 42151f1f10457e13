package com.android.duia.courses.factory

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.android.duia.courses.model.BroadCastEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** D4: the read-notice marks are kept per user and SKU in SSX_COURSE_PRF. */
@RunWith(RobolectricTestRunner::class)
class CourseSpUtilTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun readMarksAreKeptPerUserAndSku() {
        val key = BroadCastEvent.getCourseNoticeKey(7, 3)
        assertEquals("COURSE_NOTICED_KEY_SET_USER_7_SKU_3", key)
        assertNull(CourseSpUtil.getStringSet3(context, key))

        CourseSpUtil.putStringSet3(context, key, setOf("12&0&Living", "5&1"))

        assertEquals(setOf("12&0&Living", "5&1"), CourseSpUtil.getStringSet3(context, key))
        assertNull(CourseSpUtil.getStringSet3(context, BroadCastEvent.getCourseNoticeKey(3, 7)))
        assertEquals(0L, CourseSpUtil.getLong3(context, "missing"))
    }
}
