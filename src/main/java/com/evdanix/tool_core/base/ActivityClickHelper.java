package com.evdanix.tool_core.base;

import android.view.View;

/** Callback types shared by screens, dialogs and {@code ClickHelper}. */
public class ActivityClickHelper {

    /** A click on a view; a View.OnClickListener, so it can be set on any view. */
    public interface OnClickCallback extends View.OnClickListener {
        @Override
        void onClick(View view);
    }

    /** Called when a delay or a timer tick runs out, with the tick count. */
    public interface OnDelayCallback {
        void onDelay(Long aLong);
    }
}
