/*
 * Callbacks through which a presenter delivers records, section titles, empty state and network
 * errors.
 */
package com.evdanix.ai_class.ui_new.report.view

interface LearnReportView {
    fun showRecords(list: List<Any>, index: Int, noMore: Boolean, loadMore: Boolean)
    fun setTitleMap(titles: HashMap<Int, String>)
    fun showEmpty()
    fun showNetError()
}
