package com.evdanix.ssx.lib_common.ui.state;

import android.view.View;

/** A page shown in place of the content (empty, error). */
public interface StatusView {

    View getView();

    /** Told when the user asks to try again; tag is the state that was shown. */
    interface OnRetryListener {
        void onRetry(int tag);
    }
}
