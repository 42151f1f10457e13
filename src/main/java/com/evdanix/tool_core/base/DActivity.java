package com.evdanix.tool_core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.evdanix.tool_core.helper.ToastHelper;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the screens. onCreate runs the template in this order: {@link #initDataBeforeView()},
 * inflate {@link #getCreateViewLayoutId()}, {@link #initImmersionBar()}, {@link #findView},
 * {@link #initView}, {@link #initDataAfterView()}, {@link #initListener()}. Being an
 * RxAppCompatActivity it is a LifecycleProvider for requests bound to it.
 */
public abstract class DActivity extends RxAppCompatActivity implements View.OnClickListener {

    /** Loading layout states for {@link #setLoadingLayoutState(int)}. */
    public static final int STATE_LOADING = 0;
    public static final int STATE_CONTENT = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;

    protected String tag = getClass().getSimpleName();
    protected View rootView;
    private ProgressFrameLayout loadingLayout;

    public abstract int getCreateViewLayoutId();

    public abstract void initDataBeforeView();

    public abstract void findView(View view, Bundle savedInstanceState);

    public abstract void initView(View view, Bundle savedInstanceState);

    public abstract void initDataAfterView();

    public abstract void initListener();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDataBeforeView();
        rootView = LayoutInflater.from(this).inflate(getCreateViewLayoutId(), null);
        setContentView(rootView);
        initImmersionBar();
        findView(rootView, savedInstanceState);
        initView(rootView, savedInstanceState);
        initDataAfterView();
        initListener();
        if (hasSubscriber()) EventBus.getDefault().register(this);
    }

    /** Screens with @Subscribe methods receive their events while they exist. */
    private boolean hasSubscriber() {
        for (Method m : getClass().getMethods()) if (m.isAnnotationPresent(Subscribe.class)) return true;
        return false;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** A light status bar with dark icons; screens with a coloured header override this. */
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(android.R.color.white)
                .fitsSystemWindows(true).init();
    }

    /** findViewById without a cast. */
    @SuppressWarnings("unchecked")
    public <T extends View> T FBIA(int id) {
        return (T) findViewById(id);
    }

    public void showErrorTip(String tip) {
        ToastHelper.show(tip);
    }

    /** Uses the ProgressFrameLayout with this id for {@link #setLoadingLayoutState(int)}. */
    public void initLoadingView(int id) {
        loadingLayout = FBIA(id);
    }

    /** 0 loading, 1 content, 2 empty, 3 error. */
    public void setLoadingLayoutState(int state) {
        if (loadingLayout == null) {
            return;
        }
        switch (state) {
            case STATE_LOADING:
                loadingLayout.showLoading();
                break;
            case STATE_CONTENT:
                loadingLayout.showContent();
                break;
            case STATE_EMPTY:
                loadingLayout.showEmpty();
                break;
            default:
                loadingLayout.showError();
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }
}
