package com.evdanix.recruit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evdanix.library.utils.DisplayUtils;
import com.evdanix.recruit.R;

/**
 * Draws count dots in one row along the top padding. The dot at currentIndex is painted again with
 * the active paint over the inactive one. Both paints use the same size.
 */
public class SquareFlowIndicator extends View {

    // -------------------------------------------
    // Constants
    // -------------------------------------------
    private static final int STYLE_STROKE = 0;
    private static final int STYLE_FILL = 1;
    // -------------------------------------------
    // Members
    // -------------------------------------------
    /**
     * 底部额外留白
     */
    private int paddingBottom = DisplayUtils.dpToPx(getContext(), 10);
    /**
     * 画笔 未选中
     */
    private final Paint mPaintInactive = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 画笔 选中
     */
    private final Paint mPaintActive = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 小圆点数量，默认6个
     */
    private int count = 6;
    /**
     * Interval between squares.
     */
    private int multiply = DisplayUtils.dpToPx(getContext(), 8.0f);
    /**
     * 小圆点大小
     */
    private float mInactiveSquareSize;
    /**
     * 当前的  Current square
     */
    private int currentIndex = 0;
    // -------------------------------------------
    // Constructors
    // -------------------------------------------

    public SquareFlowIndicator(Context context) {
        super(context);
        init();
    }

    public SquareFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SquareFlowIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // -------------------------------------------
    // Initialization
    // -------------------------------------------
    private void init() {
        // Both paints are set to FILL. The active paint is white and the inactive paint takes its
        // color from the cl_47ffffff resource.
        initColors(Color.WHITE, ContextCompat.getColor(getContext(), R.color.cl_47ffffff),//47% 白色
                STYLE_FILL, STYLE_FILL);
        mInactiveSquareSize = DisplayUtils.dpToPx(getContext(), 5);
    }

    /**
     * 初始化画笔样式和颜色
     */
    private void initColors(int activeColor, int inactiveColor, int activeFill,
                            int inactiveFill) {
        // Any value other than STYLE_FILL makes the inactive paint a stroke, while the active
        // branch below fills for any value other than STYLE_STROKE.
        if (inactiveFill != STYLE_FILL)
            mPaintInactive.setStyle(Paint.Style.STROKE);
        else
            mPaintInactive.setStyle(Paint.Style.FILL);

        mPaintInactive.setColor(inactiveColor);//半透明白色

        if (activeFill != STYLE_STROKE)
            mPaintActive.setStyle(Paint.Style.FILL);
        else
            mPaintActive.setStyle(Paint.Style.STROKE);
        mPaintActive.setColor(activeColor);//选定时为白色

    }

    // -------------------------------------------
    // Life-cycle
    // -------------------------------------------
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int paddingLeft = getPaddingLeft();

        // Draw inactive squares
        float x;
        float y;
        // The left edge of dot i is paddingLeft + i * (size + multiply), so the i == 0 branch
        // gives the same value. With 5dp dots and 8dp spacing, dot 2 starts 26dp from paddingLeft.
        for (int iLoop = 0; iLoop < count; iLoop++) {
            x = (iLoop == 0) ? paddingLeft : paddingLeft + iLoop
                    * (mInactiveSquareSize + multiply);
            y = getPaddingTop();
            final float RX = x + mInactiveSquareSize / 2.0f;
            final float RY = y + mInactiveSquareSize / 2.0f;
            final float radius = mInactiveSquareSize / 2.0f;
            canvas.drawCircle(RX, RY, radius, mPaintInactive);//RX,RY：圆心坐标  radius：圆的半径  mPaintInactive用于未选中的点
        }
        // Draw the active square
        x = (currentIndex == 0) ? paddingLeft : paddingLeft + currentIndex
                * (mInactiveSquareSize + multiply);
        // currentIndex is not clamped here. Callers keep it in 0..count-1, or the active dot lands
        // outside the row.
        y = getPaddingTop();
        final float RX = x + mInactiveSquareSize / 2.0f;
        final float RY = y + mInactiveSquareSize / 2.0f;
        final float radius = mInactiveSquareSize / 2.0f;
        canvas.drawCircle(RX, RY, radius, mPaintActive);//RX,RY：圆心坐标  radius：圆的半径  mPaintActive用于选中的点
    }

    /**
     * 默认包含数量
     */
    public int getCount() {
        return count;
    }

    /**
     * Width depends on count, so a new layout pass is requested as well as a redraw.
     */
    public void setCount(int initialSquaresCount) {
        this.count = initialSquaresCount;
        requestLayout();
        invalidate();
    }

    /**
     * 所在位置
     */
    public void setCurrentIndex(int currentIndex) {
        // Only the highlighted dot moves and the measured size stays the same, so a redraw is
        // enough.
        this.currentIndex = currentIndex;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    /**
     * Determines the width of this view
     *
     * @param measureSpec
     *            A measureSpec packed into an int
     * @return The width of the view, honoring constraints from measureSpec
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
            // Calculate the width according the views count
            int squaresMinimalWidth = (int) (getPaddingLeft() + getPaddingRight()
                    + (multiply + mInactiveSquareSize) * count - multiply + 1.0f);
            // Width is the paddings plus count dots plus count-1 gaps, with 1 added before
            // truncating to int. For 6 dots of 5dp with 8dp gaps, that is 6 * 13 - 8 = 70dp plus
            // the paddings.
            result = squaresMinimalWidth;
            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by
                // passed parameters
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    /**
     * Determines the height of this view
     *
     * @param measureSpec
     *            A measureSpec packed into an int
     * @return The height of the view, honoring constraints from measureSpec
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
            // Measure the height
            int squaresMinimalHeight = (int)
                    (paddingBottom + mInactiveSquareSize + getPaddingTop() + getPaddingBottom() + 1.0f);
            // Height adds the fixed 10dp paddingBottom field on top of the view's own paddings.
            // Dots are placed from the top padding only, so this extra space stays empty below
            // them.
            result = squaresMinimalHeight;
            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by
                // passed parameters
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    // -------------------------------------------
    // Utility methods
    // -------------------------------------------

    /**
     * Fill color of squares
     */
    public void setFillColor(int fillColor) {
        // Sets the color of the active dot only.
        mPaintActive.setColor(fillColor);
        invalidate();
    }

    /**
     * Stroke color of squares
     */
    public void setStrokeColor(int strokeColor) {
        // Sets the color of the inactive dots only, whatever their style.
        mPaintInactive.setColor(strokeColor);
        invalidate();
    }

    /**
     * Inactive square size in dip
     */
    public void setInactiveSquareSize(float inactiveSquareSize) {
        mInactiveSquareSize = DisplayUtils.dpToPx(
                getContext(), inactiveSquareSize);
        requestLayout();
        invalidate();
    }

}
