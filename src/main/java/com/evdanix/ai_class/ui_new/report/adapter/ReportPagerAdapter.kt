/*
 * Supplies the four report tabs and their pages to an IndicatorViewPager. Tab titles are read from
 * string resources once, at construction, and their order gives each page its index. Each page
 * request builds a new LearnReportFragment that carries this index and the shared ClassListBean as
 * arguments.
 */
package com.evdanix.ai_class.ui_new.report.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evdanix.ai_class.R
import com.evdanix.ai_class.frame.ClassListBean
import com.evdanix.ai_class.ui_new.report.view.LearnReportFragment
import com.evdanix.tool_core.helper.AppContextHolder
import com.shizhefei.view.indicator.IndicatorViewPager

/**
 *学习报告 适配器
 */
class  ReportPagerAdapter(fm: FragmentManager?, classListBean:ClassListBean): IndicatorViewPager.IndicatorFragmentPagerAdapter(fm) {
  /**
   * The size of this list fixes the page count, so adding a title here also adds a page.
   */
  private val tabTitles = mutableListOf<String>()
  private val classListBean:ClassListBean

  init {
    tabTitles.add(AppContextHolder.getContext().getString(R.string.ai_report_sr_course))
    tabTitles.add(AppContextHolder.getContext().getString(R.string.ai_report_sr_work))
    tabTitles.add(AppContextHolder.getContext().getString(R.string.ai_report_sr_video))
    tabTitles.add(AppContextHolder.getContext().getString(R.string.ai_report_sr_qbank))
    this.classListBean = classListBean
  }

  override fun getViewForTab(position: Int, v: View?, container: ViewGroup): View? {
    // Reuses the recycled tab view when one is given. The layout's root must be a TextView for the
    // cast below to work.
    val convertView = v?:LayoutInflater.from(AppContextHolder.getContext()).inflate(
        R.layout.ai_view_report_tab, container, false)
    val textView = convertView as TextView
    textView.text = tabTitles[position]
    val textPaint = textView.paint
    // This is reset on every bind so that a reused tab view does not keep bold text.
    textPaint.isFakeBoldText = false
    return convertView
  }

  override fun getFragmentForPage(position: Int): Fragment? {
    val fragment = LearnReportFragment()
    val bundle = Bundle()
    // The fragment receives the keys "index" and "classBean". The index equals the tab position,
    // from 0 to 3.
    bundle.putInt("index",position)
    bundle.putParcelable("classBean",classListBean)
    fragment.arguments = bundle
    return fragment
  }

  /**
   * Because of this value, notifyDataSetChanged keeps pages that already exist instead of
   * rebuilding them.
   */
  override fun getItemPosition(`object`: Any): Int {
    //PagerAdapter.POSITION_UNCHANGED
    return -1
  }

  override fun getCount(): Int {
    return tabTitles.size
  }
}
