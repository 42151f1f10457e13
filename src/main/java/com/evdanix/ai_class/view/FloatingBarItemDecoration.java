/*
 * Draws section titles into the list. Rows whose adapter position is a key of the titles map get a
 * 72-pixel gap above them, and onDraw paints a grey bar with the title text in that gap for each
 * such row currently on screen.
 */
package com.evdanix.ai_class.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

/**
 * 学习记录的分段标题（近一周、更早）：在标了标题的行上方留出一条，写上标题
 */
public class FloatingBarItemDecoration extends RecyclerView.ItemDecoration {

    private final Map<Integer, String> titles;
    private final Paint bar = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height = 72;

    public FloatingBarItemDecoration(Map<Integer, String> titles) {
        this.titles = titles;
        bar.setColor(0xFFF6F6F6);
        text.setColor(0xFF806242);
        text.setTextSize(36);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Positions without a map entry, including views that have no adapter position, get no
        // gap.
        outRect.top = titles.containsKey(parent.getChildAdapterPosition(view)) ? height : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String title = titles.get(parent.getChildAdapterPosition(child));
            if (title != null) {
                // The bar spans the padded width, from 72 px above the row's top down to it; for a
                // row whose top is 300 that is 228 to 300, with the text baseline at 276.
                c.drawRect(parent.getPaddingLeft(), child.getTop() - height, parent.getWidth() - parent.getPaddingRight(),
                        child.getTop(), bar);
                c.drawText(title, parent.getPaddingLeft() + 40, child.getTop() - height / 3f, text);
            }
        }
    }
}
