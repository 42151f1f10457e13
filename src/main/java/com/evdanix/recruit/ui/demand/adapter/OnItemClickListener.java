package com.evdanix.recruit.ui.demand.adapter;

import android.view.View;

/** A click on a choice of the demand filter: the row view and its position. */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
