/*
 * Learning-record screen for one class. The class from the intent feeds both the pager of record
 * pages and the report request, and the presenter answers through updateLearnTime. Saving builds a
 * separate, detached report view, copies the class title and the shown study time into it, and has
 * the presenter write it to a PNG. The outcome arrives as a message to saveHandler, which shows a
 * toast on the main thread.
 */
package com.evdanix.ai_class.ui_new.report.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.evdanix.ai_class.R
import com.evdanix.ai_class.frame.ClassListBean
import com.evdanix.ai_class.ui_new.report.adapter.ReportPagerAdapter
import com.evdanix.ai_class.ui_new.report.presenter.ReportPresenter
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.helper.ToastHelper
import com.evdanix.tool_core.view.TitleView
import com.facebook.drawee.view.SimpleDraweeView
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.ScrollIndicatorView

/**
 * 班级的学习记录：学习报告（头像、学习时长、查成绩；报告另画一张保存成图片）和课程、作业、视频、题库四个记录页
 */
class LearnReportActivity : DActivity(), ReportView {

    private lateinit var classBean: ClassListBean
    private val presenter = ReportPresenter(this)
    private lateinit var timeView: TextView
    /**
     * A message with what equal to 1 means the report was saved; any other value shows the failure
     * toast.
     */
    private val saveHandler = Handler(Looper.getMainLooper()) { msg ->
        ToastHelper.show(if (msg.what == 1) "学习报告已保存" else "学习报告保存失败")
        true
    }

    override fun getCreateViewLayoutId(): Int = R.layout.ai_activity_learn_report

    override fun initDataBeforeView() {
        // Must run before initView and initListener read this lateinit field; a missing
        // "classBean" extra makes the !! throw.
        classBean = intent.getParcelableExtra("classBean")!!
    }

    override fun findView(view: View?, savedInstanceState: Bundle?) {
        (FBIA<TitleView>(R.id.title_view)).setMiddleTitle("学习记录", R.color.cl_303132)
            .setLeftImageClick(R.drawable.tc_v3_0_title_back_img_black) { finish() }
        timeView = FBIA(R.id.tv_report_time)
        presenter.showRoundAvatar(FBIA<SimpleDraweeView>(R.id.sdv_report_avatar))
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        val pager = IndicatorViewPager(FBIA<ScrollIndicatorView>(R.id.report_indicator), FBIA<ViewPager>(R.id.report_pager))
        pager.setAdapter(ReportPagerAdapter(supportFragmentManager, classBean))
    }

    override fun initDataAfterView() {
        presenter.requestReport(classBean.classId.toLong())
    }

    override fun initListener() {
        FBIA<View>(R.id.tv_report_save).setOnClickListener {
            // Not attached to any parent, so it is measured to the screen size before being saved.
            val report = layoutInflater.inflate(R.layout.ai_view_learn_report, null)
            report.findViewById<TextView>(R.id.tv_share_class).text = classBean.classTypeTitle
            report.findViewById<TextView>(R.id.tv_share_time).text = timeView.text
            presenter.measureView(report, resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
            presenter.saveViewAsImage(report, "learn_report_" + classBean.classId + ".png", saveHandler)
        }
        FBIA<View>(R.id.tv_report_query).setOnClickListener { presenter.openQueryResult(this, classBean) }
    }

    override fun updateLearnTime(time: Long?) {
        // Converts milliseconds to whole minutes, with null counted as 0; for example, 185000
        // gives 3.
        timeView.text = "已学习" + (time ?: 0) / 60000 + "分钟"
    }
}
