package com.evdanix.ssx.app_ssx.ui.living;

import android.os.Bundle;
import android.view.View;

import com.android.duia.courses.ui.CoursesMainFragment;
import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.lib_common.ssx.event.HomeTabEvent;
import com.evdanix.ssx.lib_common.ui.base.TabBaseFragment;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The Courses tab: hosts the courses module's page (CoursesMainFragment) and hands it the page to
 * open (selectTab, or a HomeTabEvent's sub tab) and the skus whose classes it lists (setSkuList, in
 * big-main order). Both are kept until the page exists. Its pages load again once the sku changed.
 */
public class CourseMainFragment extends TabBaseFragment {
    private static final String COURSES_TAG = "courses_main";
    private int selectedTab = -1;
    private final List<Integer> skuList = new ArrayList<>();
    private CoursesMainFragment coursesFragment;
    /** The sku the courses pages were last handed; -1 before the first hand-over. */
    private int shownSku = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The main screen shows the Courses tab (1) for this event; its sub tab is the page to open. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeTab(HomeTabEvent event) {
        if (event.getTabIndex() == 1) {
            selectTab(event.getSubIndex());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssx_fragment_course_main;
    }

    @Override
    protected void initView(View view) {
        coursesFragment = (CoursesMainFragment) getChildFragmentManager().findFragmentByTag(COURSES_TAG);
        if (coursesFragment == null) {
            coursesFragment = new CoursesMainFragment();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.ssx_fl_course_main_container, coursesFragment, COURSES_TAG)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        handOver();
    }

    @Override
    public void onTabSelected(int position) {
        handOver();
    }

    /** The courses page takes the tab and the skus only once its view is made. */
    private void handOver() {
        if (coursesFragment == null || coursesFragment.getView() == null) {
            return;
        }
        if (selectedTab >= 0) {
            coursesFragment.selectTab(selectedTab);
            selectedTab = -1;
        }
        if (!skuList.isEmpty()) {
            coursesFragment.setSharedClassIds(new ArrayList<>(skuList));
        }
        int sku = AppInfoUtils.getSkuId(requireContext());
        if (shownSku != -1 && sku != shownSku) {
            coursesFragment.refreshChildren();
        }
        shownSku = sku;
    }

    /** Which page of the courses tab to show (0 my classes, 1 public classes, ...). */
    public void selectTab(int index) {
        selectedTab = index;
        handOver();
    }

    public void setSkuList(List<Integer> skus) {
        skuList.clear();
        if (skus != null) {
            skuList.addAll(skus);
        }
        handOver();
    }

    public List<Integer> getSkuList() {
        return skuList;
    }
}
