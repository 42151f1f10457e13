/*
 * Marks a page transformer that ExtendTransformer can chain with others.
 */
package com.android.duia.courses.widget.tab;

import androidx.viewpager.widget.ViewPager;

public interface IViewPagerTransformer extends ViewPager.PageTransformer {
}
