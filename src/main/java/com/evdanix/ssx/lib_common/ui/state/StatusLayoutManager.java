/*
 * Switches a FrameLayout between its content and its status pages. setErrorView and setEmptyView
 * attach and hide each page; setState then shows at most one page, shows the content only for
 * state 0, stamps DefaultStatusView pages with the state for retries, and tells the listener last.
 */
package com.evdanix.ssx.lib_common.ui.state;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows one of content, empty, error or loading in a FrameLayout: the content view (found by id)
 * stays in the layout and is hidden while a status page covers it.
 */
public class StatusLayoutManager {

    public static final int STATE_CONTENT = 0;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_LOADING = 3;

    public interface OnStatusChangeListener {
        void onContentShown();

        void onEmptyShown();

        void onErrorShown();

        void onLoadingShown();
    }

    private final FrameLayout container;
    private final View content;
    private StatusView errorView;
    private StatusView emptyView;
    private OnStatusChangeListener listener;
    /**
     * Stays -1 until the first setState; getState returns it as is.
     */
    private int state = -1;

    public StatusLayoutManager(FrameLayout container, int contentViewId) {
        this.container = container;
        this.content = container.findViewById(contentViewId);
    }

    public void setErrorView(StatusView view) {
        errorView = attach(view);
    }

    public void setEmptyView(StatusView view) {
        emptyView = attach(view);
    }

    private StatusView attach(StatusView view) {
        View v = view.getView();
        // A page that already has a parent is not moved into this container, though it is still
        // hidden.
        if (v.getParent() == null) {
            container.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        }
        v.setVisibility(View.GONE);
        return view;
    }

    public void setOnStatusChangeListener(OnStatusChangeListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    /** 0 content, 1 empty, 2 error, 3 loading (content hidden, no page). */
    public void setState(int state) {
        this.state = state;
        // content is null when the id is not found in the container; then only the pages change.
        if (content != null) {
            content.setVisibility(state == STATE_CONTENT ? View.VISIBLE : View.GONE);
        }
        show(emptyView, state == STATE_EMPTY, state);
        show(errorView, state == STATE_ERROR, state);
        if (listener == null) {
            return;
        }
        switch (state) {
            case STATE_CONTENT:
                listener.onContentShown();
                break;
            case STATE_EMPTY:
                listener.onEmptyShown();
                break;
            case STATE_ERROR:
                listener.onErrorShown();
                break;
            // Every other value, 3 or any unknown number, reports loading; the content and both
            // pages are then hidden.
            default:
                listener.onLoadingShown();
        }
    }

    private static void show(StatusView view, boolean visible, int state) {
        if (view == null) {
            return;
        }
        // Both pages get the new state, even the one being hidden, so a retry reports the current
        // state.
        if (view instanceof DefaultStatusView) {
            ((DefaultStatusView) view).setTag(state);
        }
        view.getView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
