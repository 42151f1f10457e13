/*
 * Centres an inline drawable vertically on the middle of the font's ascent-to-descent band. When
 * line metrics are requested, it widens them so that an image taller than the text fits.
 */
package com.evdanix.qbank.view.richtext

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * Inline image span centred on the text line (the image may be taller than the line).
 */
class AlignedImageSpan(drawable: Drawable, verticalAlignment: Int) : ImageSpan(drawable, verticalAlignment) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val rect = drawable.bounds
        if (fm != null) {
            val fontFm = paint.fontMetricsInt
            val fontHeight = fontFm.descent - fontFm.ascent
            val drHeight = rect.bottom - rect.top
            val center = fontFm.ascent + fontHeight / 2
            // Example: ascent -20 and descent 5 give height 25 and centre -8 (integer halving). A
            // 40px image needs -28..12, so ascent becomes -28 and descent 12. A 10px image leaves
            // -20 and 5.
            fm.ascent = minOf(fontFm.ascent, center - drHeight / 2)
            fm.descent = maxOf(fontFm.descent, center + drHeight / 2)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        // The right edge is the span width; it equals the drawable's width when its bounds start
        // at 0.
        return rect.right
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
                      top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable
        canvas.save()
        val fontFm = paint.fontMetricsInt
        // This is the same centre as in getSize but measured from baseline y, so the drawable's
        // top sits half its height above the text middle.
        val center = y + fontFm.ascent + (fontFm.descent - fontFm.ascent) / 2
        canvas.translate(x, (center - d.bounds.height() / 2).toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
