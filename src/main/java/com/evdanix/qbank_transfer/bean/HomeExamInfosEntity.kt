/*
 * Plain exam-date holder; Java sees it as isNextYear() and setNextYear().
 */
package com.evdanix.qbank_transfer.bean

/**
 * 考试日期信息。type 1：ext为考试月份（nextYear表示今年已考过）；type 3：ext为剩余天数。
 */
class HomeExamInfosEntity {
    var cityCode: Int = 0
    var type: Int = 0
    var isNextYear: Boolean = false
    var ext: String? = null
}
