package com.evdanix.ssx.app_ssx.ui.living;

import android.view.View;

import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.lib_common.ui.base.TabBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The Courses tab: the container that hosts the courses module's page. It keeps the page to open
 * (selectTab) and the skus whose courses are listed (setSkuList, in big-main order).
 */
public class CourseMainFragment extends TabBaseFragment {
    private int selectedTab;
    private final List<Integer> skuList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.ssx_fragment_course_main;
    }

    @Override
    protected void initView(View view) {
    }

    /** Which page of the courses tab to show (0 my classes, 1 public classes, ...). */
    public void selectTab(int index) {
        selectedTab = index;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public void setSkuList(List<Integer> skus) {
        skuList.clear();
        if (skus != null) {
            skuList.addAll(skus);
        }
    }

    public List<Integer> getSkuList() {
        return skuList;
    }
}
