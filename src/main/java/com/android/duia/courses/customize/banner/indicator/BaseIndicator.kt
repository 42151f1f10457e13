package com.android.duia.courses.customize.banner.indicator

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * The page dots of a Banner. The Banner reports the page count and the current page
 * (onPageChanged / onPageSelected); subclasses measure and draw from `config`.
 */
open class BaseIndicator(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    View(context, attrs, defStyleAttr) {

    class IndicatorConfig {
        var indicatorSize = 0
        var currentPosition = 0
        var normalWidth = 0
        var selectedWidth = 0
        var indicatorSpace = 0
        var height = 0
        var radius = 0
        var normalColor = 0x88FFFFFF.toInt()
        var selectedColor = Color.WHITE
    }

    val config = IndicatorConfig()

    protected val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        fun dp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics).toInt()
        config.normalWidth = dp(5f)
        config.selectedWidth = dp(12f)
        config.indicatorSpace = dp(4f)
        config.height = dp(3f)
        config.radius = dp(1.5f)
    }

    /** The banner now has count pages and shows currentPosition. */
    fun onPageChanged(count: Int, currentPosition: Int) {
        config.indicatorSize = count
        config.currentPosition = currentPosition
        requestLayout()
        invalidate()
    }

    fun onPageSelected(position: Int) {
        config.currentPosition = position
        invalidate()
    }
}
