/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: the members the app calls, written from its callers. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Lays out an optional header above its content and an optional footer below it. Pulling the content down past
 * the header's height (or {@link #autoRefresh()}) refreshes; pulling up at the end loads more (when a listener
 * takes the load, so that one ends it). While refreshing
 * or loading, the header or footer stays in view until finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore = true, noMoreData;
    private int offset;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) header = (RefreshHeader) child;
            else if (child instanceof RefreshFooter && footer == null) footer = (RefreshFooter) child;
            else if (content == null) content = child;
        }
        if (footer == null) {          // as the library: a layout that declares no footer gets a default one
            footer = new ClassicsFooter(getContext());
            addView(footer.getView());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = child == content
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec))
                    : MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeight);
        }
        int contentHeight = content == null ? 0 : content.getMeasuredHeight();
        setMeasuredDimension(width, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? contentHeight : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int top = offset;
        if (content != null) content.layout(0, top, width, top + content.getMeasuredHeight());
        if (header != null) {
            View v = header.getView();
            v.layout(0, top - v.getMeasuredHeight(), width, top);
        }
        if (footer != null) {
            View v = footer.getView();
            int contentBottom = top + (content == null ? 0 : content.getMeasuredHeight());
            v.layout(0, contentBottom, width, contentBottom + v.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == RefreshState.None) {
            float dy = ev.getY() - downY;
            return (dy > 0 && enableRefresh && !canContentScroll(-1)) || (dy < 0 && canLoadMore() && !canContentScroll(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                // The content does not follow the finger here; only the state changes, so nothing
                // moves until release starts the refresh, whereas the library drags the content
                // and header along with the pull.
                if (dy > 0 && enableRefresh) {
                    setState(dy >= internalHeight(header) ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (dy < 0 && canLoadMore()) {
                    setState(-dy >= internalHeight(footer) ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToRefresh) startRefresh();
                else if (state == RefreshState.ReleaseToLoad) startLoadMore();
                else setState(RefreshState.None);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean canContentScroll(int direction) {
        return content != null && content.canScrollVertically(direction);
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && footer != null && loadMoreListener != null;
    }

    private static int internalHeight(RefreshInternal internal) {
        return internal == null ? 1 : Math.max(1, internal.getView().getMeasuredHeight());
    }

    private void setState(RefreshState newState) {
        if (newState == state) return;
        RefreshState old = state;
        state = newState;
        if (header != null) header.onStateChanged(this, old, newState);
        if (footer != null) footer.onStateChanged(this, old, newState);
    }

    private void startRefresh() {
        offset = header == null ? 0 : header.getView().getMeasuredHeight();
        setState(RefreshState.Refreshing);
        if (header != null) header.onStartAnimator(this, offset, offset);
        requestLayout();
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        int height = footer.getView().getMeasuredHeight();
        footer.onStartAnimator(this, height, height);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        // Ignored: with this on, the library loads more by itself when the list scrolls to its
        // end; here loading starts only from a pull up past the footer.
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        // Ignored: no over-scroll bounce is drawn here, unlike the library.
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) footer.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) return false;
        // Jumps straight to refreshing with the header fully shown; the library animates the pull
        // down first.
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing) {
            if (header != null) header.onFinish(this, success);
            setState(RefreshState.RefreshFinish);
        }
        // The content goes back to the top at once, with no closing animation or delay as in the
        // library.
        offset = 0;
        setState(RefreshState.None);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) {
            if (footer != null) footer.onFinish(this, success);
            setState(RefreshState.LoadFinish);
        }
        setState(RefreshState.None);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }
    /** Replaces the header (a header view given here becomes this layout's first child). */
    public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null && header.getView().getParent() == this) removeView(header.getView());
        header = newHeader;
        if (newHeader.getView().getParent() == null) addView(newHeader.getView(), 0);
        return this;
    }
}
