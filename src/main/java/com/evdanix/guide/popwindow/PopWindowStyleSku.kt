/*
 * Bottom-anchored dialog with a header (icon, Chinese and English titles) above a two-column grid
 * of options from a PopWindowBean. Tapping an option reports its position and closes the dialog.
 * onCreate restores the bean before onCreateDialog reads it. bindViews fills the header, and
 * initRecyclerView builds the grid from the same bean. onStart sets the dim and the vertical
 * offset once the window exists. Each colour comes from a ColorUtils parameter, and a fixed black
 * or white is used when reading or parsing it throws.
 */
package com.evdanix.guide.popwindow

import android.app.Dialog
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.evdanix.guide.R
import com.evdanix.guide.adapter.Style1Adapter
import com.evdanix.guide.bean.ItemTextInterface
import com.evdanix.guide.bean.PopWindowBean
import com.evdanix.guide.utils.AppContextHolder
import com.evdanix.guide.utils.ColorUtils
import com.evdanix.guide.utils.PicUrlUtils2
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Defaulted parameters give a no-argument constructor, so the framework can recreate this
 * fragment; the bean then comes back from the JSON saved in onSaveInstanceState, and the choice
 * goes to the host (parent fragment or activity) when that implements OnPopItemClickListener.
 */
class PopWindowStyleSku<T : ItemTextInterface>(
    private var popWindowBean: PopWindowBean<T>? = null,
    val listener: OnPopItemClickListener? = null
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The keys must match the ones written in onSaveInstanceState. With no saved state, the
            // constructor value is kept.
            val itemClass = savedInstanceState.getString("PopWindowBeanItemClass")?.let { name -> Class.forName(name) }
            // With a class name, Gson builds the concrete item type. No name is saved only when
            // datas was null or empty, so the fallback type never has an item to build.
            popWindowBean = Gson().fromJson(
                savedInstanceState.getString("PopWindowBean"),
                if (itemClass != null) TypeToken.getParameterized(PopWindowBean::class.java, itemClass).type
                else (object : TypeToken<PopWindowBean<ItemTextInterface>>() {}).type
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("PopWindowBean", Gson().toJson(popWindowBean))
        // Only the first item's runtime class is recorded, so restoring relies on every item in
        // datas sharing that class.
        popWindowBean?.datas?.firstOrNull()?.let { outState.putString("PopWindowBeanItemClass", it.javaClass.name) }
    }

    /**
     * onCreateDialog runs after onCreate, so the bean it reads is already restored. Views are
     * bound before setContentView and the grid is set up after it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!, R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_style_sku, null, false)
        bindViews(contentView)
        dialog.setContentView(contentView)
        initRecyclerView(contentView)
        dialog.setCanceledOnTouchOutside(false)

        val window = dialog.window
        window?.setWindowAnimations(R.style.GuidePopAnimStyle)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Returning true for KEYCODE_BACK consumes the back key. With outside touches also
        // disabled, the only dismiss call in this class is the one after an item click.
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK } //监听返回键事件

        val lp = dialog.window!!.attributes
        lp.gravity = Gravity.BOTTOM
        // Width is the screen width minus 30dp. For example, a 1080px screen at density 3 gives
        // 1080 - 90 = 990px.
        lp.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30F)
        dialog.window!!.attributes = lp
        return dialog
    }

    //绑定数据
    private fun bindViews(contentView: View) {
        val imageView = contentView.findViewById<SimpleDraweeView>(R.id.sdv_img)
        imageView.setImageURI(PicUrlUtils2.formatUrl(popWindowBean?.icon))

        val tvtitle = contentView.findViewById<TextView>(R.id.tv_cn_desc)
        tvtitle.text = popWindowBean?.titleCn


        val subtitle = contentView.findViewById<TextView>(R.id.tv_en_desc)
        subtitle.text = popWindowBean?.titleEn

        try {
            // If parsing throws, for example when the value is not in a form Color.parseColor
            // accepts, the catch falls back to full-form black.
            contentView.findViewById<TextView>(R.id.tv_cn_desc)
                .setTextColor(Color.parseColor(ColorUtils.getParamColor(AppContextHolder.appContext(), "paramColorCardCn", "#000")))
        } catch (e: Exception) {
            contentView.findViewById<TextView>(R.id.tv_cn_desc).setTextColor(Color.parseColor("#000000"))
        }

        try {
            contentView.findViewById<TextView>(R.id.tv_en_desc)
                .setTextColor(Color.parseColor(ColorUtils.getParamColor(AppContextHolder.appContext(), "paramColorCardEn", "#000")))
        } catch (e: Exception) {
            contentView.findViewById<TextView>(R.id.tv_en_desc).setTextColor(Color.parseColor("#000000"))
        }


        //设置背景框颜色
        val sku_layout_background = contentView.findViewById<LinearLayout>(R.id.sku_layout_background)
        // The cast requires the layout's background to be a GradientDrawable. Its radius is 25dp,
        // which is 75px at density 3.
        val drawable = sku_layout_background.background as GradientDrawable
        drawable.cornerRadius = SizeUtils.dp2px(25f).toFloat()
        try {
            drawable.setColor(Color.parseColor(ColorUtils.getParamColor(AppContextHolder.appContext(), "paramColorCardBackground", "#ffffff")))
        } catch (e: Exception) {
            drawable.setColor(Color.parseColor("#ffffff"))
        }

        sku_layout_background.background = drawable


    }

    private fun initRecyclerView(contentView: View) {
        val mRecyclerView = contentView.findViewById<RecyclerView>(R.id.rv_category)
        val gridLayoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        mRecyclerView.layoutManager = gridLayoutManager
        mRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val spanCount = 2
                if (spanCount == 2) {
                    val position = parent.getChildAdapterPosition(view)
                    // Even positions fall in the left column and get 10dp on their right; odd ones
                    // get 10dp on their left, leaving a 20dp gap between columns. For example,
                    // position 3 is in the right column and gets a left inset.
                    if (position % 2 == 0) {
                        outRect.right = SizeUtils.dp2px(10F)
                    } else {
                        outRect.left = SizeUtils.dp2px(10F)
                    }
                } else {
                    outRect.right = SizeUtils.dp2px(10F)
                    outRect.left = SizeUtils.dp2px(10F)
                }
                // Every item gets 20dp below it, the last row included.
                outRect.bottom = SizeUtils.dp2px(20F)
            }
        })

        // With a null bean or null datas, no adapter is created and the grid stays empty.
        val style1Adapter = popWindowBean?.datas?.let { Style1Adapter(it) }
        style1Adapter?.setOnItemClickListener { adapter, view, position ->
            (listener ?: parentFragment as? OnPopItemClickListener ?: activity as? OnPopItemClickListener)?.onItemClick(position)
            // Runs even when no receiver was found, so the tap still closes the dialog.
            dismiss()
        }
        mRecyclerView.adapter = style1Adapter
    }

    /**
     * Runs on each start, once the dialog's window exists. With bottom gravity, y = 15dp lifts the
     * dialog 15dp above the bottom edge (45px at density 3), and a dimAmount of 0.2 darkens the
     * content behind lightly.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog!!.window
        val windowLayoutParams = window!!.attributes
        windowLayoutParams.dimAmount = 0.2f
        windowLayoutParams.y = SizeUtils.dp2px(15F)
        window.attributes = windowLayoutParams
        window.setGravity(Gravity.BOTTOM)
    }


}
