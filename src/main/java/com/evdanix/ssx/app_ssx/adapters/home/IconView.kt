/*
 * A text view centred horizontally, with a drawable 4 dp above its text, e.g. 12 px at density 3.
 * setIcon fills only the top slot and clears the other three sides.
 */
package com.evdanix.ssx.app_ssx.adapters.home

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** A grid tile's label with its icon above it. */
class IconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER_HORIZONTAL
        compoundDrawablePadding = (4 * resources.displayMetrics.density).toInt()
    }

    fun setIcon(res: Int) {
        setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0)
    }

    fun setText(text: String) {
        super.setText(text)
    }
}
