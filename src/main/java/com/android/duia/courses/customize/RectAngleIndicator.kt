/*
 * Draws a row of rounded rectangles as a page indicator, one per item in config.indicatorSize,
 * with the item at config.currentPosition drawn wider (selectedWidth) and in selectedColor.
 * onMeasure sizes the view to exactly the row that onDraw lays out, both reading the same
 * BaseIndicator config; with one item or fewer, both keep the base class result.
 */
package com.android.duia.courses.customize

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import com.android.duia.courses.customize.banner.indicator.BaseIndicator

class RectAngleIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int=0
) : BaseIndicator(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var count = config.indicatorSize
        if (count <= 1) return

        // Every gap but the last is followed by a normal item, so e.g. 5 items with normalWidth
        // 10, indicatorSpace 4 and selectedWidth 20 give 4*10 + 4*4 + 20 = 76.
        var width = (count - 1) * config.normalWidth + config.indicatorSpace * (count - 1) + config.selectedWidth
        var height = config.height

        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        var count = config.indicatorSize
        if (count <= 1) return

        var left = 0f
        for (i in 0 until count) {
            mPaint.color = if (config.currentPosition == i) config.selectedColor else config.normalColor

            val width = if (config.currentPosition == i) config.selectedWidth else config.normalWidth
            val height = config.height
            val rectF = RectF(left, 0f, left + width, height.toFloat())
            // The next rectangle starts one spacing past this one's right edge, so the drawn row
            // ends exactly at the width onMeasure computed.
            left = rectF.right + config.indicatorSpace
            canvas.drawRoundRect(rectF, config.radius.toFloat(), config.radius.toFloat(), mPaint)
        }
    }

}
