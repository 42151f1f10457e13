package com.evdanix.recruit.ui.address.adapter;

import android.view.View;

/** A click on a row of the city picker lists: the row view and its position. */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
