package com.evdanix.ssx.lib_common.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/** Told when an item of a list is tapped. */
public interface ItemClickListener<T> {

    /** A listener that does nothing (for lists nobody listens to). */
    @SuppressWarnings("rawtypes")
    ItemClickListener EMPTY = new ItemClickListener() {
        @Override
        public void onItemClick(RecyclerView.ViewHolder holder, Object item, int position) {
        }
    };

    void onItemClick(RecyclerView.ViewHolder holder, T item, int position);
}
