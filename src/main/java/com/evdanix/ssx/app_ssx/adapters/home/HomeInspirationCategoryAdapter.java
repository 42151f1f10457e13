/*
 * Lists picture categories by name as text rows through TextListAdapter. A tap hands the category
 * and the row's adapter position at tap time to the single listener set through
 * setOnCategoryClickListener. While no listener is set, taps do nothing. Setting a new listener
 * replaces the previous one.
 */
package com.evdanix.ssx.app_ssx.adapters.home;

import android.content.Context;
import android.view.View;

import com.evdanix.ssx.lib_common.ssx.bean.PicCategories;

import java.util.List;

/** The picture categories (灵感) of the home page; a tap is handed to the listener with its position. */
public class HomeInspirationCategoryAdapter extends TextListAdapter<PicCategories> {

    public interface OnCategoryClickListener {
        void onItemClick(PicCategories item, int position);
    }

    private OnCategoryClickListener listener;

    public HomeInspirationCategoryAdapter(Context context, List<PicCategories> items) {
        super(items);
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    String text(PicCategories item, int position) {
        return item.getName();
    }

    @Override
    void onItemClick(View view, PicCategories item, int position) {
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }
}
