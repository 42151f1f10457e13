package com.evdanix.ssx.lib_common.ssx.event;


/** Asks the main screen to show a tab (tabIndex) and, within it, a sub tab (subIndex). */
public class HomeTabEvent {

    private final int tabIndex;
    private final int subIndex;

    public HomeTabEvent(int tabIndex, int subIndex) {
        this.tabIndex = tabIndex;
        this.subIndex = subIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public int getSubIndex() {
        return subIndex;
    }
}
