/*
 * Shows a dialog with a text and a star rating, both read from the fragment arguments in
 * onCreateView and bound in initViews once onActivityCreated runs. A tap on the content or outside
 * the dialog closes it.
 */
package com.evdanix.qbank.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evdanix.qbank.R

class QbankPointInfoDialog : DialogFragment() {
    private var point: String = ""
    private var frequency: Int = 0
    private var viewCache: HashMap<Any, Any>? = null
    lateinit var mView: View
    lateinit var tvPoint : TextView
    lateinit var rbLevel : RatingBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val arguments = arguments
        if (arguments != null) {
            // A missing "key_point" shows empty text, and a missing "key_ponitFrequency" gives 0,
            // so no stars are filled.
            point = arguments.getString("key_point") ?: ""
            frequency = arguments.getInt("key_ponitFrequency")
        }
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog!!.setCanceledOnTouchOutside(true)
        mView = inflater.inflate(R.layout.nqbank_dialog_pint_frequency, container)
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        tvPoint = mView.findViewById(R.id.tv_point)
        rbLevel = mView.findViewById(R.id.rb_lev)
        tvPoint.text = point
        // The integer frequency is used directly as the rating, so 3 fills three stars, within the
        // bar's own star count.
        rbLevel.rating = frequency.toFloat()

        mView.setOnClickListener {
            dismiss()
        }
    }

    fun clearCachedViews() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
