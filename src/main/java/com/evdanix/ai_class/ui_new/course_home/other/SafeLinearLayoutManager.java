/*
 * Linear layout manager that catches an IndexOutOfBoundsException during child layout instead of
 * letting it crash the list.
 */
package com.evdanix.ai_class.ui_new.course_home.other;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表的行在布局时被增删（服务、模考卡片）：这次布局放弃，等下一次
 */
public class SafeLinearLayoutManager extends LinearLayoutManager {

    public SafeLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The failed pass is dropped and a new one is scheduled; if the error repeats, each
            // pass asks for another.
            requestLayout();
        }
    }
}
