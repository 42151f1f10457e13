package com.evdanix.ssx.app_ssx.ui.home.contract;

/** The home content page as its presenter drives it. */
public interface HomeContentContract {

    interface View {
        /** Redraws one section (a BaseHomeBean view type). */
        void refreshSection(int viewType);

        void refreshAll();
    }
}
