/*
 * Shows a paged banner that turns itself. setSource copies the items, installs a fresh adapter
 * whose pages come from onCreateItemView, rebuilds the indicator and restarts the timer. The turn
 * runnable, posted on a main-looper handler, moves one page on and posts itself again. Attaching
 * to the window starts it and detaching stops it. Page changes feed setCurrentIndicator, and
 * onMeasure takes the height from the width unless the parent fixes it.
 */
package com.evdanix.recruit.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * An auto-turning banner: one page per item (the subclass makes the page views and the
 * indicator), height = width x {@link #getPageScale()}, turning every {@link #getInterval()} ms
 * while it has more than one item and is attached. A tap on a page reports its item.
 */
public abstract class BaseBanner<E> extends RelativeLayout {

    /** A tap on a banner page: its item and position. */
    public interface OnItemClickL {
        void onItemClick(Object entity, int position);
    }

    /**
     * setSource replaces this list rather than clearing it; the adapter and click handlers read
     * the field when they run, so they see the latest items.
     */
    protected List<E> list = new ArrayList<>();
    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View indicatorView;
    private OnItemClickL onItemClickL;

    /**
     * Moves one page on and wraps: with 3 items at page 2, (2 + 1) % 3 = 0 goes back to the first.
     * It posts itself again only while more than one item remains, so cutting the list to one item
     * ends the loop.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (list.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % list.size(), true);
                handler.postDelayed(this, getInterval());
            }
        }
    };

    public BaseBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Keeps the indicator in step with every page change, whether the timer or a swipe turned
        // the page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentIndicator(getRealCurrentItem());
            }
        });
    }

    /** The indicator view, added along the bottom; called after each {@link #setSource}. */
    public abstract View onCreateIndicator();

    public abstract void setCurrentIndicator(int position);

    /**
     * Asked for a page each time the pager instantiates it, which can happen again for a position
     * after the pager has destroyed that page off screen.
     */
    public abstract View onCreateItemView(int position);

    /** Milliseconds between turns. */
    public long getInterval() {
        return 4000;
    }

    /** Height as a share of the width. */
    public float getPageScale() {
        return 0.5f;
    }

    /** Shows these items (at most maxCount of them) from the first one. */
    public void setSource(List<E> source, int maxCount) {
        list = new ArrayList<>();
        if (source != null) {
            // A maxCount of zero or less means no cap: 5 items with maxCount 3 keep the first 3,
            // and with maxCount 0 keep all 5.
            list.addAll(source.size() > maxCount && maxCount > 0 ? source.subList(0, maxCount) : source);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                View page = onCreateItemView(position);
                // A null page becomes an empty View so the pager still has an object to track.
                if (page == null) {
                    page = new View(getContext());
                }
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The size check covers an old page whose position no longer exists after
                        // the items changed.
                        if (onItemClickL != null && position < list.size()) {
                            onItemClickL.onItemClick(list.get(position), position);
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (indicatorView != null) {
            removeView(indicatorView);
        }
        indicatorView = onCreateIndicator();
        if (indicatorView != null) {
            // A view that still has a parent must be detached first, or addView throws.
            if (indicatorView.getParent() instanceof ViewGroup) {
                ((ViewGroup) indicatorView.getParent()).removeView(indicatorView);
            }
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            // 8 dp in pixels, e.g. 8 × 2.75 = 22 px.
            lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
            addView(indicatorView, lp);
        }
        startTurning();
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        this.onItemClickL = onItemClickL;
    }

    /** The position of the page shown, 0 when there is none. */
    public int getRealCurrentItem() {
        // The empty check avoids a modulo by zero.
        return list.isEmpty() ? 0 : viewPager.getCurrentItem() % list.size();
    }

    private void startTurning() {
        // Removing any pending turn first keeps repeated calls from stacking timers that would
        // turn pages faster than the interval.
        handler.removeCallbacks(turn);
        // Posting only while attached matters because onAttachedToWindow calls back here to resume
        // turning.
        if (list.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(turn, getInterval());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop so no turn runs for a banner that is off the window.
        handler.removeCallbacks(turn);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Height follows width unless the parent fixed it: a width of 1080 with scale 0.5
            // gives exactly 540.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * getPageScale()), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
