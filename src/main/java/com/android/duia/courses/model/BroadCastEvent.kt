/*
 * Holds the shared string keys and integer type codes for course events: two enums pair each event
 * name with a fixed Int code, and the companion keeps constants whose values equal their own
 * names, plus one builder for a key scoped to a user and SKU.
 */
package com.android.duia.courses.model

class BroadCastEvent {
    enum class CourseEventType(val type: Int){
        /**
         * Codes run 1 to 4 in declaration order, so none of these entries carries the value 0.
         */
        LIVING(0x01),PAY_ORDER(0x02),PAY_DETAIL(0x03), BANNER(0x04)
    }
    enum class CourseConsultEvent(val type: Int){
        /**
         * Codes start at 1 here too, separate from the numbering in CourseEventType.
         */
        HALF_FREE(0x01), HALF_PAY(0x02)
    }
    companion object {
        /**
         * Joins both ids into one string, so userId 5 and skuId 12 give
         * COURSE_NOTICED_KEY_SET_USER_5_SKU_12; each user and SKU pair gets its own key.
         */
        fun getCourseNoticeKey(userId: Int,skuId:Int): String{
            return  "COURSE_NOTICED_KEY_SET_USER_" + userId+"_SKU_"+skuId
        }
        /*
        * 直播公告已预约广播key
        * */
        const val COURSE_NOTICE_ACTION = "COURSE_NOTICE_ACTION"
        /*
        * 直播公告对象key
        * */
        const val COURSE_NOTICE_CONTENT = "COURSE_NOTICE_CONTENT"
        /*
        * AI课已预约广播key
        * */
        const val COURSE_NOTICE_AI_CLASS = "COURSE_NOTICE_AI_CLASS"
        /*
        * 公开课已预约广播key
        * */
        const val COURSE_NOTICE_PUBLIC_CLASS = "COURSE_NOTICE_PUBLIC_CLASS"
        /*
        * 课程商品跳转key
        * */
        const val COURSE_EVENT_TYPE = "COURSE_EVENT_TYPE"
        /*
        * 课程商品订单key
        * classId
        * */
        const val COURSE_JUMP_ORDER = "COURSE_JUMP_ORDER"
        /*
        * 课程商品详情key
        * */
        const val COURSE_JUMP_DETAIL = "COURSE_JUMP_DETAIL"
        /*
        * 课程商品直播key
        * roomId
        * */
        const val COURSE_LIVE_EVENT = "COURSE_LIVE_EVENT"
        /*
        * 公开课已购买开启直播后，购买后的未购买主页事件key
        * */
        const val COURSE_ACTION = "COURSE_ACTION"
        /**
         * Like every constant here, its value is its own name, so keys stay distinct only while
         * the names do.
         */
        const val COURSE_TYPE = "COURSE_TYPE"
        const val COURSE_JUMP_BANNER = "COURSE_JUMP_BANNER"
        /*
        * 半价课程登录key
        * */
        const val COURSE_LOGIN_ACTION = "COURSE_LOGIN_ACTION"
        const val COURSE_SUBSCRIBE_ACTION = "COURSE_SUBSCRIBE_ACTION"
        /*
        * 课程商品其他不正常情况的key
        * bundleId
        * */
        const val COURSE_BUNDLE_NAME = "COURSE_BUNDLE_NAME"
        /*
        * 开始学习广播key
        * */
        const val COURSE_GO_STUDY_ACTION = "COURSE_GO_STUDY_ACTION"
        /*
        * 半价课程可跳转的课程详情广播key
        * */
        const val COURSE_CONSULT_ACTION = "COURSE_CONSULT_ACTION"
        /*
        * 跳转tab的唯一值
        * tabIndex
        * */
        const val COURSE_TAB_INDEX = "COURSE_TAB_INDEX"
        /*
        * 跳转banner的index
        * */
        const val COURSE_BANNER_POSITION = "COURSE_BANNER_POSITION"

    }
}
