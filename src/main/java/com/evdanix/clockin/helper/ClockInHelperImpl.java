/*
 * Implements the clock-in helper with an activity built in code. startClockIn records the helper
 * in a static field and launches ClockInActivity, whose onCreate picks that helper up and wires
 * four buttons to its listeners. Listeners are read from the helper at click time, so a listener
 * set after startClockIn still takes effect. The last helper to call startClockIn is the one every
 * newly created page talks to.
 */
package com.evdanix.clockin.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The clock-in page of this build: it shows the day and offers the page's four buttons, which
 * call the listeners the app set (feedback, share, the two shop tabs).
 */
public class ClockInHelperImpl implements ClockInHelper {

    /**
     * Shared hand-off between startClockIn and ClockInActivity.onCreate; it is null if no helper
     * has started the page in this process, and then the buttons do nothing.
     */
    private static ClockInHelperImpl active;

    private View.OnClickListener feedbackListener;
    private OnShareListener shareListener;
    private OnTabListener tabListener;

    @Override
    public void setFeedbackListener(View.OnClickListener listener) {
        feedbackListener = listener;
    }

    @Override
    public void setShareListener(OnShareListener listener) {
        shareListener = listener;
    }

    @Override
    public void setTabListener(OnTabListener listener) {
        tabListener = listener;
    }

    @Override
    public void startClockIn(Context context) {
        active = this;
        Intent intent = new Intent(context, ClockInActivity.class);
        if (!(context instanceof Activity)) {
            // Android requires a new task when an activity is started from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static class ClockInActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Captured once, so this page keeps its helper even if another helper starts a later
            // page.
            final ClockInHelperImpl helper = active;
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            // The day is fixed when the page is created and is reused for the share title.
            final String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            TextView title = new TextView(this);
            title.setText("打卡 " + day);
            root.addView(title);
            // The tabs report positions 0 and 1; each listener is null-checked, so a missing one
            // makes the tap do nothing.
            addButton(root, "图书商城", v -> {
                if (helper != null && helper.tabListener != null) helper.tabListener.onTabClick(0);
            });
            addButton(root, "热销图书", v -> {
                if (helper != null && helper.tabListener != null) helper.tabListener.onTabClick(1);
            });
            addButton(root, "分享", v -> {
                if (helper != null && helper.shareListener != null) {
                    // The share carries only the title; content, image and link are empty strings.
                    helper.shareListener.onShare(new APPHead("打卡 " + day, "", "", ""));
                }
            });
            addButton(root, "意见反馈", v -> {
                if (helper != null && helper.feedbackListener != null) helper.feedbackListener.onClick(v);
            });
            setContentView(root);
        }

        private void addButton(LinearLayout root, String text, View.OnClickListener l) {
            Button b = new Button(this);
            b.setText(text);
            b.setOnClickListener(l);
            root.addView(b);
        }
    }
}
