/*
 * Builds and shows a bottom card dialog whose content all comes from popWindowBean. onCreate
 * restores the bean before onCreateDialog reads it, so a recreated dialog shows the same card.
 * onCreateDialog fills the header, colours and background in bindCardViews, then builds the list
 * in initRecylerView, then sets up the window. onStart runs after the dialog exists and adds the
 * dim and the bottom offset. A row tap reports the row's adapter position, then dismisses.
 */
package com.evdanix.guide.popwindow

import android.app.Dialog
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.guide.R
import com.evdanix.guide.adapter.Style1Adapter
import com.evdanix.guide.bean.ItemTextInterface
import com.evdanix.guide.bean.PopWindowBean
import com.evdanix.guide.utils.AppContextHolder
import com.evdanix.guide.utils.ColorUtils
import com.evdanix.guide.utils.PicUrlUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Bottom dialog showing an icon, two titles and a one-column list of popWindowBean.datas. Tapping
 * a row passes its position to listener and then dismisses. The bean survives recreation as Gson
 * JSON in the saved state; a recreated dialog has no listener and reports to its host (parent
 * fragment or activity) when that implements OnPopItemClickListener.
 */
class PopWindowStyleFirst<T:ItemTextInterface>(
    private var popWindowBean: PopWindowBean<T>? = null,
    val listener: OnPopItemClickListener? = null
) : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // A null bundle means first creation, so the constructor value stays. The anonymous
            // TypeToken is parameterized with the saved item class when there is one. The
            // "PopWindowBean" keys must match onSaveInstanceState.
            val itemClass = it.getString("PopWindowBeanItemClass")?.let { name -> Class.forName(name) }
            // With a saved item class C, getParameterized builds PopWindowBean<C>, so Gson
            // rebuilds each item as C. The fallback TypeToken only carries the erased T.
            // Class.forName throws ClassNotFoundException if the saved name does not resolve.
            val type = if (itemClass != null) TypeToken.getParameterized(PopWindowBean::class.java, itemClass).type
            else object : TypeToken<PopWindowBean<T>>() {}.type
            // Gson returns null for a null string, so a missing key leaves popWindowBean null. A
            // bean saved as null is written by toJson as the JSON literal null and also comes back
            // as null.
            popWindowBean = Gson().fromJson(it.getString("PopWindowBean"), type)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The whole bean, datas included, is stored as one JSON string, so it must stay
        // serializable by Gson.
        outState.putString("PopWindowBean",Gson().toJson(popWindowBean))
        // Only the first item's class is stored, so every item in datas is taken to be of that
        // class. If datas is null or empty, no class key is written and onCreate uses the erased
        // TypeToken.
        popWindowBean?.datas?.firstOrNull()?.let { outState.putString("PopWindowBeanItemClass", it.javaClass.name) }
    }

    /**
     * Runs after onCreate in the fragment lifecycle, so popWindowBean here is already the restored
     * value on recreation. The views are filled from mainView, which is why binding can happen
     * before setContentView.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        //定义dialog
        val dialog = Dialog(activity!!, R.style.BottomDialog)

        //去除标题栏部分
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        //加载布局文件
        val mainView = LayoutInflater.from(context).inflate(R.layout.dialog_style_sku, null, false)

        //绑定控件
        bindCardViews(mainView)

        dialog.setContentView(mainView)

        // The list is built after setContentView, but it only searches mainView, so this order is
        // not required.
        initRecylerView(mainView)

        //自定义点击外部Dialog不消失
        dialog.setCanceledOnTouchOutside(false)

        //设置弹窗进出动画及背景样式
        dialog.window?.apply {
            setWindowAnimations(R.style.GuidePopAnimStyle)
            // A transparent window background lets the rounded corners of the card show instead of
            // a rectangular window frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        //拦截手机物理返回键
        dialog.setOnKeyListener(PopWindowStyleFirstKeyListener())

        //固定弹窗在底部显示
        dialog.window!!.apply {
            val params = attributes
            params.gravity = Gravity.BOTTOM
            // Leaves 30dp of total horizontal margin, for example a 1080px-wide screen at 3x
            // density gives 1080 - 90 = 990px.
            params.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f)
            attributes = params
        }


        // onStart sets the dim and the vertical offset each time the dialog becomes visible.
        return dialog
    }



    //绑定卡片样式一的各个Card
    private fun bindCardViews(mainView: View) {
        //设置商品图片
        mainView.findViewById<SimpleDraweeView>(R.id.sdv_img).setImageURI(
            PicUrlUtils.getSSJPicUrl(
                popWindowBean?.icon
            )
        )

        //设置中文描述
        mainView.findViewById<TextView>(R.id.tv_cn_desc).text = popWindowBean?.titleCn

        //设置英文描述
        mainView.findViewById<TextView>(R.id.tv_en_desc).text = popWindowBean?.titleEn

        //设置中文的描述的颜色
        try {
            // Color.parseColor accepts #RRGGBB or #AARRGGBB. A value it cannot read, such as the
            // three-digit "#000", throws, and the catch sets plain black.
            mainView.findViewById<TextView>(R.id.tv_cn_desc).setTextColor(
                Color.parseColor(
                    ColorUtils.getString(
                        AppContextHolder.getContext(),
                        "paramColorCardCn",
                        "#000"
                    )
                )
            )
        } catch (e: Exception) {
            mainView.findViewById<TextView>(R.id.tv_cn_desc).setTextColor(
                Color.parseColor(
                    "#000000"
                )
            )
        }

        //设置英文描述的颜色
        try {
            mainView.findViewById<TextView>(R.id.tv_en_desc).setTextColor(
                Color.parseColor(
                    ColorUtils.getString(
                        AppContextHolder.getContext(),
                        "paramColorCardEn",
                        "#000"
                    )
                )
            )
        } catch (e: Exception) {
            mainView.findViewById<TextView>(R.id.tv_en_desc).setTextColor(
                Color.parseColor(
                    "#000000"
                )
            )
        }

        //背景样式
        val bgDrawable =
            mainView.findViewById<LinearLayout>(R.id.sku_layout_background).background as GradientDrawable
        // The layout background must be a GradientDrawable or the cast above throws
        // ClassCastException. Its corners are rounded to 25dp whatever the layout declares.
        bgDrawable.cornerRadius = SizeUtils.dp2px(25f).toFloat()
        try {
            bgDrawable.setColor(
                Color.parseColor(
                    ColorUtils.getString(
                        AppContextHolder.getContext(),
                        "paramColorCardBackground",
                        "#ffffff"
                    )
                )
            )           //设置背景颜色
        } catch (e: Exception) {
            bgDrawable.setColor(Color.parseColor("#ffffff"))           //设置背景颜色
        }
        // The drawable was already changed in place. Assigning it back is what the layout then
        // keeps.
        mainView.findViewById<LinearLayout>(R.id.sku_layout_background).background = bgDrawable

    }

    //RecyclerView设置
    fun initRecylerView(mainView: View) {

        // When popWindowBean or its datas is null the adapter is null, so the list shows no rows
        // and no click listener exists.
        val recyclerView = mainView.findViewById<RecyclerView>(R.id.rv_category)

        //设置布局管理器
        val mLayoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
        // One span in a vertical grid makes it a single column, one item per row.
        recyclerView.layoutManager = mLayoutManager

        //itemDecoration 部分的开发
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every item gets 10dp on each side and 20dp below, the last row included.
                outRect.right = SizeUtils.dp2px(10f)
                outRect.left = SizeUtils.dp2px(10f)
                outRect.bottom = SizeUtils.dp2px(20f)
            }
        })

        //实例化适配器
        val adapter = popWindowBean?.datas?.let { Style1Adapter<T>(it) }

        //Item点击事件
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            // Uses the constructor listener first, then the parent fragment, then the activity. If
            // none implements OnPopItemClickListener the tap only dismisses. The callback runs
            // before dismiss, so the listener sees the dialog still attached.
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                (listener ?: parentFragment as? OnPopItemClickListener ?: activity as? OnPopItemClickListener)?.onItemClick(position)
                dismiss()
            }
        })

        //设置适配器
        recyclerView.adapter = adapter
    }

    override fun onStart() {
        super.onStart()

        // With BOTTOM gravity, y lifts the window 15dp off the bottom edge, matching the 15dp side
        // margins from the width. dimAmount 0.2 darkens the content behind at 20%.
        val window = dialog!!.window
        val params = window!!.attributes
        params.dimAmount = 0.2f
        params.y = SizeUtils.dp2px(15f)
        window.attributes = params
        window.setGravity(Gravity.BOTTOM)

    }
}
