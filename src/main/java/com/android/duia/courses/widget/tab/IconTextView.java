/*
 * Lays out an icon at the start and a title at the end, both vertically centred, so that the title
 * size, title colour and icon alpha follow a progress value from 0 to 1. setProgress posts an
 * update in which the size is max - |max - normal| * progress. onMeasure briefly sets the title to
 * each size to measure its text, then restores the size for the current progress. setSelect
 * instead jumps straight to either size, using setTextSize's default unit.
 */
package com.android.duia.courses.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class IconTextView extends FrameLayout {

    private final TextView title;
    private final ImageView icon;

    private float progress;
    /**
     * setProgress and onMeasure read these sizes as pixels, but setSelect passes them as scaled
     * units.
     */
    private float maxTextSize = 22;
    private float normalTextSize = 15;

    public void setMaxTextSize(float maxTextSize) {
        this.maxTextSize = maxTextSize;
    }

    public void setNormalTextSize(float normalTextSize) {
        this.normalTextSize = normalTextSize;
    }

    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        title = new TextView(context);

        LayoutParams lparam0 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        LayoutParams lparam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL);
        title.setLayoutParams(lparam0);

        icon = new ImageView(context);
        icon.setLayoutParams(lparam);
        // The icon is added first, so the title is drawn over it where they overlap.
        addView(icon);
        addView(title);
    }

    public void setTitle(String titleStr){
        title.setText(titleStr);
    }

    public TextView getTitle() {
        return title;
    }
    public ImageView getIcon(){
        return icon;
    }

    public void setImageResource(Integer res){
        icon.setImageResource(res);
    }

    public void setTitleTextSize(int unit, float size){
        title.setTextSize(unit,size);
    }

    public void setSelect(boolean isSelect){
        if(isSelect){
            title.setTextSize(maxTextSize);
        }else {
            title.setTextSize(normalTextSize);
        }
    }

    public void setProgress(final float progress){
        this.progress = progress;
        title.post(new Runnable() {
            @Override
            public void run() {
                // With sizes 22 and 15, progress 0 gives 22, progress 1 gives 15, and 0.5 gives 22
                // - 7*0.5 = 18.5.
                float size = maxTextSize - Math.abs(maxTextSize - normalTextSize)*progress;
                if (title.getTextSize()!=size){
                    // A title that is growing gets the first fixed colour and one that is
                    // shrinking gets the second; the size is applied either way.
                    if (title.getTextSize()<size){
                        title.setTextColor(Color.parseColor("#ff282828"));
                    }else {
                        title.setTextColor(Color.parseColor("#7E7E7E"));
                    }
                }
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX,maxTextSize - Math.abs(maxTextSize - normalTextSize)*progress);
                // Icon alpha equals progress, so the icon fades in as the title shrinks.
                icon.setAlpha(progress);
                requestLayout();
            }
        });

    }

    public void setTextColor(int color){
        title.setTextColor(color);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX,maxTextSize);
        float maxWidth = title.getPaint().measureText(title.getText().toString());

        title.setTextSize(TypedValue.COMPLEX_UNIT_PX,normalTextSize);
        float normalWidth = title.getPaint().measureText(title.getText().toString());

        float iconwidth = icon.getMeasuredWidth();


        title.setTextSize(TypedValue.COMPLEX_UNIT_PX,maxTextSize - Math.abs(maxTextSize - normalTextSize)*progress);

        // The width fits either the max-size title alone or the icon plus the normal-size title
        // plus 10 px; for example, 80 vs 24 + 55 + 10 = 89 gives 89.
        float width = Math.max(maxWidth,iconwidth+normalWidth+10);

        // Height is taken from the spec size without checking the spec mode.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int)width,height);
    }
}
