package com.evdanix.recruit.ui.job.adapter;

import android.view.View;

/** A click on a row of the job picker lists: the row view and its position. */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
