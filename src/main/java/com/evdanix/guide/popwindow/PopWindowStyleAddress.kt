/*
 * Shows the bean's options as a two-column grid in a bottom dialog; a tap hands that option's text
 * on and dismisses. The bean survives recreation as JSON in the saved state, because a fragment
 * the framework recreates is built with no arguments.
 */
package com.evdanix.guide.popwindow

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.guide.R
import com.evdanix.guide.adapter.Style1Adapter
import com.evdanix.guide.bean.GuideInfoBean
import com.evdanix.guide.bean.PopWindowBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The guide's address question: the bean's options are the places offered; the one chosen is
 * reported to the listener as the province, and the dialog closes. A recreated dialog takes its bean
 * from the saved state and reports to its host (parent fragment or activity) as AddressSelectListener.
 */
class PopWindowStyleAddress(
    private var popWindowBean: PopWindowBean<GuideInfoBean.GuidePopOptionBean>? = null,
    val listener: AddressSelectListener? = null
) : DialogFragment() {

    /**
     * Only a recreated dialog has saved state; the bean parsed here replaces the null that the
     * no-argument constructor left.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // The TypeToken keeps the generic option type, so Gson fills datas with
            // GuidePopOptionBean objects rather than maps.
            popWindowBean = Gson().fromJson(it.getString("PopWindowBean"),
                object : TypeToken<PopWindowBean<GuideInfoBean.GuidePopOptionBean>>() {}.type)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("PopWindowBean", Gson().toJson(popWindowBean))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_style_sku, null, false)
        contentView.findViewById<TextView>(R.id.tv_cn_desc).text = popWindowBean?.titleCn
        contentView.findViewById<TextView>(R.id.tv_en_desc).text = popWindowBean?.titleEn
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.rv_category)
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        // With no bean or no options the adapter is null, so the grid stays empty and no choice
        // can be made.
        val adapter = popWindowBean?.datas?.let { Style1Adapter(it) }
        // The receiver is chosen at tap time: the constructor's listener, else the parent
        // fragment, else the activity, if it implements AddressSelectListener. With none of these,
        // the choice is dropped but the dialog still closes.
        adapter?.setOnItemClickListener { _, _, position ->
            (listener ?: parentFragment as? AddressSelectListener ?: activity as? AddressSelectListener)
                ?.onProvinceSelected(popWindowBean!!.datas[position].getText())
            dismiss()
        }
        recyclerView.adapter = adapter
        dialog.setContentView(contentView)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = dialog.window!!.attributes
        lp.gravity = Gravity.BOTTOM
        // Leaves 15dp on each side; for example, a 1080px screen at density 3 gives 1080 - 90 =
        // 990px.
        lp.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30F)
        dialog.window!!.attributes = lp
        return dialog
    }
}
