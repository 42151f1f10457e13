/*
 * Drives the chapter list screen. readIntent must run first, because it stores learnParamBean and
 * mMold, which later requests dereference. loadChapters fetches chapters and keeps the list, and
 * checkAll, refreshCheckState and submitHomework then walk that list through each course's isCheck
 * flag. loadCourseExtra fetches details for one clicked course and hands a built map to the View.
 * The View is cast to LifecycleProvider to bind requests and to AppCompatActivity to submit, so
 * its implementation has to be both.
 */
package com.evdanix.ai_class.ui_new.list.presenter

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.evdanix.ai_class.entity.ClassChapterBeam
import com.evdanix.ai_class.entity.CourseExtraInfoBean
import com.evdanix.ai_class.entity.LearnParamBean
import com.evdanix.ai_class.hepler.AiClassHelper
import com.evdanix.ai_class.ui_new.list.model.ChapterModel
import com.evdanix.ai_class.ui_new.list.view.ChapterListContract
import com.evdanix.user.UserInfoHelper
import com.evdanix.qbank_transfer.QbankCallback
import com.evdanix.qbank_transfer.QbankTransferHelper
import com.evdanix.tool_core.helper.ToastHelper
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.tool_core.utils.NetworkChecker
import com.trello.rxlifecycle2.LifecycleProvider

/**
 * 章节列表模块 — Presenter 层
 *
 * 持有 Model 和 View 契约，负责章节与课程信息的请求、勾选状态以及 PDF 作业提交。
 */
class ChapterPresenter(val view: ChapterListContract.View) {

    /** 当前已加载到的章节数据（供提交、全选与勾选状态计算使用） */
    private var chapters: List<ClassChapterBeam>? = null

    /**
     * Sent as the mold request parameter. Because it is lateinit, readIntent must set it before
     * loadChapters runs.
     */
    lateinit var mMold: String

    /** 学习参数（从 Intent 中读取并保存） */
    var learnParamBean: LearnParamBean? = null
        private set

    private var model = ChapterModel()

    // region Intent 解析

    /**
     * 从 Intent 中读取学习参数与 mold
     */
    fun readIntent(intent: Intent) {
        // When the extra is absent, the View is told and learnParamBean stays null, but mold is
        // still read.
        val serializableExtra = intent.getSerializableExtra("learnParam")
        if (serializableExtra == null) {
            view.onLearnParamMissing()
        } else {
            learnParamBean = serializableExtra as LearnParamBean
        }
        mMold = intent.getStringExtra("mold")
    }

    // endregion

    // region 章节加载

    /**
     * 加载章节列表
     *
     * @param isFilter 是否只加载过滤后的课程
     */
    fun loadChapters(isFilter: Boolean) {
        val params = hashMapOf<String, Any>()
        // auditClassId is sent only when it is nonzero, and isFilter is sent as 1 or 0.
        params["classId"] = learnParamBean!!.classId
        if (learnParamBean!!.auditClassId != 0) {
            params["auditClassId"] = learnParamBean!!.auditClassId
        }
        params["userId"] = UserInfoHelper.getUserId()
        params["mold"] = mMold
        params["isFilter"] = if (isFilter) 1 else 0

        // Because the list is cleared first, the check and submit operations find no chapters
        // while this request is pending or when it comes back empty.
        chapters = null

        model.requestChapters(
            (view as LifecycleProvider<*>).bindToLifecycle(),
            params,
            object : BaseObserver<List<ClassChapterBeam>>() {
                override fun onSuccess(out: List<ClassChapterBeam>) {
                    // An empty result shows the empty state and leaves chapters null. A non-empty
                    // result is stored before the View receives that same list, so both share the
                    // course objects.
                    if (out.isEmpty()) {
                        view.showEmptyState(isFilter)
                    } else {
                        setChapters(out)
                        view.showChapters(out, isFilter)
                    }
                }

                // Both failure paths let the base observer run first and then show the load error
                // with the same filter flag.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.showLoadError(isFilter)
                }

                override fun onException(model: BaseModel<*>?) {
                    super.onException(model)
                    view.showLoadError(isFilter)
                }
            }
        )
    }

    // endregion

    // region 课程点击：加载附加信息

    /**
     * 点击课程后调用 — 请求课程附加信息，
     * 成功后通过 [ChapterListContract.View.onCourseExtraLoaded] 把 extraMap 传回 View。
     */
    fun loadCourseExtra(course: ClassChapterBeam.CourseListBean) {
        // When the network is unavailable, the same retry toast appears and no request is sent.
        if (NetworkChecker.isNetworkAvailable()) {
            val lifecycle = view as LifecycleProvider<*>
            val courseId = course.courseId

            model.requestCourseExtra(
                lifecycle.bindToLifecycle(),
                courseId,
                learnParamBean!!.classStudentId,
                learnParamBean!!.classTypeId,
                object : BaseObserver<CourseExtraInfoBean>() {
                    override fun onSuccess(out: CourseExtraInfoBean?) {
                        // success is always true on this path. The map is built by
                        // AiClassHelper.buildExtraMap from the possibly null response, the learn
                        // parameters and the course id.
                        val extraMap = AiClassHelper.buildExtraMap(out, learnParamBean, course.courseId) as HashMap<String, Any?>
                        view.onCourseExtraLoaded(true, course, extraMap)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        ToastHelper.showToast("数据获取失败，请点击重试")
                    }

                    override fun onException(model: BaseModel<*>?) {
                        super.onException(model)
                        ToastHelper.showToast("数据获取失败，请点击重试")
                    }
                }
            )
        } else {
            ToastHelper.showToast("数据获取失败，请点击重试")
        }
    }

    // endregion

    // region 全选 / 取消全选

    /**
     * 全选 / 取消全选
     */
    fun checkAll(isCheck: Boolean) {
        // Sets every course in every loaded chapter, then recomputes the flags so the View
        // updates. If no chapters are loaded, only the recompute runs.
        chapters?.let {
            for (chapterBean in it) {
                for (course in chapterBean.courseList) {
                    course.isCheck = isCheck
                }
            }
        }
        refreshCheckState()
    }

    fun refreshCheckState() {
        // Each flag starts true, and a single course in the opposite state clears it. With three
        // courses and one checked, both end false; with no courses, both stay true.
        var nonChecked = true
        var allChecked = true
        chapters?.let {
            for (chapterBean in it) {
                for (course in chapterBean.courseList) {
                    if (course.isCheck) nonChecked = false else allChecked = false
                }
            }
        }
        view.updateCheckAllState(nonChecked, allChecked)
    }

    // endregion

    // region PDF 作业提交

    fun setChapters(list: List<ClassChapterBeam>?) {
        chapters = list
    }

    /**
     * 提交 PDF 作业 — 遍历已勾选课程，aiStatus 为 0 的收集 courseId，其余收集 courseUUID，
     * 交给 QbankTransferHelper.pdfHomework
     */
    fun submitHomework() {
        chapters?.let {
            var builderAi: StringBuilder? = null
            var builder: StringBuilder? = null

            for (chapterBean in it) {
                for (course in chapterBean.courseList) {
                    if (course.isCheck) {
                        // Checked courses with aiStatus 0 add their courseId to builder, and the
                        // rest add their courseUUID to builderAi. Ids 12 and 15 at status 0 give
                        // "12,15", and a group with no checked course stays null.
                        if (course.aiStatus == 0) {
                            if (builder == null) {
                                builder = StringBuilder(course.courseId.toString())
                            } else {
                                builder.append("," + course.courseId)
                            }
                        } else {
                            if (builderAi == null) {
                                builderAi = StringBuilder(course.courseUUID)
                            } else {
                                builderAi.append("," + course.courseUUID)
                            }
                        }
                    }
                }
            }

            val extraMap = hashMapOf<String, Any>()
            // A nonzero auditClassId takes precedence over classId, both in extraMap and in the
            // class id argument below.
            val realClassId =
                if (learnParamBean!!.auditClassId != 0) learnParamBean!!.auditClassId else learnParamBean!!.classId
            extraMap["classId"] = realClassId
            extraMap["classtype"] = learnParamBean!!.classTypeId
            extraMap["classname"] = learnParamBean!!.className + learnParamBean!!.classNo
            extraMap["classImg"] = learnParamBean!!.classImg

            val activity = view as AppCompatActivity
            QbankTransferHelper.pdfHomework(
                activity,
                builder?.toString(),
                builderAi?.toString(),
                if (learnParamBean!!.auditClassId != 0) learnParamBean!!.auditClassId else learnParamBean!!.classId,
                extraMap,
                object : QbankCallback<String>() {
                    // Only success reaches the View. onFailure is empty, so the View gets no
                    // signal when a submission fails.
                    override fun onSuccess(data: String) {
                        view.onPdfHomeworkReady()
                    }

                    override fun onFailure() {
                        // 失败时不做处理
                    }
                }
            )
        }
    }

    // endregion
}
