package com.example.duia_customerService.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A chat bubble text. After setFirstRun(true) the next text set is typed out character by
 * character (as a message being written); otherwise text shows at once.
 */
class TextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    private var firstRun = false
    private var typing: Runnable? = null

    fun setFirstRun(firstRun: Boolean) {
        this.firstRun = firstRun
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        typing?.let { removeCallbacks(it) }
        if (!firstRun || text.isNullOrEmpty()) {
            super.setText(text, type)
            return
        }
        firstRun = false
        var shown = 0
        super.setText("", type)
        typing = object : Runnable {
            override fun run() {
                shown++
                super@TextView.setText(text.subSequence(0, shown), type)
                if (shown < text.length) postDelayed(this, 40)
            }
        }
        post(typing)
    }
}
