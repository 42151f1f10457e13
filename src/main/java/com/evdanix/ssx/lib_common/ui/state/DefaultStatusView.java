/*
 * Wraps a status layout, finding its message and picture views once, and turns a tap anywhere on
 * the layout into a retry call carrying the last state StatusLayoutManager set.
 */
package com.evdanix.ssx.lib_common.ui.state;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** A status page made of a layout with a message and a picture; a tap on it asks to retry. */
public class DefaultStatusView implements StatusView {

    private final View view;
    private final TextView message;
    private final ImageView image;
    private int tag;

    public DefaultStatusView(View view, int msgId, int imgId, final OnRetryListener listener) {
        this.view = view;
        this.message = view.findViewById(msgId);
        this.image = view.findViewById(imgId);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap does nothing; tag is read at tap time, so it reflects the
                // latest setTag.
                if (listener != null) {
                    listener.onRetry(tag);
                }
            }
        });
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Package-private; tag stays 0 until StatusLayoutManager sets it.
     */
    void setTag(int tag) {
        this.tag = tag;
    }

    public TextView getMessage() {
        return message;
    }

    public ImageView getImage() {
        return image;
    }
}
