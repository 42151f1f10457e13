/*
 * Combines any number of page transformers into one that can be set on a ViewPager. transformPage
 * hands each page and its position to every added transformer, in the order they were added.
 * getTransformers returns the live backing list, so changes made through it apply to later frames.
 */
package com.android.duia.courses.widget.tab;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager PageTransformer 设置到一个ViewPager上，依次调用所有添加的 IViewPagerTransformer
 */

public class ExtendTransformer implements ViewPager.PageTransformer {

    private ArrayList<IViewPagerTransformer> transformers = new ArrayList<>();

    public List<IViewPagerTransformer> getTransformers() {
        return transformers;
    }

    public void addTransformers(List<IViewPagerTransformer> transformers) {
        this.transformers.addAll(transformers);
    }

    @Override
    public void transformPage(View view, float position) {
        // With no transformers added, pages are left unchanged.
        if (transformers != null && transformers.size() > 0) {
            for (IViewPagerTransformer transformer : transformers) {
                transformer.transformPage(view, position);
            }
        }
    }
}
