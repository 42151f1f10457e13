package com.android.duia.courses.widget.tab;

/**
 * Receives page scroll progress for the tabs.
 */
public interface TabScrollListener {
    /**
     * position is the left of the two pages, and positionOffset runs from 0 to 1 toward
     * position+1.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
