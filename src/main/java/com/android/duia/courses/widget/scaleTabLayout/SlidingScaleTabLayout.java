/*
 * Builds each tab as a holder around an inner tab of fixed width, which holds a centred title and
 * a small, fully transparent icon at the title's top right. Tab views, titles and icons are kept
 * in three lists indexed by page position and handed out by the getters, as are the four widths;
 * the transformer gets this layout when it is built. The layout listens to its ViewPager: scroll
 * offsets go straight to the transformer, and a selected page is drawn at offset 0 and scrolled to
 * the middle of the row. Tabs are rebuilt only by notifyDataSetChanged.
 */
package com.android.duia.courses.widget.scaleTabLayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.duia.courses.widget.tab.TabSelectionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling row of tabs bound to a ViewPager: one tab per page, titled with the adapter's page
 * title. The selected tab's title is larger and its tab wider; while the pager scrolls, a
 * ScaleTabTransformer moves size, colour and width between the two tabs involved. A tap on
 * another tab shows its page and calls onTabSelected; a tap on the current one calls
 * onTabReselected.
 */
public class SlidingScaleTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    /**
     * These three lists stay in step: index i in each is page i's tab, title and icon.
     */
    private final List<RelativeLayout> tabViews = new ArrayList<>();
    private final List<TextView> titleViews = new ArrayList<>();
    private final List<ImageView> iconViews = new ArrayList<>();
    private final ScaleTabTransformer transformer;
    private ViewPager viewPager;
    private TabSelectionListener listener;

    /**
     * Tab widths in pixels, selected and unselected, for the first tab and for the others.
     */
    private final float firstSelectedWith;
    private final float firstDefaultWith;
    private final float otherSelectedWith;
    private final float otherDefaultWith;

    public SlidingScaleTabLayout(Context context) {
        this(context, null);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // Lets the tab row stretch to at least the width of this view when the tabs take less
        // room.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // First and other tabs get the same widths: 96 dp selected, 80 dp unselected.
        firstSelectedWith = otherSelectedWith = dp(96);
        firstDefaultWith = otherDefaultWith = dp(80);
        // Title sizes of 18 sp and 15 sp and colours #333333 and #999999 for the transformer to
        // move between.
        transformer = new ScaleTabTransformer(context, this, sp(18), sp(15),
                Color.parseColor("#333333"), Color.parseColor("#999999"), false);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float sp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager viewPager) {
        // Leaving the old pager's listener in place would let two pagers drive the same tabs.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        tabViews.clear();
        titleViews.clear();
        iconViews.clear();
        // With no pager or no adapter the row is simply left empty.
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        if (count > 0) {
            // Gives the current page its selected look at once, as otherwise the transformer is
            // called only from the pager's callbacks.
            transformer.onPageScrolled(viewPager.getCurrentItem(), 0f, 0);
        }
    }

    private void addTab(final int position, CharSequence title) {
        RelativeLayout holder = new RelativeLayout(getContext());
        RelativeLayout tab = new RelativeLayout(getContext());
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The icon's RIGHT_OF and ALIGN_TOP rules need the title to have an id.
        titleView.setId(View.generateViewId());
        tab.addView(titleView, titleLp);
        ImageView iconView = new ImageView(getContext());
        RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams((int) dp(6), (int) dp(6));
        iconLp.addRule(RelativeLayout.RIGHT_OF, titleView.getId());
        iconLp.addRule(RelativeLayout.ALIGN_TOP, titleView.getId());
        iconView.setAlpha(0f);
        tab.addView(iconView, iconLp);
        // Every tab starts at its unselected width, 80 dp; the holder wraps its content, so
        // resizing the inner tab resizes its slot in the row.
        int width = (int) (position == 0 ? firstDefaultWith : otherDefaultWith);
        holder.addView(tab, new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT));
        holder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager == null) {
                    return;
                }
                // A tap on the page already shown leaves the pager alone and only reports a
                // reselect.
                if (viewPager.getCurrentItem() == position) {
                    if (listener != null) {
                        listener.onTabReselected(position);
                    }
                } else {
                    // The pager's page change reaches onPageSelected, which restyles and scrolls
                    // the row; the listener hears of the tap after the pager is told.
                    viewPager.setCurrentItem(position);
                    if (listener != null) {
                        listener.onTabSelected(position);
                    }
                }
            }
        });
        tabsContainer.addView(holder, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        tabViews.add(tab);
        titleViews.add(titleView);
        iconViews.add(iconView);
    }

    public void setOnTabSelectListener(TabSelectionListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int position) {
        setCurrentTab(position, true);
    }

    public void setCurrentTab(int position, boolean smoothScroll) {
        // Out-of-range positions are ignored; the count is that of built tabs, 0 until
        // notifyDataSetChanged has run with a pager adapter.
        if (viewPager != null && position >= 0 && position < getTabCount()) {
            viewPager.setCurrentItem(position, smoothScroll);
        }
    }

    public int getTabCount() {
        return tabViews.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the built tabs.
     */
    public TextView getTitleView(int position) {
        return titleViews.get(position);
    }

    public RelativeLayout getTabView(int position) {
        return tabViews.get(position);
    }

    public ImageView getIconView(int position) {
        return iconViews.get(position);
    }

    public float getFirstSelectedWith() {
        return firstSelectedWith;
    }

    public float getFirstDefaultWith() {
        return firstDefaultWith;
    }

    public float getOtherSelectedWith() {
        return otherSelectedWith;
    }

    public float getOtherDefaultWith() {
        return otherDefaultWith;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        transformer.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Draws the chosen page's final state, as if scrolling had just ended on it.
        transformer.onPageScrolled(position, 0f, 0);
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab: with left 400, tab width 200 and row width 600 it scrolls to 400 -
            // (600 - 200) / 2 = 200; near the start max keeps it at 0.
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
