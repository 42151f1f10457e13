/*
 * Fetches a student's class-learning records (local watch history, homework, question-bank
 * practice and course extra info) and groups them by age. Each network loader builds a
 * ClassLearnApi service through ServiceGenerator, applies RxSchedulers.compose() and subscribes an
 * observer that forwards onSuccess, onError and onException to the caller's MVPModelCallbacks.
 * Homework responses pass through mergeHomeworks before reaching the caller. mergeHomeworks flags
 * and timestamps both regular and AI entries, then sorts them newest first with the shared
 * HwDateComparator. buildTimeLabels expects such a newest-first list and marks the indexes where
 * the past-week section and the older section begin.
 */
package com.evdanix.ai_class.ui_new.report.classlearn

import com.evdanix.ai_class.api.ClassLearnApi
import com.evdanix.ai_class.entity.ClassLearnHWBean
import com.evdanix.ai_class.entity.ClassLearnHWorkBean
import com.evdanix.ai_class.entity.ClassLearnTkuBean
import com.evdanix.ai_class.entity.CourseExtraInfoBean
import com.evdanix.ai_class.entity.VideoRecordingBean
import com.evdanix.user.UserInfoHelper
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator
import com.evdanix.tool_core.utils.DateUtils
import com.evdanix.videotransfer.VideoTransferHelper
import com.evdanix.videotransfer.entity.UploadBean
import java.util.Collections
import java.util.Comparator
import java.util.HashMap

class ClassLearnReportModel {
    /**
     * 获取本地听课记录
     */
    fun loadUploadList(i: Int): List<UploadBean> {
        // Reads local watch records for the current user, whose id is converted to Int for the
        // helper. It passes 50 and the caller's i through unchanged, and substitutes an empty list
        // when the helper returns null, so callers never receive null.
        return VideoTransferHelper.getInstance()
            .getVideoWatchInfo(UserInfoHelper.getUserId().toInt(), 50, i) ?: arrayListOf()
    }

    /**
     * 加载作业数据
     */
    fun loadHomework(
        userId: Long,
        classId: Long,
        status: Int,
        scheduleSerialNum: String,
        pageNum: Int,
        startTime: Long,
        endTime: Long,
        callback: MVPModelCallbacks<List<ClassLearnHWorkBean>>
    ) {
        // Arguments follow the order that getHomeworkList takes, which differs from this method's
        // parameter order, so reorder them with care. The callback is told only after the response
        // has been merged and sorted.
        ServiceGenerator.getService(ClassLearnApi::class.java)
            .getHomeworkList(
                scheduleSerialNum,
                status,
                userId,
                pageNum,
                startTime,
                classId,
                endTime
            )
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<ClassLearnHWBean>() {
                override fun onSuccess(baseBean: ClassLearnHWBean?) {
                    dispatchSuccess(baseBean as ClassLearnHWBean?)
                }

                // super.onError runs first so the base observer's own handling happens before the
                // caller is notified; onException below follows the same order.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.onError(e)
                }

                protected fun dispatchSuccess(bean: ClassLearnHWBean?) {
                    callback.onSuccess(mergeHomeworks(bean))
                }

                override fun onException(model: BaseModel<*>?) {
                    super.onException(model)
                    callback.onException(model as BaseModel<List<ClassLearnHWorkBean>>?)
                }
            })
    }

    /*获取题库练习列表*/
    fun loadTkuList(
        type: Int,
        id: Long,
        pageNum: Int,
        pageSize: Int,
        callback: MVPModelCallbacks<List<ClassLearnTkuBean>>
    ) {
        // Results go to TkuListObserver, which forwards the list unchanged.
        ServiceGenerator.getService(ClassLearnApi::class.java)
            .getTkuList(
                type,
                id,
                pageNum,
                pageSize
            )
            .compose(RxSchedulers.compose())
            .subscribe(TkuListObserver(callback))
    }

    /* 获取课程附加信息 */
    fun loadExtraInfo(
        courseId: Int,
        classStudentId: Int,
        classTypeId: Int,
        callbacks: MVPModelCallbacks<CourseExtraInfoBean>
    ) {
        // ExtraInfoObserver forwards the parsed bean to callbacks.
        ServiceGenerator.getService(ClassLearnApi::class.java)
            .getCourseExtraInfo(
                courseId,
                classStudentId,
                classTypeId
            )
            .compose(RxSchedulers.compose())
            .subscribe(ExtraInfoObserver(callbacks))
    }

    /* construct labels */
    fun buildTimeLabels(list: List<*>): HashMap<Int, String> {
        // Maps list indexes to section headers. Index 0 gets "近一周" when the first item is within
        // the last week, otherwise "更早". In the first case, the first item older than a week gets
        // "更早" at its index and the method returns. The list is assumed to be newest first, and
        // every element must be of the first item's type, since each is cast. Example: times
        // now−1d, now−3d, now−10d, now−12d give {0: 近一周, 2: 更早}. An empty list or an unrecognised
        // first type yields an empty map.
        val labels = hashMapOf<Int, String>()
        val oneWeek = oneWeekAgo()
        if (list.size > 0) {
            when (list[0]) {
                is UploadBean -> {
                    val first = list[0] as UploadBean
                    if (first.updateTime >= oneWeek) {
                        labels[0] = "近一周"
                        list.forEach {
                            val uploadBean = it as UploadBean

                            // Because the list is newest first, the first older item is where the
                            // older section begins, and the early return skips the rest.
                            if (uploadBean.updateTime < oneWeek) {
                                labels[list.lastIndexOf(it)] = "更早"
                                return labels
                            }
                        }
                    } else {
                        labels[0] = "更早"
                    }
                }
                is VideoRecordingBean -> {
                    val first = list[0] as VideoRecordingBean
                    if (first.updateTime >= oneWeek) {
                        labels[0] = "近一周"
                        list.forEach {
                            val videoRecordingBean = it as VideoRecordingBean

                            if (videoRecordingBean.updateTime < oneWeek) {
                                labels[list.lastIndexOf(it)] = "更早"
                                return labels
                            }
                        }
                    } else {
                        labels[0] = "更早"
                    }
                }
                is ClassLearnHWorkBean -> {
                    val first = list[0] as ClassLearnHWorkBean
                    // Homework and practice items carry their time as a text date, so it is parsed
                    // to milliseconds with the same pattern before comparing.
                    if (DateUtils.dateToMillis(
                            first.doTitleTime,
                            "yyyy-MM-dd HH:mm:ss"
                        ) >= oneWeek
                    ) {
                        labels[0] = "近一周"

                        list.forEach {
                            if ((it as ClassLearnHWorkBean)
                                    .doTitleTime.let { d ->
                                        DateUtils.dateToMillis(
                                            d,
                                            "yyyy-MM-dd HH:mm:ss"
                                        )
                                    } < oneWeek
                            ) {
                                labels[list.lastIndexOf(it)] =
                                    "更早"
                                return labels
                            }
                        }
                    } else {
                        labels[0] = "更早"
                    }
                }
                is ClassLearnTkuBean -> {
                    val first = list[0] as ClassLearnTkuBean
                    if (DateUtils.dateToMillis(
                            first.doTitleTime,
                            "yyyy-MM-dd HH:mm:ss"
                        ) >= oneWeek
                    ) {
                        labels[0] = "近一周"

                        list.forEach {
                            if ((it as ClassLearnTkuBean)
                                    .doTitleTime.let { d ->
                                        DateUtils.dateToMillis(
                                            d,
                                            "yyyy-MM-dd HH:mm:ss"
                                        )
                                    } < oneWeek
                            ) {
                                labels[list.lastIndexOf(it)] =
                                    "更早"
                                return labels
                            }
                        }
                    } else {
                        labels[0] = "更早"
                    }
                }

            }
        }


        return labels
    }

    private fun oneWeekAgo(): Long {//毫秒值
        // 7*24*60*60*1000 = 604,800,000 ms, evaluated as Int, which fits below Int.MAX_VALUE
        // before being subtracted from the Long clock.
        return System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000
    }

    /**
     * The comparator holds no state, so one instance is reused across merges.
     */
    private val hwComparator = HwDateComparator()

    /**
     * merge homework and ai homework lists, newest first
     */
    fun mergeHomeworks(bean: ClassLearnHWBean?): MutableList<ClassLearnHWorkBean> {
        // A null bean or empty sub-lists give an empty list rather than null.
        val list = mutableListOf<ClassLearnHWorkBean>()
        bean?.apply {
            if (this.list != null && this.list.size > 0) {
                for (chw in this.list) {
                    // The AI flag tells regular entries from AI ones once they are mixed. dotime
                    // is parsed once here so the comparator compares numbers instead of reparsing
                    // text.
                    chw.setAItype(false)
                    chw.dotime = DateUtils.dateToMillis(chw.doTitleTime, "yyyy-MM-dd HH:mm:ss")
                    list.add(chw)
                }
            }
            if (this.ailist != null && this.ailist.size > 0) {
                for (chwai in this.ailist) {
                    chwai.setAItype(true)
                    chwai.dotime = DateUtils.dateToMillis(chwai.doTitleTime, "yyyy-MM-dd HH:mm:ss")
                    list.add(chwai)
                }
            }
        }
        // Collections.sort is stable, so entries with equal dotime keep their insertion order,
        // with regular entries ahead of AI ones.
        Collections.sort(list, hwComparator)
        return list
    }

    /**
     * Orders homework by dotime descending. Example: dotime 2000 against 1000 returns -1, placing
     * 2000 first.
     */
    class HwDateComparator : Comparator<ClassLearnHWorkBean> {

        override fun compare(o1: ClassLearnHWorkBean, o2: ClassLearnHWorkBean): Int {
            return compareDoTime(o1, o2)
        }

        fun compareDoTime(o1: ClassLearnHWorkBean, o2: ClassLearnHWorkBean): Int {
            if (o1.dotime > o2.dotime) {
                return -1
            } else if (o1.dotime == o2.dotime) {
                return 0
            } else if (o1.dotime < o2.dotime) {
                return 1
            }
            return 0
        }
    }


    /**
     * Passes a successful CourseExtraInfoBean to callbacks. In onException and onError, the base
     * observer's handling runs before the callback.
     */
    class ExtraInfoObserver(private val callbacks: MVPModelCallbacks<CourseExtraInfoBean>) :
        BaseObserver<CourseExtraInfoBean>() {

        override fun onSuccess(baseBean: CourseExtraInfoBean?) {
            dispatchSuccess(baseBean as CourseExtraInfoBean)
        }

        protected fun dispatchSuccess(str: CourseExtraInfoBean) {
            callbacks.onSuccess(str)
        }

        override fun onException(model: BaseModel<*>?) {
            super.onException(model)
            callbacks.onException(model as BaseModel<CourseExtraInfoBean>?)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            callbacks.onError(e)
        }
    }

    /**
     * Forwards the practice list to callbacks as received. On errors and exceptions, the base
     * observer runs first.
     */
    class TkuListObserver(private val callbacks: MVPModelCallbacks<List<ClassLearnTkuBean>>) :
        BaseObserver<List<ClassLearnTkuBean>>() {

        @Suppress("UNCHECKED_CAST")
        override fun onSuccess(baseEntity: List<ClassLearnTkuBean>?) {
            dispatchSuccess(baseEntity as MutableList<ClassLearnTkuBean>?)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            callbacks.onError(e)
        }

        protected fun dispatchSuccess(list: MutableList<ClassLearnTkuBean>?) {
            callbacks.onSuccess(list)
        }

        override fun onException(model: BaseModel<*>?) {
            super.onException(model)
            callbacks.onException(model as BaseModel<List<ClassLearnTkuBean>>?)
        }

    }
}
