/*
 * Gives fragments a fixed setup order and an optional loading-state layout. onAttach keeps the
 * host Activity. onCreateView runs initDataBeforeView, inflates the layout, and then runs
 * findView, initView and initListener. onViewCreated then calls initDataAfterView, so data work
 * starts only once the view exists. initStateView picks a ProgressFrameLayout out of the root
 * view, and setStateView switches it among loading, content, empty and error.
 */
package com.evdanix.tool_core.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base of the fragments. The view is made by the template {@link #initDataBeforeView()}, inflate
 * {@link #getCreateViewLayoutId()}, {@link #findView}, {@link #initView}, {@link #initListener()};
 * {@link #initDataAfterView()} runs once the view is created.
 */
public abstract class DFragment extends RxFragment implements View.OnClickListener {

    /**
     * These codes run from 10 to 40. Any other value, such as 0, makes setStateView do nothing.
     */
    public static final int STATE_LOADING = 10;
    public static final int STATE_CONTENT = 20;
    public static final int STATE_EMPTY = 30;
    public static final int STATE_ERROR = 40;

    protected String tag = getClass().getSimpleName();
    protected Activity activity;
    protected View rootView;
    protected ProgressFrameLayout state_layout;

    public abstract int getCreateViewLayoutId();

    public abstract void initDataBeforeView();

    public abstract void findView(View view, Bundle savedInstanceState);

    public abstract void initView(View view, Bundle savedInstanceState);

    public abstract void initDataAfterView();

    public abstract void initListener();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // activity stays null when the context is not an Activity, and it is set only once the
        // fragment is attached.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        initDataBeforeView();
        // The layout is inflated with attachToRoot false, because the fragment framework adds the
        // returned view to the container itself.
        rootView = inflater.inflate(getCreateViewLayoutId(), container, false);
        // rootView is assigned before findView runs, so FBIF and initStateView work from findView
        // onward.
        findView(rootView, savedInstanceState);
        initView(rootView, savedInstanceState);
        initListener();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDataAfterView();
    }

    /** findViewById on this fragment's view, without a cast. */
    @SuppressWarnings("unchecked")
    public <T extends View> T FBIF(int id) {
        // Until onCreateView has run, rootView is null and every lookup returns null.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    /** Uses the ProgressFrameLayout with this id as {@link #state_layout}. */
    public void initStateView(int id) {
        state_layout = FBIF(id);
    }

    /** 10 loading, 20 content, 30 empty, 40 error. */
    public void setStateView(int state) {
        // Calls made before initStateView, or after an id that matched no view, are ignored.
        if (state_layout == null) {
            return;
        }
        switch (state) {
            case STATE_LOADING:
                state_layout.showLoading();
                break;
            case STATE_CONTENT:
                state_layout.showContent();
                break;
            case STATE_EMPTY:
                state_layout.showEmpty();
                break;
            case STATE_ERROR:
                state_layout.showError();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }
}
