/*
 * Resizes tab titles and tab widths and fades tab icons as the pager scrolls, moving each between
 * a selected size and a default size. On each scroll event, onPageScrolled first puts every tab
 * outside the current pair into its fully unselected state. It then interpolates the pair: the tab
 * at position gets positionOffset and the next tab gets 1 - positionOffset. Each view change is
 * posted to that view's queue, so it runs after the current callback returns. When reverse is set,
 * resetTab and scrollTransform take that path instead.
 */
package com.android.duia.courses.widget.scaleTabLayout;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.duia.courses.widget.tab.TabScrollListener;

/**
 * 随页面滚动缩放Tab的文字、宽度并渐变图标
 */

public class ScaleTabTransformer implements TabScrollListener {
    /**
     * Supplies the title, tab and icon views by index, along with the first-tab and other-tab
     * width limits.
     */
    private SlidingScaleTabLayout tabLayout;
    private float maxTextSize;
    private float minTextSize;
    private int selectedColor;
    private int normalColor;
    private boolean reverse;

    private Context context;

    public ScaleTabTransformer(final Context context, final SlidingScaleTabLayout tabLayout, float maxTextSize, float minTextSize, int selectedColor, int normalColor, boolean reverse) {

        this.tabLayout = tabLayout;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        this.reverse = reverse;

        this.context = context;
    }



    @Override
    public void onPageScrolled(final int position, final float positionOffset, int positionOffsetPixels) {
        Log.i("TabScaleTransformer","position:"+position);
        // With equal sizes there is nothing to interpolate, so titles, widths and icons are all
        // left untouched.
        if(maxTextSize == minTextSize){
            return;
        }
        if(reverse){
            for (int i=0;i < tabLayout.getTabCount();i++){
                // The current tab and its right-hand neighbour are skipped here because they are
                // interpolated below.
                if(i != position && i != (position+1)){
                    resetTab(i,0);
                }
            }
            scrollTransform(position,positionOffset);
        }else {

            for (int i=0;i < tabLayout.getTabCount();i++){
                if(i != position && i != (position+1)){
                    // An offset of 1 gives the min text size, the default width and full icon
                    // alpha.
                    scaleTab(i,1,normalColor);
                    fadeIcon(i,1);
                }
            }
            updateTabPair(position,positionOffset);
            updateIconPair(position,positionOffset);
        }
    }

    private void updateTabPair(int position,float positionOffset){
        scaleTab(position,positionOffset,normalColor);
        // The last tab has no right neighbour, so the index is bounds-checked before use.
        if(position+1 < tabLayout.getTabCount()){
            scaleTab(position+1,1-positionOffset,normalColor);
        }
    }

    private void updateIconPair(int position,float positionOffset){
        fadeIcon(position,positionOffset);
        if(position+1 < tabLayout.getTabCount()){
            fadeIcon(position+1,1-positionOffset);
        }
    }

    private void scaleTab(final int position, final float positionOffset, int color){
        final TextView title = tabLayout.getTitleView(position);
        final RelativeLayout tab=tabLayout.getTabView(position);
        final RelativeLayout.LayoutParams llp=(RelativeLayout.LayoutParams) tab.getLayoutParams();
        title.post(new Runnable() {
            @Override
            public void run() {
                // Offset 0 gives maxTextSize and offset 1 gives minTextSize; with max 20, min 14
                // and offset 0.5 the size is 20 - 6*0.5 = 17, and the int cast truncates
                // fractions.
                int size= (int) (maxTextSize - Math.abs((maxTextSize - minTextSize)*positionOffset));
                if (title.getTextSize()!=size){
                    // A title that is growing takes selectedColor and one that is shrinking takes
                    // normalColor; when the size is unchanged, neither the colour nor the layout
                    // is touched.
                    if (title.getTextSize()<size){
                        title.setTextColor(selectedColor);
                    }else {
                        title.setTextColor(normalColor);
                    }
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
                    title.requestLayout();
                }
            }
        });
        tab.post(new Runnable() {
            @Override
            public void run() {
                // Widths use the same interpolation, but tab 0 uses the first-tab selected and
                // default widths while every other index uses the other-tab pair.
                int fisrtSize= (int) (tabLayout.getFirstSelectedWith()-Math.abs((tabLayout.getFirstSelectedWith()-tabLayout.getFirstDefaultWith())*positionOffset));
                int otherSize= (int) (tabLayout.getOtherSelectedWith()-Math.abs((tabLayout.getOtherSelectedWith()-tabLayout.getOtherDefaultWith())*positionOffset));
                if (position==0){
                    llp.width=fisrtSize;
                }else {
                    llp.width=otherSize;
                }
                // Height is reset to MATCH_PARENT on every update, whatever it was before.
                llp.height=RelativeLayout.LayoutParams.MATCH_PARENT;
                tab.setLayoutParams(llp);
                tab.requestLayout();
            }
        });
    }

    private void fadeIcon(final int position, final float positionOffset){
        final ImageView icon = tabLayout.getIconView(position);
        icon.post(new Runnable() {
            @Override
            public void run() {
                // The nested abs calls reduce to |positionOffset|, so the tab at offset 0 gets an
                // invisible icon and a tab at offset 1 gets a fully visible one.
                float alpha = Math.abs(0-Math.abs(positionOffset*-1));
                if(icon.getAlpha() != alpha){
                    icon.setAlpha(alpha);
                    icon.requestLayout();
                }
            }
        });
    }

    private void scrollTransform(final int position, final float positionOffset){
        // Posting to the layout delays both resets until the layout's queue runs, using the values
        // captured at scroll time.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                float value = 1-positionOffset;
                resetTab(position,value);
                if(position+1 < tabLayout.getTabCount()){
                    resetTab(position+1,positionOffset);
                }
            }
        });
    }

    private void resetTab(int position,float value){
    }

}
