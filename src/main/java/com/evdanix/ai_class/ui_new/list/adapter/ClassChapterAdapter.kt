/*
 * Renders a two-level list in which each outer row is a chapter, and the row whose chapterId
 * equals expandedChapterId shows its courses in a nested RecyclerView run by the inner
 * ClassCourseAdapter. Both levels inflate the same row layout and switch its views on or off for
 * their level. The fields expandedChapterId, expandedPosition and editMode are only read during
 * binding, so a caller changes them and then has the rows rebound before anything shows. Course
 * clicks from any nested list go to the one registered OnCourseClickListener.
 */
package com.evdanix.ai_class.ui_new.list.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.ai_class.R
import com.evdanix.ai_class.entity.ClassChapterBeam

/**
 * 章节/课程列表 Adapter
 *
 * 两层结构：
 * - 外层：章节（可展开）
 * - 内层：课程列表（ClassCourseAdapter）
 *
 * 通过 [setEditMode] 切换课程右侧的勾选图标，通过 [setOnCourseClickListener]
 * 监听课程点击事件。
 */
class ClassChapterAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.ai_class_chapter_item) {

    /** 当前展开的章节位置（-1 表示无展开） */
    var expandedPosition = -1

    /** 当前展开的章节 ID（-1 表示无展开，convert 中据此决定是否展开该章节的课程列表） */
    var expandedChapterId = -1

    /** 是否处于编辑模式（右侧显示勾选图标） */
    private var editMode = false

    /** 课程点击回调 */
    private var listener: OnCourseClickListener? = null

    /**
     * Only stores the flag. The inner adapter reads it in convertCourse, so course icons change
     * only when those rows are bound again.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    fun setOnCourseClickListener(listener: OnCourseClickListener?) {
        this.listener = listener
    }

    interface OnCourseClickListener {
        fun onCourseClick(adapter: BaseQuickAdapter<ClassChapterBeam.CourseListBean, *>, view: View, position: Int)
    }

    /**
     * Items are held as Any and cast here, so the data list must contain only ClassChapterBeam
     * entries or nulls.
     */
    override fun convert(holder: BaseViewHolder, item: Any?) {
        convertChapter(holder, item as ClassChapterBeam?)
    }

    private fun convertChapter(helper: BaseViewHolder, chapter: ClassChapterBeam?) {
        // Every bind puts the shared layout back into chapter form: it hides the count and removes
        // textview1 and the right image, because a recycled holder may still carry an earlier
        // state.
        helper.setText(
            R.id.class_qbank_list_chapter_name,
            chapter?.chapterName
        )
            .setVisible(R.id.class_qbank_list_chapter_num, false)
            .setGone(R.id.textview1, false)
            .setGone(R.id.class_qbank_list_right_img, false)

        // The matching row gets the minus icon, its connector views and the nested course list.
        // Every other row gets the add icon, and its list is gone.
        if (chapter != null && expandedChapterId == chapter.chapterId) {
            helper.setVisible(R.id.class_qbank_list_chapter_course, true)
                .setVisible(R.id.class_qbank_list_chapter_vertical2, true)
                .setImageResource(
                    R.id.class_qbank_list_chapter_icon,
                    R.drawable.class_qbank_list_minus
                )
                .setVisible(R.id.class_qbank_list_chapter_line, true)
                .setVisible(R.id.class_qbank_list_chapter_vertical2, true)

            // Each bind of an expanded row builds a new layout manager and ClassCourseAdapter.
            // Course state such as isCheck therefore lives in the chapter's CourseListBean
            // objects, not in the nested adapter.
            val recyclerCourse =
                helper.getView<RecyclerView>(R.id.class_qbank_list_chapter_course)
            recyclerCourse.layoutManager = LinearLayoutManager(mContext)
            val classCourseAdapter = ClassCourseAdapter()
            recyclerCourse.adapter = classCourseAdapter
            classCourseAdapter.setOnItemClickListener { adapter, view, position ->
                listener?.onCourseClick(
                    adapter as BaseQuickAdapter<ClassChapterBeam.CourseListBean, *>,
                    view,
                    position
                )
            }
            classCourseAdapter.setNewData(chapter.courseList)
        } else {
            helper.setGone(R.id.class_qbank_list_chapter_course, false)
                .setVisible(R.id.class_qbank_list_chapter_vertical2, false)
                .setImageResource(
                    R.id.class_qbank_list_chapter_icon,
                    R.drawable.class_qbank_list_add
                )
                .setVisible(R.id.class_qbank_list_chapter_line, true)
        }

        // The last chapter hides its line and vertical2 unless expandedPosition equals its
        // position. With 5 chapters, position 4 hides them because 4 + 1 == 5, but it keeps them
        // if expandedPosition is 4.
        if (data.size == helper.layoutPosition + 1 && expandedPosition != helper.layoutPosition) {
            helper.setVisible(R.id.class_qbank_list_chapter_line, false)
                .setVisible(R.id.class_qbank_list_chapter_vertical2, false)
        }
    }

    /**
     * 内层课程列表 Adapter
     */
    inner class ClassCourseAdapter :
        BaseQuickAdapter<Any, BaseViewHolder>(R.layout.ai_class_chapter_item) {

        override fun convert(holder: BaseViewHolder, item: Any?) {
            convertCourse(holder, item as ClassChapterBeam.CourseListBean?)
        }

        private fun convertCourse(helper: BaseViewHolder, course: ClassChapterBeam.CourseListBean?) {
            helper.setImageResource(
                R.id.class_qbank_list_chapter_icon,
                R.drawable.ai_shape_course_dot
            )
                .setText(R.id.class_qbank_list_chapter_name, course?.courseName)
                .setText(
                    R.id.class_qbank_list_chapter_num,
                    course?.workNumber.toString()
                )
                .setVisible(R.id.class_qbank_list_chapter_vertical1, true)

            // In edit mode the right image follows the course's isCheck flag. Outside edit mode it
            // always shows the more icon.
            if (editMode) {
                if (course!!.isCheck) {
                    helper.setImageResource(
                        R.id.class_qbank_list_right_img,
                        R.drawable.class_qbank_list_check
                    )
                } else {
                    helper.setImageResource(
                        R.id.class_qbank_list_right_img,
                        R.drawable.class_qbank_list_nocheck
                    )
                }
            } else {
                helper.setImageResource(
                    R.id.class_qbank_list_right_img,
                    R.drawable.class_qbank_list_more
                )
            }

            // Here data is the nested adapter's own list, so only the last course of a chapter
            // drops its line and vertical2. With 3 courses, position 2 hides them.
            if (data.size == helper.layoutPosition + 1) {
                helper.setVisible(R.id.class_qbank_list_chapter_line, false)
                    .setVisible(R.id.class_qbank_list_chapter_vertical2, false)
            }
        }
    }
}
