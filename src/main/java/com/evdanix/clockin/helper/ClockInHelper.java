package com.evdanix.clockin.helper;

import android.content.Context;
import android.view.View;

/** The daily clock-in page and what its buttons ask of the app (feedback, share, the shop tabs). */
public interface ClockInHelper {

    interface OnTabListener {
        void onTabClick(int position);
    }

    interface OnShareListener {
        void onShare(APPHead head);
    }

    void setFeedbackListener(View.OnClickListener listener);

    void setShareListener(OnShareListener listener);

    void setTabListener(OnTabListener listener);

    void startClockIn(Context context);
}
