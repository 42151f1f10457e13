// Stands in for shizhefei ViewPagerIndicator's com.shizhefei.view.indicator.ScrollIndicatorView (not
// served by any registry): a horizontally scrolling row of tabs; a click selects a tab, the selected
// tab is scrolled into view and the transition listener styles every tab.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final LinearLayout tabs;
    private final List<View> tabViews = new ArrayList<>();
    private IndicatorAdapter adapter;
    private OnItemSelectedListener itemSelectedListener;
    private OnTransitionListener transitionListener;
    private int currentItem = -1;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the adapter, reusing the existing tab views. */
    public void notifyDataSetChanged() {
        int count = adapter == null ? 0 : adapter.getCount();
        List<View> old = new ArrayList<>(tabViews);
        tabs.removeAllViews();
        tabViews.clear();
        for (int i = 0; i < count; i++) {
            View view = adapter.getView(i, i < old.size() ? old.get(i) : null, tabs);
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position, true);
                }
            });
            tabs.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            tabViews.add(view);
        }
        if (currentItem >= count) {
            currentItem = count - 1;
        }
        applyTransition(Math.max(currentItem, 0), 0f);
    }

    @Override
    public View getItemView(int position) {
        return position >= 0 && position < tabViews.size() ? tabViews.get(position) : null;
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        if (item < 0 || item >= tabViews.size()) {
            return;
        }
        currentItem = item;
        applyTransition(item, 0f);
        final View view = tabViews.get(item);
        int target = view.getLeft() - (getWidth() - view.getWidth()) / 2;
        if (anim) {
            smoothScrollTo(Math.max(target, 0), 0);
        } else {
            scrollTo(Math.max(target, 0), 0);
        }
    }

    private void select(int position, boolean fromClick) {
        int pre = currentItem;
        setCurrentItem(position, true);
        if (fromClick && itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(getItemView(position), position, pre);
        }
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        this.transitionListener = listener;
        applyTransition(Math.max(currentItem, 0), 0f);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // In this stub, scrolling the pager only restyles the tabs; the strip itself moves only
        // through setCurrentItem. The library's view also scrolls the strip along with the pager.
        applyTransition(position, positionOffset);
    }

    /** Tab {@code position} is (1 - offset) selected, the next one offset selected, the others not. */
    private void applyTransition(int position, float offset) {
        if (transitionListener == null) {
            return;
        }
        for (int i = 0; i < tabViews.size(); i++) {
            float percent = 0f;
            if (i == position) {
                percent = 1f - offset;
            } else if (i == position + 1) {
                percent = offset;
            }
            transitionListener.onTransition(tabViews.get(i), i, percent);
        }
    }
}
