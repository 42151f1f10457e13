/*
 * Footer for a SmartRefreshLayout pull-up-to-load list: a centred row with a text label and a
 * RefreshFotterLoadingView spinner to its right. The layout's callbacks drive it: onStateChanged
 * swaps the label, onStartAnimator shows and spins the spinner, and onFinish stops it and asks for
 * a pause before retracting. setNoMoreData sets a flag that blocks all three from touching label
 * or spinner. In FixedBehind style only, colours tint the footer, and on ReleaseToLoad its
 * background is lent to the refresh layout until state None.
 */
package com.evdanix.recruit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.R;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class RefreshFooter extends LinearLayout implements com.scwang.smartrefresh.layout.api.RefreshFooter {

    public static String REFRESH_FOOTER_PULLUP = "上拉加载更多";
    public static String REFRESH_FOOTER_RELEASE = "释放立即加载";
    public static String REFRESH_FOOTER_LOADING = "正在努力为您加载";
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    public static String REFRESH_FOOTER_ALLLOADED = "全部加载完成";

    private SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    private TextView mBottomText;
    private RefreshFotterLoadingView loadingView;
    /**
     * Holds the refresh layout's original background while the footer's is lent to it; null means
     * nothing to restore.
     */
    private Runnable restoreRunable;
    /**
     * True once setNoMoreData(true) applied; freezes the label on the all-loaded text and keeps
     * the spinner hidden.
     */
    private boolean mLoadmoreFinished = false;

    public RefreshFooter(Context context) {
        this(context, null);
    }

    public RefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    @SuppressLint("RestrictedApi")
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        setGravity(Gravity.CENTER);
        setMinimumHeight(DensityUtil.dp2px(60));
        // The label is built with the footer's own AttributeSet and style, so XML attributes on
        // the footer also reach it; the colour, size and text set next override those.
        mBottomText = new AppCompatTextView(context, attrs, defStyleAttr);
        mBottomText.setTextColor(0xff666666);
        mBottomText.setTextSize(16);
        mBottomText.setText(REFRESH_FOOTER_PULLUP);
        addView(mBottomText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        loadingView = new RefreshFotterLoadingView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.leftMargin = DensityUtil.dp2px(10);
        addView(loadingView, lp);
        // Outside the layout editor the spinner starts hidden and appears only in onStartAnimator;
        // in the editor it stays visible for preview.
        if (!isInEditMode()) {
            loadingView.setVisibility(GONE);
        }

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsFooter);

        // This must be read before the colors below, because setPrimaryColors only acts for SpinnerStyle.FixedBehind.
        // The attribute int is used directly as an index into SpinnerStyle.values.
        this.mSpinnerStyle = SpinnerStyle.values[ta.getInt(R.styleable.ClassicsFooter_srlClassicsSpinnerStyle, this.mSpinnerStyle.ordinal())];

        // Both colours: background from primary, text from accent. Primary only: text colour is
        // derived from it. Accent only: background 0, fully transparent, with accent text. None of
        // these act unless the style read above is FixedBehind.
        if (ta.hasValue(R.styleable.ClassicsFooter_srlPrimaryColor)) {
            int primary = ta.getColor(R.styleable.ClassicsFooter_srlPrimaryColor, 0);
            if (ta.hasValue(R.styleable.ClassicsFooter_srlAccentColor)) {
                setPrimaryColors(primary, ta.getColor(R.styleable.ClassicsFooter_srlAccentColor, 0));
            } else {
                setPrimaryColors(primary);
            }
        } else if (ta.hasValue(R.styleable.ClassicsFooter_srlAccentColor)) {
            setPrimaryColors(0, ta.getColor(R.styleable.ClassicsFooter_srlAccentColor, 0));
        }
        ta.recycle();
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Skipped after no more data, so the spinner never shows under the all-loaded label.
        if (!mLoadmoreFinished) {
            loadingView.setVisibility(VISIBLE);
            loadingView.startAnimator();
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (!mLoadmoreFinished) {
            loadingView.stopAnimator();
            loadingView.setVisibility(GONE);
            mBottomText.setText(REFRESH_FOOTER_FINISH);
            return 500;//延迟500毫秒之后再弹回
        }
        // With no more data, label and spinner are left untouched and no pause is requested.
        return 0;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Other styles ignore every call. Example: single colour 0xffffffff gives white background
        // with 0xff666666 text; any other single colour gives white text; an empty array changes
        // nothing.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            if (colors.length > 1) {
                setBackgroundColor(colors[0]);
                mBottomText.setTextColor(colors[1]);
            } else if (colors.length > 0) {
                setBackgroundColor(colors[0]);
                if (colors[0] == 0xffffffff) {
                    mBottomText.setTextColor(0xff666666);
                } else {
                    mBottomText.setTextColor(0xffffffff);
                }
            }
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, com.scwang.smartrefresh.layout.constant.RefreshState oldState, com.scwang.smartrefresh.layout.constant.RefreshState newState) {
        // Runs regardless of mLoadmoreFinished, so a lent background is still returned after
        // setNoMoreData(true); the call inside the switch then finds restoreRunable null.
        if (newState == com.scwang.smartrefresh.layout.constant.RefreshState.None) {
            restoreRefreshLayoutBackground();
        }
        if (!mLoadmoreFinished) {
            switch (newState) {
                case None:
                    restoreRefreshLayoutBackground();
                    mBottomText.setText(REFRESH_FOOTER_PULLUP);
                    break;
                case PullUpToLoad:
                    mBottomText.setText(REFRESH_FOOTER_PULLUP);
                    break;
                case Loading:
                    mBottomText.setText(REFRESH_FOOTER_LOADING);
                    break;
                case ReleaseToLoad:
                    mBottomText.setText(REFRESH_FOOTER_RELEASE);
                    replaceRefreshLayoutBackground(refreshLayout);
                    break;
            }
        }
    }

    private void restoreRefreshLayoutBackground() {
        // Clearing after running makes the restore one-shot and reopens
        // replaceRefreshLayoutBackground for the next release.
        if (restoreRunable!=null){
            restoreRunable.run();
            restoreRunable = null;
        }
    }

    private void replaceRefreshLayoutBackground(RefreshLayout refreshLayout) {
        // The null check stops a repeated ReleaseToLoad from saving the footer's own background as
        // the layout's original.
        if (restoreRunable!=null || mSpinnerStyle != SpinnerStyle.FixedBehind)return;
        restoreRunable = new Runnable() {
            // This field initialiser runs when the runnable is created, capturing the layout's
            // background before the statement below replaces it.
            Drawable drawable = refreshLayout.getLayout().getBackground();

            @Override
            public void run() {
                refreshLayout.getLayout().setBackgroundDrawable(drawable);
            }
        };
        refreshLayout.getLayout().setBackgroundDrawable(getBackground());
    }

    /**
     * Changing style later does not reapply colours that setPrimaryColors ignored while the style
     * was not FixedBehind.
     */
    public RefreshFooter setSpinnerStyle(SpinnerStyle mSpinnerStyle) {
        this.mSpinnerStyle = mSpinnerStyle;
        return this;
    }

    public RefreshFooter setAccentColor(@ColorInt int accentColor) {
        mBottomText.setTextColor(accentColor);
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only on a real change, so repeating a value leaves the label alone; either
        // direction stops and hides the spinner. Always returns true.
        if (mLoadmoreFinished != noMoreData) {
            mLoadmoreFinished = noMoreData;
            if (noMoreData) {
                mBottomText.setText(REFRESH_FOOTER_ALLLOADED);
            } else {
                mBottomText.setText(REFRESH_FOOTER_PULLUP);
            }
            loadingView.stopAnimator();
            loadingView.setVisibility(GONE);
        }
        return true;
    }

}
