package com.evdanix.ssx.app_ssx.ui.main;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.ssx.lib_common.ssx.bean.BigMainBean;
import com.evdanix.ssx.lib_common.ssx.event.ReserveCourseEvent;
import com.evdanix.ssx.lib_common.ssx.event.TabDotEvent;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * The main screen (SSXMainActivity) and its tab presenter (MainPresenter).
 */
public interface MainContract {

    interface View {
        /** The sku (big-main) list for the drawer. */
        void updateMainList(List<BigMainBean> data);

        /** The presenter's name for updateMainList. */
        default void showBigMainList(List<BigMainBean> data) {
            updateMainList(data);
        }

        void requestCalendarPermission();
    }

    interface Presenter {
        void bindView(View view, FragmentActivity activity);

        void initThirdParty();

        void setupTabs(TabLayout tabLayout);

        void onTabDotEvent(TabDotEvent event);

        void clearLoginCallback();

        void observeSubjects();

        void onCourseTabSelected();

        void onTabSelected(int position, TabLayout.Tab tab);

        void onTabUnselected(TabLayout.Tab tab);

        void onDestroy();

        int getCurrentTab();

        void reserveCourse(ReserveCourseEvent bean);

        void loadCourseStatus();

        void switchSku(int sku);

        void loadSubjectData();

        void openAppMarket();

        /** The drawer's praise entry: rate the app in the market. */
        default void onPraiseClick() {
            openAppMarket();
        }

        void refreshAll();
    }
}
