package com.evdanix.ssx.app_ssx.adapters.home.holders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A home-feed section's holder: binds the section's payload. */
public abstract class AbsHolder<T> extends RecyclerView.ViewHolder {

    public AbsHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Context context, T data);
}
