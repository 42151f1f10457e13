/*
 * Serializable holder for one public class: ids, title, timing, live and playback ids, teacher
 * data, subscribe count and flags, with class-state codes in the companion.
 */
package com.android.duia.courses.model

import java.io.Serializable

class PublicClassBean : Serializable {
    var id: Long = 0
    var title: String? = null
    var teacherName //老师名字
            : String? = null
    var states = 0
    var startDate //开始时间毫秒值
            : Long = 0
    var startTime: String? = null
    var endTime: String? = null
    var liveId: String? = null
    var ccliveId: String? = null
    var recordRoomId: String? = null
    var livePicUrl: String? = null
    var subscribeNum //已预约
            = 0
    var operatorCompany // 运营公司 1 环企 2 安卓
            = 0
    var ccPlaybackId //回放ID
            : String? = null
    var authorityUserId: String? = null
    /**
     * Typed Any?, so readers must check its runtime type before comparing it with the 0 or 1 in
     * the note.
     */
    var hasQuizz: Any? = null // 0有测试， 1无测试   添加错题用
    var paperId: String? = null
    var state //1老师在线，2上课，3下课 4休息
            = 0
    var isAppointment //是否预约
            = false
    var teacherId //用于获取老师评价列表
            : String? = null
    val teacherOriImg //老师头像
            : String? = null
    var istoday = false //是否显示今天日期
    var isGroup //是否拼图（0单图1两张拼图）
            = false

    /**
     * These codes run 0 to 2, a different scale from the 1 to 4 codes noted on state.
     */
    companion object {
        //未开课
        const val CLASS_STATE_NOT_STARTED = 0
        //上课中
        const val CLASS_STATE_IN_CLASS = 1
        //下课
        const val CLASS_STATE_FINISHED = 2
    }
}
