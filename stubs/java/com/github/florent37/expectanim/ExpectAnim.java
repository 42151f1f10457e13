// Stands in for ExpectAnim (com.github.florent37:expectanim, which no registry serves), with the
// members the app calls: views are given expectations; start() animates them there, setPercent()
// puts them part of the way, reset() puts them back as they were before.
package com.github.florent37.expectanim;

import android.animation.ValueAnimator;
import android.view.View;

import com.github.florent37.expectanim.core.Expectation;
import com.github.florent37.expectanim.listener.AnimationStartListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExpectAnim {

    private final Map<View, List<Expectation>> expectations = new LinkedHashMap<>();
    private final List<AnimationStartListener> startListeners = new ArrayList<>();
    private final Map<View, float[]> starts = new LinkedHashMap<>();
    private View current;
    private long duration = 300;
    private ValueAnimator animator;

    public ExpectAnim expect(View view) {
        current = view;
        if (!expectations.containsKey(view)) {
            expectations.put(view, new ArrayList<Expectation>());
        }
        return this;
    }

    public ExpectAnim toBe(Expectation... list) {
        expectations.get(current).addAll(Arrays.asList(list));
        return this;
    }

    public ExpectAnim toAnimation() {
        return this;
    }

    public ExpectAnim setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public ExpectAnim addStartListener(AnimationStartListener listener) {
        startListeners.add(listener);
        return this;
    }

    public void start() {
        captureStarts();
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                apply((Float) animation.getAnimatedValue());
            }
        });
        for (AnimationStartListener listener : startListeners) {
            listener.onAnimationStart(this);
        }
        animator.start();
    }

    public void setPercent(float percent) {
        captureStarts();
        apply(percent);
    }

    public void reset() {
        if (animator != null) {
            animator.cancel();
        }
        apply(0f);
        starts.clear();
    }

    private void captureStarts() {
        if (!starts.isEmpty()) {
            return;
        }
        for (View view : expectations.keySet()) {
            // Only alpha, translation and scale are captured and animated here, all linearly; the
            // library's expectations can also rotate a view, for one, which this stub cannot.
            starts.put(view, new float[]{view.getAlpha(), view.getTranslationX(), view.getTranslationY(),
                    view.getScaleX(), view.getScaleY()});
        }
    }

    private void apply(float percent) {
        for (Map.Entry<View, float[]> e : starts.entrySet()) {
            View view = e.getKey();
            float[] start = e.getValue();
            float[] end = start.clone();
            for (Expectation expectation : expectations.get(view)) {
                expectation.apply(view, start, end);
            }
            view.setAlpha(start[0] + (end[0] - start[0]) * percent);
            view.setTranslationX(start[1] + (end[1] - start[1]) * percent);
            view.setTranslationY(start[2] + (end[2] - start[2]) * percent);
            view.setScaleX(start[3] + (end[3] - start[3]) * percent);
            view.setScaleY(start[4] + (end[4] - start[4]) * percent);
        }
    }
}
