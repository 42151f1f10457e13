/*
 * Shows an inflated image spun continuously: an ObjectAnimator turns its rotation from 0 to -360
 * degrees, linearly, every 500 ms, restarting forever. The footer calls startAnimator and
 * stopAnimator as loading begins and ends.
 */
package com.evdanix.recruit.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evdanix.recruit.R;

public class RefreshFotterLoadingView extends FrameLayout {
    private final int duration = 500;
    ImageView iv_loading_rotor;
    private ObjectAnimator animator;

    public RefreshFotterLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshFotterLoadingView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout to the frame, so findViewById searches
        // the inflated content.
        iv_loading_rotor = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.recruit_refreshfooter_loadingview, this).findViewById(R.id.loadingview);
        animator = ObjectAnimator.ofFloat(iv_loading_rotor, "rotation", 0, -360);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(duration);
    }

    public void startAnimator() {
        // Rebuilds image and animator if either is missing, inflating the layout into this frame
        // again before starting; otherwise isStarted keeps a running animation from restarting at
        // 0.
        if (animator==null || iv_loading_rotor==null){
            iv_loading_rotor = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.recruit_refreshfooter_loadingview, this).findViewById(R.id.loadingview);
            animator = ObjectAnimator.ofFloat(iv_loading_rotor, "rotation", 0, -360);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setDuration(duration);
            animator.start();
        }else {
            if (animator.isStarted())return;
            animator.start();
        }
    }

    public void stopAnimator() {
        if (animator!=null && iv_loading_rotor!=null) {
            // Cancel leaves the image at whatever angle it had reached; the next start begins
            // again from 0.
            animator.cancel();
        }
    }
}
