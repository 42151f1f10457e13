/*
 * What LearnReportActivity exposes to its presenter: a learning time that may be null.
 */
package com.evdanix.ai_class.ui_new.report.view

/**
 * 学习报告页：显示学习时长
 */
interface ReportView {
    fun updateLearnTime(time: Long?)
}
