package com.evdanix.ssx.lib_common.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The holder of an item type a list does not know: an empty, zero-height row. */
public class UnknownViewHolder extends RecyclerView.ViewHolder {

    public UnknownViewHolder(Context context) {
        super(new View(context));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0));
    }
}
