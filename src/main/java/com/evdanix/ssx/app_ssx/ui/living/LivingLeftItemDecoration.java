/*
 * Draws a one-pixel opaque grey line below every visible child of a RecyclerView. getItemOffsets
 * reserves one pixel under each item, and onDraw paints that strip, so the line sits in the gap
 * rather than over the next row.
 */
package com.evdanix.ssx.app_ssx.ui.living;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ssx.lib_common.utils.DensityUtils;

/** A one-pixel divider under each course row, starting at the rows' left margin. */
public class LivingLeftItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public LivingLeftItemDecoration() {
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This one-pixel gap under each item is the same strip that onDraw fills from
        // child.getBottom() to child.getBottom() + 1.
        outRect.bottom = 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line starts 15dp in from the left padding and ends at the right padding, so it is
        // indented on the left only.
        int left = parent.getPaddingLeft() + DensityUtils.dp2px(15F);
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(left, child.getBottom(), right, child.getBottom() + 1, paint);
        }
    }
}
