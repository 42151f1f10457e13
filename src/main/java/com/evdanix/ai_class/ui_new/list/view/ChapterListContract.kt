package com.evdanix.ai_class.ui_new.list.view

import com.evdanix.ai_class.entity.ClassChapterBeam

/**
 * 章节列表模块 — View 契约
 */
interface ChapterListContract {

    /**
     * Implementations must also be a LifecycleProvider and an AppCompatActivity, because
     * ChapterPresenter casts the view to both. isFilter passes back the flag of the request that
     * produced each result.
     */
    interface View {
        /** 显示章节列表 */
        fun showChapters(chapters: List<ClassChapterBeam>, isFilter: Boolean)

        /** 章节数据为空 */
        fun showEmptyState(isFilter: Boolean)

        /** 数据加载失败 */
        fun showLoadError(isFilter: Boolean)

        /** 课程附加信息加载完成，带回 extraMap */
        fun onCourseExtraLoaded(
            success: Boolean,
            course: ClassChapterBeam.CourseListBean,
            extraMap: HashMap<String, Any?>
        )

        /** 更新勾选状态（nonChecked / allChecked 都由 Presenter 判定后传入） */
        fun updateCheckAllState(nonChecked: Boolean, allChecked: Boolean)

        /** Intent 中缺少学习参数 */
        fun onLearnParamMissing()

        /** PDF 作业提交成功 */
        fun onPdfHomeworkReady()
    }
}
