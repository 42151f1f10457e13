package com.evdanix.recruit.ui.records.adapter;

import android.view.View;

/** A click on a sent-resume row: the row view and its position. */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
