package com.evdanix.qbank_transfer

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.evdanix.qbank_transfer.bean.HomeExamInfosEntity
import com.evdanix.qbank_transfer.bean.TestChapterEntity
import com.evdanix.qbank_transfer.bean.list.PapersEntity

/**
 * 宿主与题库模块之间的中转：和 QbankInitHelper 一样，通过反射调用题库模块的
 * com.evdanix.qbank.api.QbankRouterHelper 的同名静态方法。
 * 题库模块不在时，取数据的请求回调 onFailure()，跳转只记日志。
 */
object QbankTransferHelper {

    private const val TAG = "QbankTransferHelper"
    private const val ROUTER_CLASS = "com.evdanix.qbank.api.QbankRouterHelper"

    /** 打开题库首页 */
    @JvmStatic
    fun toHomePage() {
        invoke("toHomePage")
    }

    /** 打开做题记录 */
    @JvmStatic
    fun toRecord(context: Context) {
        invoke("toRecord", context)
    }

    /** 打开错题本 */
    @JvmStatic
    fun toWrongQuestions(context: Context) {
        invoke("toWrongQuestions", context)
    }

    /** 打开我的收藏 */
    @JvmStatic
    fun toCollect(context: Context) {
        invoke("toCollect", context)
    }

    /** 打开章节练习列表 */
    @JvmStatic
    fun goChapter(fragment: Fragment) {
        invoke("goChapter", fragment)
    }

    /** 打开二级章节 */
    @JvmStatic
    fun goLv2Chapter(fragment: Fragment, chapterId: Long) {
        invoke("goLv2Chapter", fragment, chapterId)
    }

    /** 获取章节练习，chapterId 为 -1 时取全部一级章节 */
    @JvmStatic
    fun getTestChapter(fragment: Fragment, chapterId: Int, callback: QbankCallback<List<TestChapterEntity>>) {
        if (!invoke("getTestChapter", fragment, chapterId, callback)) {
            callback.onFailure()
        }
    }

    /** 按条件（subId、type…）获取试卷列表 */
    @JvmStatic
    fun getPapersList(fragment: Fragment, params: HashMap<String, Any>, callback: QbankCallback<PapersEntity>) {
        if (!invoke("getPapersList", fragment, params, callback)) {
            callback.onFailure()
        }
    }

    /** 获取考试日期信息 */
    @JvmStatic
    fun getExamInfos(fragment: Fragment, callback: QbankCallback<List<HomeExamInfosEntity>>) {
        if (!invoke("getExamInfos", fragment, callback)) {
            callback.onFailure()
        }
    }

    /**
     * 生成PDF作业：courseIds 为普通课节id，aiCourseUuids 为AI课节uuid（逗号分隔，可为空）
     */
    @JvmStatic
    fun pdfHomework(activity: AppCompatActivity, courseIds: String?, aiCourseUuids: String?, classId: Int,
                    extra: HashMap<String, Any>, callback: QbankCallback<String>) {
        if (!invoke("pdfHomework", activity, courseIds, aiCourseUuids, classId, extra, callback)) {
            callback.onFailure()
        }
    }

    /**
     * 调用题库模块的静态方法，成功调用返回 true
     */
    private fun invoke(name: String, vararg args: Any?): Boolean {
        return try {
            val router = Class.forName(ROUTER_CLASS)
            val method = router.methods.firstOrNull { it.name == name && it.parameterTypes.size == args.size }
                    ?: throw NoSuchMethodException("$ROUTER_CLASS.$name")
            method.invoke(null, *args)
            true
        } catch (e: Exception) {
            Log.e(TAG, "$name: 题库模块不可用 ($e)")
            false
        }
    }
}
