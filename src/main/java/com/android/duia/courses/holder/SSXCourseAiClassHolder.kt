package com.android.duia.courses.holder

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.duia.courses.R
import com.android.duia.courses.factory.DateFormatUtil
import com.evdanix.ai_class.frame.ClassListBean
import com.google.gson.GsonBuilder

/**
 * One of the user's classes in "my class": title, class number, study period and today's
 * lesson. A tap asks the host (COURSE_GO_STUDY_ACTION) to open the class; the class travels as
 * JSON under COURSE_NOTICE_AI_CLASS, as in the course notices.
 */
class SSXCourseAiClassHolder(itemView: View) : BaseHolder<ClassListBean>(itemView) {
    private val tvTitle = itemView.findViewById<TextView>(R.id.ssx_course_tv_ai_class_title)
    private val tvNo = itemView.findViewById<TextView>(R.id.ssx_course_tv_ai_class_no)
    private val tvPeriod = itemView.findViewById<TextView>(R.id.ssx_course_tv_ai_class_period)
    private val tvToday = itemView.findViewById<TextView>(R.id.ssx_course_tv_ai_class_today)

    companion object {
        @SuppressLint("InflateParams")
        fun newInstance(context: Context): SSXCourseAiClassHolder {
            return SSXCourseAiClassHolder(View.inflate(context, R.layout.ssx_course_item_ai_class, null))
        }
    }

    override fun update(item: ClassListBean) {
        tvTitle.text = item.classTypeTitle
        tvNo.text = item.classNo ?: ""
        tvPeriod.text = DateFormatUtil.formatDate(item.classStudentStartTime, "yyyy.MM.dd") + "-" +
            DateFormatUtil.formatDate(item.classStudentStopTime, "yyyy.MM.dd")
        tvToday.text = when {
            item.todayCourseStatus == 2 -> "正在上课"
            item.isHasTodayCourse -> DateFormatUtil.formatDate(item.todayCourseStartTime, "HH:mm") + "有课"
            else -> ""
        }
        tvToday.visibility = if (tvToday.text.isEmpty()) View.GONE else View.VISIBLE
        itemView.setOnClickListener {
            val intent = Intent("COURSE_GO_STUDY_ACTION")
            val bundle = Bundle()
            bundle.putString("COURSE_NOTICE_AI_CLASS", GsonBuilder().create().toJson(item, ClassListBean::class.java))
            intent.putExtra("COURSE_BUNDLE_NAME", bundle)
            LocalBroadcastManager.getInstance(itemView.context).sendBroadcast(intent)
        }
    }

    /** The list's spacing is left to its item decoration, so position and size change nothing here. */
    fun update(item: ClassListBean, position: Int, size: Int) {
        update(item)
    }
}
