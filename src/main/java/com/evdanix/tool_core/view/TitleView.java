/*
 * Builds a title bar in code: the constructor adds four children to a RelativeLayout, namely a
 * left icon, a centred single-line title, a right icon and a right text. The three side views
 * start as GONE until a setter fills them. Each setter writes straight to one of these final child
 * fields, makes that part visible and attaches a click through wrap, which adapts
 * TitleClickListener to the platform OnClickListener. Many setters are other names that delegate
 * to one main method per part, so a change to the main method changes them all. Sizes given in dp
 * are converted by dp(), and sizes in sp by TypedValue.
 */
package com.evdanix.tool_core.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A screen's title bar: a back icon on the left, a centred title, and on the right an icon or a
 * text button. Every setter returns this view so calls chain.
 */
public class TitleView extends RelativeLayout {

    /** A click on one of the title bar's parts. */
    public interface TitleClickListener {
        void onClick(View view);
    }

    /**
     * Width of the left icon's touch cell in dp; at density 3 it becomes 132 px, while its height
     * always fills the bar.
     */
    private static final int DEFAULT_ICON_DP = 44;

    /**
     * The four children are created once in the constructor and never replaced, so every setter
     * works on these same instances and a later call overrides an earlier one.
     */
    private final ImageView leftImg;
    private final TextView middleTv;
    private final ImageView rightImg;
    private final TextView rightTv;

    /**
     * The shorter constructors chain into the three-argument one, so whichever is used, all four
     * children are built.
     */
    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        leftImg = new ImageView(context);
        leftImg.setScaleType(ImageView.ScaleType.CENTER);
        leftImg.setVisibility(GONE);
        // The left icon gets a fixed-width, full-height cell, and the CENTER scale type draws the
        // image unscaled in its middle.
        LayoutParams lp = new LayoutParams(dp(DEFAULT_ICON_DP), LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(leftImg, lp);

        middleTv = new TextView(context);
        middleTv.setGravity(Gravity.CENTER);
        middleTv.setSingleLine(true);
        middleTv.setEllipsize(TextUtils.TruncateAt.END);
        // The title is centred in the parent whatever the sides hold; the 220 dp cap with single
        // line and end ellipsis makes a title wider than that end in an ellipsis instead of
        // widening further toward the side views.
        middleTv.setMaxWidth(dp(220));
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(middleTv, lp);

        rightImg = new ImageView(context);
        rightImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        rightImg.setVisibility(GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        // The right icon keeps a 15 dp gap from the edge; its size starts as wrap content and only
        // the four-argument setRightImageView changes it.
        lp.rightMargin = dp(15);
        addView(rightImg, lp);

        rightTv = new TextView(context);
        rightTv.setGravity(Gravity.CENTER);
        rightTv.setVisibility(GONE);
        // The right text fills the bar height and has no right margin until setRightText sets one;
        // it is placed against the same right edge as the right icon.
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(rightTv, lp);
    }

    /**
     * Converts dp to whole pixels with the screen density, rounding half up by adding 0.5 before
     * the cast: 44 dp at density 2.625 is 115.5 + 0.5 = 116 px. It reads resources, so it is
     * usable only after super() has run.
     */
    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Passes the clicked view through to the TitleClickListener; a null listener gives a null
     * OnClickListener, so passing null to a setter clears the listener set before.
     */
    private static OnClickListener wrap(final TitleClickListener listener) {
        return listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        };
    }

    // ---- left ------------------------------------------------------------------------------

    public TitleView setLeftImageView(int res, TitleClickListener listener) {
        // Calling this shows the left icon and replaces its click listener each time.
        leftImg.setImageResource(res);
        leftImg.setVisibility(VISIBLE);
        leftImg.setOnClickListener(wrap(listener));
        return this;
    }

    /**
     * setLeftIcon, setLeftImage, setLeftView and setLeftImageClick all forward unchanged to
     * setLeftImageView.
     */
    public TitleView setLeftIcon(int res, TitleClickListener listener) {
        return setLeftImageView(res, listener);
    }

    public TitleView setLeftImage(int res, TitleClickListener listener) {
        return setLeftImageView(res, listener);
    }

    public TitleView setLeftView(int res, TitleClickListener listener) {
        return setLeftImageView(res, listener);
    }

    public TitleView setLeftImageClick(int res, TitleClickListener listener) {
        return setLeftImageView(res, listener);
    }

    // ---- title -----------------------------------------------------------------------------

    /** The title text, its size in sp and its colour resource. */
    public TitleView setMiddleTitle(String text, int sizeSp, int colorRes) {
        // The size is applied before delegating, so the two-argument form keeps whatever size was
        // last set, or the TextView default.
        middleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return setMiddleTitle(text, colorRes);
    }

    public TitleView setMiddleTitle(String text, int colorRes) {
        middleTv.setText(text);
        // colorRes is a colour resource id resolved by ContextCompat.getColor; a value that is not
        // a valid id makes it throw Resources.NotFoundException.
        middleTv.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    /**
     * The setMiddleTv, setTitleText, setTitle, setMiddleView and setMiddleText forms all delegate
     * to setMiddleTitle with the same arguments.
     */
    public TitleView setMiddleTv(String text, int sizeSp, int colorRes) {
        return setMiddleTitle(text, sizeSp, colorRes);
    }

    public TitleView setMiddleTv(String text, int colorRes) {
        return setMiddleTitle(text, colorRes);
    }

    public TitleView setTitleText(String text, int sizeSp, int colorRes) {
        return setMiddleTitle(text, sizeSp, colorRes);
    }

    public TitleView setTitle(String text, int sizeSp, int colorRes) {
        return setMiddleTitle(text, sizeSp, colorRes);
    }

    public TitleView setMiddleView(String text, int sizeSp, int colorRes) {
        return setMiddleTitle(text, sizeSp, colorRes);
    }

    public TitleView setMiddleText(String text, int sizeSp, int colorRes) {
        return setMiddleTitle(text, sizeSp, colorRes);
    }

    public String getTitle() {
        return middleTv.getText().toString();
    }

    // ---- right -----------------------------------------------------------------------------

    /** The right icon at width x height dp. */
    public TitleView setRightImageView(int res, int widthDp, int heightDp, TitleClickListener listener) {
        // Edits the icon's existing layout params in place so its alignment rules and 15 dp right
        // margin survive, then sets them again so the new size is laid out; 24 x 24 dp at density
        // 2 becomes 48 x 48 px.
        LayoutParams lp = (LayoutParams) rightImg.getLayoutParams();
        lp.width = dp(widthDp);
        lp.height = dp(heightDp);
        rightImg.setLayoutParams(lp);
        return setRightImageView(res, listener);
    }

    public TitleView setRightImageView(int res, TitleClickListener listener) {
        rightImg.setImageResource(res);
        rightImg.setVisibility(VISIBLE);
        rightImg.setOnClickListener(wrap(listener));
        return this;
    }

    /**
     * setRightImage, setRightImageSized and setRightIcon forward to the setRightImageView form
     * with the matching arguments.
     */
    public TitleView setRightImage(int res, int widthDp, int heightDp, TitleClickListener listener) {
        return setRightImageView(res, widthDp, heightDp, listener);
    }

    public TitleView setRightImage(int res, TitleClickListener listener) {
        return setRightImageView(res, listener);
    }

    public TitleView setRightImageSized(int res, int widthDp, int heightDp, TitleClickListener listener) {
        return setRightImageView(res, widthDp, heightDp, listener);
    }

    public TitleView setRightIcon(int res, int widthDp, int heightDp, TitleClickListener listener) {
        return setRightImageView(res, widthDp, heightDp, listener);
    }

    /** A text button on the right: colour resource, size in sp, right margin in dp. */
    public TitleView setRightText(String text, int colorRes, int sizeSp, int marginRightDp, TitleClickListener listener) {
        // Text, colour and sp size are set first, then the right margin through the existing
        // params with their rules kept, and only then is the view shown and its click bound.
        rightTv.setText(text);
        rightTv.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        LayoutParams lp = (LayoutParams) rightTv.getLayoutParams();
        lp.rightMargin = dp(marginRightDp);
        rightTv.setLayoutParams(lp);
        rightTv.setVisibility(VISIBLE);
        rightTv.setOnClickListener(wrap(listener));
        return this;
    }

    public TitleView setRightTv(String text, int colorRes, int sizeSp, int marginRightDp, TitleClickListener listener) {
        return setRightText(text, colorRes, sizeSp, marginRightDp, listener);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and only toggles the right icon, leaving its image and
     * listener in place.
     */
    public TitleView setRightImgStatus(int visibility) {
        rightImg.setVisibility(visibility);
        return this;
    }

    public View getRightImg() {
        return rightImg;
    }

    public TitleView setBgColor(int colorRes) {
        // As with the text colours, the argument is a resource id resolved through ContextCompat
        // before it becomes the background.
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }
}
