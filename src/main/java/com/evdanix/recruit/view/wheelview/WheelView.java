package com.evdanix.recruit.view.wheelview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A vertical picker wheel: the item in the middle row is the selected one. Dragging scrolls it,
 * a fling keeps it turning ({@link InertiaTimerTask}) until it slows down, and when it comes to
 * rest it snaps to the nearest item and reports it to its {@link OnItemSelectedListener}.
 */
public class WheelView extends View {

    /** Told which item the wheel came to rest on. */
    public interface OnItemSelectedListener {
        void onItemSelected(int selectedIndex, String item);
    }

    static final int MSG_INVALIDATE = 1000;
    static final int MSG_SMOOTH_SCROLL = 2000;
    static final int MSG_SELECTED = 3000;
    private static final int VISIBLE_ITEMS = 5;
    private static final float LINE_SPACING = 2.4f;

    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INVALIDATE:
                    invalidate();
                    break;
                case MSG_SMOOTH_SCROLL:
                    smoothScrollToNearest();
                    break;
                case MSG_SELECTED:
                    notifySelected();
                    break;
                default:
                    break;
            }
        }
    };

    List<String> items = new ArrayList<>();
    boolean isLoop = false;
    int initPosition;
    int totalScrollY;
    float itemHeightOuter;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final GestureDetector gestureDetector;
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;
    private ValueAnimator snapAnimator;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        centerPaint.setTextSize(sp * 1.1f);
        centerPaint.setColor(0xff333333);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(sp);
        outerPaint.setColor(0xffaaaaaa);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xffdddddd);
        itemHeightOuter = sp * LINE_SPACING;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                cancelFuture();
                if (snapAnimator != null) {
                    snapAnimator.removeAllListeners();
                    snapAnimator.cancel();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollBy((int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelFuture();
                future = executor.scheduleWithFixedDelay(new InertiaTimerTask(WheelView.this, velocityY),
                        0, 10, TimeUnit.MILLISECONDS);
                return true;
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Shows these items with the one at position selected. */
    public void setItems(List<String> items, int position) {
        cancelFuture();
        this.items = items == null ? new ArrayList<String>() : items;
        this.initPosition = this.items.isEmpty() ? 0 : Math.max(0, Math.min(position, this.items.size() - 1));
        this.totalScrollY = 0;
        requestLayout();
        invalidate();
    }

    public int getSelectedPosition() {
        if (items.isEmpty()) {
            return -1;
        }
        int offset = Math.round(totalScrollY / itemHeightOuter);
        int index = initPosition + offset;
        if (isLoop) {
            index = ((index % items.size()) + items.size()) % items.size();
        } else {
            index = Math.max(0, Math.min(index, items.size() - 1));
        }
        return index;
    }

    public String getSelectedItem() {
        int index = getSelectedPosition();
        return index < 0 ? "" : items.get(index);
    }

    /** Stops a running fling. */
    void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    private void scrollBy(int dy) {
        totalScrollY += dy;
        if (!isLoop && !items.isEmpty()) {
            int top = (int) (-initPosition * itemHeightOuter);
            int bottom = (int) ((items.size() - 1 - initPosition) * itemHeightOuter);
            totalScrollY = Math.max(top, Math.min(totalScrollY, bottom));
        }
        invalidate();
    }

    private void smoothScrollToNearest() {
        cancelFuture();
        if (snapAnimator != null) {
            snapAnimator.cancel();
        }
        int target = (int) (Math.round(totalScrollY / itemHeightOuter) * itemHeightOuter);
        snapAnimator = ValueAnimator.ofInt(totalScrollY, target);
        snapAnimator.setDuration(150);
        snapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                totalScrollY = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        snapAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                handler.sendEmptyMessage(MSG_SELECTED);
            }
        });
        snapAnimator.start();
    }

    private void notifySelected() {
        if (listener != null && !items.isEmpty()) {
            int index = getSelectedPosition();
            listener.onItemSelected(index, items.get(index));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && future == null) {
            handler.sendEmptyMessage(MSG_SMOOTH_SCROLL);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeightOuter * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float half = itemHeightOuter / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, linePaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, linePaint);
        int base = (int) Math.floor(totalScrollY / itemHeightOuter);
        float shift = totalScrollY - base * itemHeightOuter;
        int rows = VISIBLE_ITEMS / 2 + 1;
        for (int i = -rows; i <= rows; i++) {
            int index = initPosition + base + i;
            if (isLoop) {
                index = ((index % items.size()) + items.size()) % items.size();
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + i * itemHeightOuter - shift;
            boolean center = Math.abs(y - centerY) < half;
            Paint paint = center ? centerPaint : outerPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(items.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelFuture();
        executor.shutdownNow();
        if (snapAnimator != null) {
            snapAnimator.cancel();
        }
    }
}
