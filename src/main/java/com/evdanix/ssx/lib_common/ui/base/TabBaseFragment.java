package com.evdanix.ssx.lib_common.ui.base;

/**
 * A fragment that is one tab of the main screen. The main screen tells it onTabEnter,
 * onTabLeave and onTabReselect; these call onTabSelected, onTabUnselected and onTabReselected,
 * which subclasses override.
 */
public abstract class TabBaseFragment extends BaseFragment {

    private boolean tabShown;

    public void onTabEnter(int position) {
        tabShown = true;
        onTabSelected(position);
    }

    public void onTabLeave(int position) {
        tabShown = false;
        onTabUnselected(position);
    }

    public void onTabReselect(int position) {
        onTabReselected(position);
    }

    public void onTabSelected(int position) {
    }

    public void onTabUnselected(int position) {
    }

    public void onTabReselected(int position) {
    }

    public boolean isTabShown() {
        return tabShown;
    }
}
