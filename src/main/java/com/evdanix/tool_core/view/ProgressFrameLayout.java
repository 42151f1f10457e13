package com.evdanix.tool_core.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A FrameLayout that shows either its own children (content) or one state panel in their place:
 * loading (a spinner), empty or error (picture, title, text; a click on the panel retries).
 */
public class ProgressFrameLayout extends FrameLayout {

    public static final String DEFAULT_EMPTY = "暂无数据";
    public static final String DEFAULT_ERROR = "网络异常，点击重试";

    private LinearLayout stateView;
    private ProgressBar progressBar;
    private ImageView stateImage;
    private TextView stateTitle;
    private TextView stateContent;
    private String state = "content";
    private final Map<View, Integer> savedVisibility = new HashMap<>();

    public ProgressFrameLayout(Context context) {
        this(context, null);
    }

    public ProgressFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void ensureStateView() {
        if (stateView != null) {
            return;
        }
        Context c = getContext();
        stateView = new LinearLayout(c);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        stateView.setBackgroundColor(Color.WHITE);
        progressBar = new ProgressBar(c);
        stateImage = new ImageView(c);
        stateTitle = new TextView(c);
        stateTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        stateTitle.setTextColor(0xff333333);
        stateTitle.setGravity(Gravity.CENTER);
        stateContent = new TextView(c);
        stateContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        stateContent.setTextColor(0xff999999);
        stateContent.setGravity(Gravity.CENTER);
        stateView.addView(progressBar);
        stateView.addView(stateImage);
        stateView.addView(stateTitle);
        stateView.addView(stateContent);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void setContentVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateView) {
                if (visible) {
                    Integer saved = savedVisibility.remove(child);
                    child.setVisibility(saved != null ? saved : VISIBLE);
                } else {
                    if (!savedVisibility.containsKey(child)) {
                        savedVisibility.put(child, child.getVisibility());
                    }
                    child.setVisibility(GONE);
                }
            }
        }
        if (stateView != null) {
            stateView.setVisibility(visible ? GONE : VISIBLE);
        }
    }

    private void showState(String newState, boolean loading, int drawable, String title, String content,
                           final OnClickListener listener) {
        ensureStateView();
        state = newState;
        setContentVisible(false);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        stateImage.setVisibility(drawable != 0 ? VISIBLE : GONE);
        if (drawable != 0) {
            stateImage.setImageResource(drawable);
        }
        stateTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        stateTitle.setText(title);
        stateContent.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        stateContent.setText(content);
        stateView.setOnClickListener(listener);
        stateView.setClickable(listener != null);
    }

    public void showContent() {
        state = "content";
        setContentVisible(true);
    }

    public void showLoading() {
        showState("loading", true, 0, null, null, null);
    }

    public void showEmpty() {
        showEmpty(0, DEFAULT_EMPTY, null, null);
    }

    public void showEmpty(String title) {
        showEmpty(0, title, null, null);
    }

    public void showEmpty(String title, OnClickListener listener) {
        showEmpty(0, title, null, listener);
    }

    public void showEmpty(int drawable, String title, String content, OnClickListener listener) {
        showState("empty", false, drawable, title, content, listener);
    }

    public void showError() {
        showError(0, DEFAULT_ERROR, null, null);
    }

    public void showError(OnClickListener listener) {
        showError(0, DEFAULT_ERROR, null, listener);
    }

    public void showError(int drawable, String title, String content, OnClickListener listener) {
        showState("error", false, drawable, title, content, listener);
    }

    public boolean isContent() {
        return "content".equals(state);
    }

    public boolean isLoading() {
        return "loading".equals(state);
    }

    public boolean isEmpty() {
        return "empty".equals(state);
    }

    public boolean isError() {
        return "error".equals(state);
    }
}
