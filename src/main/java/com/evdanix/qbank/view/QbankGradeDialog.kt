/*
 * Shows a dialog where the user types a score with at most one decimal place, checks it against an
 * upper bound from the fragment arguments, and passes the accepted text to a GradeListener before
 * closing. onCreateView reads "max_num" and inflates the layout into mView. onActivityCreated then
 * calls initViews, which needs mView to be set, to bind the buttons and the input watcher.
 * setListener has to be called before Finish is tapped, or a valid value closes the dialog without
 * being delivered.
 */
package com.evdanix.qbank.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.evdanix.qbank.R

class QbankGradeDialog : DialogFragment(){

    /**
     * Upper bound for the score. It stays 0.0 unless onCreateView finds "max_num", and a missing
     * key also gives 0.0, so then only empty or zero input passes.
     */
    var maxNum: Double = 0.toDouble()
        private set
    private var listener: GradeListener? = null
    private var viewCache: HashMap<Any, Any>? = null
    lateinit var mView: View
    lateinit var tvFinish: TextView
    lateinit var tvCancel: TextView
    lateinit var etGrade: EditText
    lateinit var tvMaxNum: TextView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val arguments = arguments
        if (arguments != null) {
            maxNum = arguments.getDouble("max_num")
        }
        // The title is removed and the background made transparent so only the inflated layout is
        // drawn, and a tap outside the dialog dismisses it.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog!!.setCanceledOnTouchOutside(true)
        mView = inflater.inflate(R.layout.nqbank_dialog_grade, container)
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        tvFinish = mView.findViewById(R.id.tv_finish)
        tvCancel = mView.findViewById(R.id.tv_cancel)
        etGrade = mView.findViewById(R.id.et_grade)
        tvMaxNum = mView.findViewById(R.id.tv_max_num)
        tvMaxNum?.text = "(最大分为${maxNum}分)"
        tvFinish.setOnClickListener {
            // Empty input counts as "0". For example, with maxNum 10, "10.5" shows a toast and
            // keeps the dialog open, while "10" is delivered and the dialog closes.
            var result = etGrade.text.toString()
            if (result.isEmpty()) {
                result = "0"
            }
            if (result.toDouble() > maxNum) {
                Toast.makeText(activity, "超过最大分值", Toast.LENGTH_LONG).show()
            } else {
                listener?.let {
                    // A bare "0." left by the watcher's rewrite is sent as "0", while other values
                    // such as "5." are sent exactly as typed.
                    if (result == "0.")
                        result = "0"
                    listener?.onGradeSelected(result)
                }
                dismiss()
            }
        }
        tvCancel.setOnClickListener { dismiss() }
        etGrade.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(edt: Editable?) {
                // A lone dot becomes "0." with the cursor after it. setText runs this watcher
                // again with "0.", which passes the checks below.
                if (edt.toString() == ".") {
                    etGrade.setText("0.")
                    etGrade.setSelection(2)
                }
                // keep at most one digit after the decimal point
                val temp = edt.toString()
                val posDot = temp.indexOf(".")
                // No dot, or a dot at index 0, needs no trimming.
                if (posDot <= 0) return
                // The character after the first decimal digit is removed, so "3.45" becomes "3.4".
                // Deleting through edt runs the watcher again on the shorter text.
                if (temp.length - posDot - 1 > 1) {
                    edt!!.delete(posDot + 2, posDot + 3)
                }
            }
        })
    }

    /**
     * Receives the accepted score as the typed text, not as a number.
     */
    interface GradeListener {
        fun onGradeSelected(grade: String)
    }

    fun setListener(listener: GradeListener) {
        this.listener = listener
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
