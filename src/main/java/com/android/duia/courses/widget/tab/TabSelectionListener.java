package com.android.duia.courses.widget.tab;

/**
 * Interface definition for a callback to be invoked when a tab is selected or reselected.
 */
public interface TabSelectionListener {
    void onTabSelected(int position);

    /**
     * A repeat selection of the current tab arrives here rather than in onTabSelected.
     */
    void onTabReselected(int position);
}
