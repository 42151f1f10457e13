/*
 * Hosts the course center's tabbed pages as a ViewPager of child BaseFragments kept in step with a
 * SlidingScaleTabLayout. onViewCreated builds the page list from companion flags, with the
 * my-class page first and then the public, special and system pages when their flags are true.
 * Each page reuses a fragment already registered under its class simple name. Tab and page
 * selection drive each other through setCurrentTab and onPageSelected, and refresh requests go
 * only to attached children. CourseHelper is initialised on every resume and destroyed with the
 * fragment, while companion state keeps shared class ids and section numbers readable from
 * elsewhere.
 */
package com.android.duia.courses.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.android.duia.courses.BaseFragment
import com.android.duia.courses.R
import com.android.duia.courses.adapters.CourseFragmentPagerAdapter
import com.android.duia.courses.model.GoodsBean
import com.android.duia.courses.net.CourseHelper
import com.android.duia.courses.widget.scaleTabLayout.SlidingScaleTabLayout
import com.android.duia.courses.widget.tab.TabSelectionListener
import com.evdanix.user.UserInfoHelper
import com.scwang.smartrefresh.layout.api.RefreshHeader
import kotlinx.android.synthetic.main.ssx_course_fragment_tab_host.*

/*
    课程中心入口 TAB
 */
class CoursesMainFragment : BaseFragment(), ViewPager.OnPageChangeListener {
    private lateinit var myClassFragment: SSXCourseAIClassFragment
    private lateinit var publicClassFragment: PublicClassFragment
    private lateinit var specialClassFragment: SpecialCoursesFragment
    private lateinit var systemClassFragment: SystemClassFragment
    private var myClassRefreshHandler: RefreshHeader? = null
    private var publicClassRefreshHandler: RefreshHeader? = null
    private var specialClassRefreshHandler: RefreshHeader? = null
    private var systemClassRefreshHandler: RefreshHeader? = null
    private val fragments = ArrayList<BaseFragment>()
    // Evaluated once per instance at construction: 0 (my class) when the user is logged in,
    // otherwise 1; it becomes the pager's first item in onViewCreated.
    private var selectedTab = if (UserInfoHelper.isLogin()) 0 else 1
    private lateinit var pagerAdapter: CourseFragmentPagerAdapter<BaseFragment>

    // Needs the view to exist, since tab_layout is resolved from the fragment's inflated layout.
    fun selectTab(tab: Int) {
        selectedTab = tab
        tab_layout.setCurrentTab(tab, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ssx_course_fragment_tab_host, container, false)
    }

    override fun onResume() {
        super.onResume()
        CourseHelper.manualInitial()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFragments()
        // Insertion order fixes page indices; with every flag true they are my class 0, public 1,
        // special 2, system 3, which collectNotifyItems relies on.
        fragments.add(myClassFragment)
        if (hasPublicClass) {
            fragments.add(publicClassFragment)
        }
        if (hasSpecialCourses) {
            fragments.add(specialClassFragment)
        }
        if (hasSystemClass) {
            fragments.add(systemClassFragment)
        }
        pagerAdapter = CourseFragmentPagerAdapter(fragments, childFragmentManager)
        ssx_course_vp_tab_host.adapter = pagerAdapter
        // Keeps every page alive off screen, so with 4 pages the limit is 4 and no child is torn
        // down while swiping.
        ssx_course_vp_tab_host.offscreenPageLimit = fragments.size
        ssx_course_vp_tab_host.currentItem = selectedTab
        ssx_course_vp_tab_host.addOnPageChangeListener(this)
        tab_layout.setViewPager(ssx_course_vp_tab_host)
        // Only selecting page 0 triggers a refresh; reselection is ignored.
        tab_layout.setOnTabSelectListener(object : TabSelectionListener {
            override fun onTabSelected(position: Int) {
                if (position == 0) {
                    refreshCurrentFragment()
                }
            }

            override fun onTabReselected(position: Int) {

            }

        })
    }

    override fun getPageName(): String {
        return ""
    }

    override fun refreshChildren() {
        fragments.forEach {
            // Skips children that are detached or not yet added, whose fragmentManager is null.
            if (!it.isDetached && it.fragmentManager != null) {
                it.refreshChildren()
            }
        }
    }

    fun refreshCurrentFragment() {
        // Same attachment check as refreshChildren, applied only to the page the pager currently
        // shows.
        if (!fragments[ssx_course_vp_tab_host.currentItem].isDetached && fragments[ssx_course_vp_tab_host.currentItem].fragmentManager != null) {
            fragments[ssx_course_vp_tab_host.currentItem].refreshChildren()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initFragments() {
        val tagMyClass = SSXCourseAIClassFragment::class.java.simpleName
        // Looks the fragment up by its class simple name first so an existing instance is reused,
        // and creates a new one only when the lookup returns null.
        myClassFragment = (findFragmentByTag(tagMyClass) ?: SSXCourseAIClassFragment()) as SSXCourseAIClassFragment
        myClassFragment.setRefreshHandler(myClassRefreshHandler)

        if (hasPublicClass) {
            val tagPublicClass = PublicClassFragment::class.java.simpleName
            publicClassFragment = (findFragmentByTag(tagPublicClass) ?: PublicClassFragment()) as PublicClassFragment
            publicClassFragment.setRefreshHandler(publicClassRefreshHandler)
        }

        if (hasSpecialCourses) {
            val tagSpecialClass = SpecialCoursesFragment::class.java.simpleName
            specialClassFragment = (findFragmentByTag(tagSpecialClass) ?: SpecialCoursesFragment()) as SpecialCoursesFragment
            specialClassFragment.setRefreshHandler(specialClassRefreshHandler)
        }

        if (hasSystemClass) {
            val tagSystemClass = SystemClassFragment::class.java.simpleName
            systemClassFragment = (findFragmentByTag(tagSystemClass)
                    ?: SystemClassFragment()) as SystemClassFragment
            systemClassFragment.setRefreshHandler(systemClassRefreshHandler)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    // Moves the tab indicator when the user swipes pages, mirroring tab clicks that move the
    // pager.
    override fun onPageSelected(position: Int) {
        tab_layout.setCurrentTab(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    // The result is cast to BaseFragment?, so a fragment of another type under the same tag throws
    // ClassCastException.
    private fun findFragmentByTag(tagMyClass: String): BaseFragment? {
        return parentFragmentManager.findFragmentByTag(tagMyClass) as BaseFragment?
    }

    // Pairs with CourseHelper.manualInitial in onResume.
    override fun onDestroy() {
        super.onDestroy()
        CourseHelper.destroy()
    }


    // Requires initFragments to have run, because reading the lateinit myClassFragment earlier
    // throws UninitializedPropertyAccessException; the ids are also stored in the companion for
    // getSharedClassIds.
    fun setSharedClassIds(ids: List<Int>) {
        myClassFragment.skuIds = ids
        sSharedClassIds = ids
    }

    fun collectNotifyItems() {
        HalfScreenNotifyFragment.NOTIFY_ITEMS.clear()
        // Assumes the page at index 2 is the special-courses fragment and keeps only goods that
        // are not purchased.
        val temp = (fragments[2] as SpecialCoursesFragment).getGoodsList().filter { !it.purchased }
        // activity status 2 groups come first, each sorted by price and class start
        val tempList1 = temp.filter { it.activityType == 0 || (it.activityType == 7 && it.activityStatus == 2) }.sortedWith(compareBy(GoodsBean::costPrice, GoodsBean::classStart))
        // Each group is ordered by costPrice, with classStart breaking ties between equal prices.
        val tempList3 = temp.filter { it.activityType == 4 && it.activityStatus == 2 }.sortedWith(compareBy(GoodsBean::costPrice, GoodsBean::classStart))
        val tempList5 = temp.filter { it.activityType == 8 && it.activityStatus == 2 }.sortedWith(compareBy(GoodsBean::costPrice, GoodsBean::classStart))

        // then the activity status 1 groups
        val tempList2 = temp.filter { it.activityType == 7 && it.activityStatus == 1 }.sortedWith(compareBy(GoodsBean::costPrice, GoodsBean::classStart))
        val tempList4 = temp.filter { it.activityType == 4 && it.activityStatus == 1 }.sortedWith(compareBy(GoodsBean::costPrice, GoodsBean::classStart))
        val tempList6 = temp.filter { it.activityType == 8 && it.activityStatus == 1 }.sortedWith(compareBy(GoodsBean::costPrice, GoodsBean::classStart))
        // For example, unpurchased goods A (type 4, status 2), B (type 0, status 1) and C (type 7,
        // status 1) end up as B, A, C, because type 0 joins the first group whatever its status.
        HalfScreenNotifyFragment.NOTIFY_ITEMS.addAll(tempList1)
        HalfScreenNotifyFragment.NOTIFY_ITEMS.addAll(tempList3)
        HalfScreenNotifyFragment.NOTIFY_ITEMS.addAll(tempList5)

        HalfScreenNotifyFragment.NOTIFY_ITEMS.addAll(tempList2)
        HalfScreenNotifyFragment.NOTIFY_ITEMS.addAll(tempList4)
        HalfScreenNotifyFragment.NOTIFY_ITEMS.addAll(tempList6)
    }

    // Companion values are shared by all instances of this fragment and outlive any single one.
    companion object {
        private var myClassSection = 5
        private var publicClassSection = 4
        private var specialCourseSection = 6
        /** The banner position of the system-class page. */
        private var bannerPosition = 1
        fun getBannerPosition() = bannerPosition
        fun getMyClassSection() = myClassSection
        fun getPublicClassSection() = publicClassSection
        fun getSpecialCourseSection() = specialCourseSection
        /**
         * Stays null until setSharedClassIds is called.
         */
        private var sSharedClassIds: List<Int>? = null
        fun getSharedClassIds() = sSharedClassIds
        private var hasPublicClass = true
        private var hasSystemClass = true
        private var hasSpecialCourses = true
    }
}
