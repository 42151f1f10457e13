/*
 * Serves a fixed list of course fragments to a ViewPager through FragmentStatePagerAdapter. The
 * page count, the pages and the tab titles all come straight from that list, and each title comes
 * from the fragment's own getTabTitle.
 */
package com.android.duia.courses.adapters

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.android.duia.courses.BaseFragment
import com.android.duia.courses.R

class CourseFragmentPagerAdapter<T : BaseFragment>(private var fragments: List<T>, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    private val unselectedIndicatorArray = arrayOf(
            R.drawable.ssx_course_ai_class_indicator,
            R.drawable.ssx_course_public_class_indicator,
            R.drawable.ssx_course_special_courses_indicator,
            R.drawable.ssx_course_system_class_indicator
    )

    /**
     * This returns the instance already held in the list rather than building a new one. The
     * position must be within the list's range.
     */
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence = fragments[position].getTabTitle()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }
}
