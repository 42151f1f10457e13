/*
 * Builds its row in code, not from a layout: a plain TextView padded equally on every side, with
 * its text centred vertically in dark grey and its size wrapping the content both ways.
 */
package com.evdanix.ssx.app_ssx.adapters.home;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the home feed's small lists: one line of text. */
class SimpleTextHolder extends RecyclerView.ViewHolder {
    final TextView text;

    SimpleTextHolder(Context context) {
        super(new TextView(context));
        text = (TextView) itemView;
        // The cast truncates the pixel value; e.g. 8 dp at density 1.75 is exactly 14 px, and at
        // density 3 it is 24 px.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setTextColor(0xff333333);
        text.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
    }
}
