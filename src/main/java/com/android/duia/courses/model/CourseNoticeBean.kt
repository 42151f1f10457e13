/*
 * Holds one notice entry with optional public-class or AI-class data, a time and a noticed flag.
 */
package com.android.duia.courses.model

import com.evdanix.ai_class.frame.ClassListBean

class CourseNoticeBean constructor (var id: String = "",var type: Int = 0,var publicClassBean: PublicClassBean? = null,var aiClassBean: ClassListBean? = null ,var time: Long = 0,var noticed:Boolean = false) {
    override fun toString(): String {
        // Leaves out both class payloads and the noticed flag.
        return "id->$id&&type->$type&&time->$time"
    }
}
