/*
 * Supplies the paper-type codes for homework: one obtained from a QbankConstants call each time it
 * is asked for, one fixed at 10.
 */
package com.evdanix.qbank_transfer.paper

import com.evdanix.qbank_transfer.QbankConstants

/**
 * 作业的试卷类型：班级家庭作业，课节（AI）作业。
 */
object PaperTypeHelper {
    @JvmStatic
    fun getHomeworkPaperType(): Int = QbankConstants.ResultCodes.QbankTransferHolder.homework()

    /** 课节作业记在AI作业之后的类型10，学习记录里与AI作业同名显示 */
    @JvmStatic
    fun getCourseHomeworkPaperType(): Int = 10
}
