/*
 * Builds and shows a bottom card dialog whose items are laid out as image-and-text views in one
 * container instead of a list. Bean restoration, saving, window setup and onStart work as in the
 * sibling dialog. bindViews fills the header and colours, then adds one ImgAndTextGroupView per
 * item through addImageTextItem. Each added item puts its animator in animators in add order. It
 * also schedules a delayed pass that starts those animators one after another.
 */
package com.evdanix.guide.popwindow

import android.animation.ObjectAnimator
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.evdanix.guide.R
import com.evdanix.guide.bean.ItemTextInterface
import com.evdanix.guide.bean.PopWindowBean
import com.evdanix.guide.utils.AppContextHolder
import com.evdanix.guide.utils.ColorUtils
import com.evdanix.guide.utils.PicUrlUtils
import com.evdanix.guide.view.ImgAndTextGroupView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.properties.Delegates

/**
 * Same bottom dialog as PopWindowStyleFirst. Here each item of datas is added as an
 * ImgAndTextGroupView in ll_container, and the item animations are staggered. Without a listener
 * (a recreated dialog) the choice goes to the host that implements OnPopItemClickListener.
 */
class PopWindowStyleProfession<T : ItemTextInterface>(
    private var popWindowBean: PopWindowBean<T>? = null,

    //意向点击事件监听
    val listener: OnPopItemClickListener? = null

) : DialogFragment() {

    /**
     * notNull throws IllegalStateException if read before bindViews assigns it, so
     * addImageTextItem must only run after that assignment.
     */
    var llcontainer by Delegates.notNull<LinearLayout>()

    /**
     * Filled in the same order as the items, so animators[i] belongs to the item at position i.
     */
    val animators = mutableListOf<ObjectAnimator>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // A null bundle keeps the constructor bean. The keys must match onSaveInstanceState.
            val itemClass = it.getString("PopWindowBeanItemClass")?.let { name -> Class.forName(name) }
            val type = if (itemClass != null) TypeToken.getParameterized(PopWindowBean::class.java, itemClass).type
            else object : TypeToken<PopWindowBean<T>>() {}.type
            // Gson returns null for a null string. Without a saved item class the erased TypeToken
            // is used, and Class.forName throws if the saved name does not resolve.
            popWindowBean = Gson().fromJson(it.getString("PopWindowBean"), type)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString("PopWindowBean",Gson().toJson(popWindowBean))
        // Records only the first item's class, so all items are expected to share it. If datas is
        // null or empty, no key is written.
        popWindowBean?.datas?.firstOrNull()?.let { outState.putString("PopWindowBeanItemClass", it.javaClass.name) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        //定义dialog
        val dialog = Dialog(activity!!, R.style.BottomDialog)

        //去除标题栏部分
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        //加载布局文件
        val mainView =
            LayoutInflater.from(context).inflate(R.layout.dialog_style_profession, null, false)

        // Content is set before bindViews here, but bindViews searches only mainView, so either
        // order fills the same views.
        dialog.setContentView(mainView)

        //绑定控件
        bindViews(mainView)

        //自定义点击外部Dialog不消失
        dialog.setCanceledOnTouchOutside(false)

        //设置弹窗进出动画及背景样式
        dialog.window?.apply {
            setWindowAnimations(R.style.GuidePopAnimStyle)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        //拦截手机物理返回键
        dialog.setOnKeyListener(PopWindowStyleProfessionKeyListener())

        //固定弹窗在底部显示
        dialog.window!!.apply {
            val params = attributes
            params.gravity = Gravity.BOTTOM
            // Screen width minus 30dp. At 3x density a 1080px screen gives 990px.
            params.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f)
            attributes = params
        }



        return dialog
    }

    //绑定各个控件
    private fun bindViews(mainView: View) {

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
            // parseColor rejects a three-digit value such as "#000", and any unreadable value
            // falls to the catch, which sets black.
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
            mainView.findViewById<LinearLayout>(R.id.profess_layout_background).background as GradientDrawable
        // The cast requires a GradientDrawable background. The radius is forced to 25dp.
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
        mainView.findViewById<LinearLayout>(R.id.profess_layout_background).background = bgDrawable

        //子视图开发
        llcontainer = mainView.findViewById(R.id.ll_container)

        // A null bean or null datas adds no items and leaves the container as the layout defines
        // it.
        popWindowBean?.datas?.let {
            for (i in 0 until it.size) {
                val url = PicUrlUtils.getSSJPicUrl(it[i].getUrl())
                val title = it[i].getText()

                // The loop index is the position later passed to the click listener.
                addImageTextItem(url,title,i)
            }
        }
    }

    //添加子视图
    fun addImageTextItem(url:String,title:String,index:Int) {

        // With no context attached nothing is added, but the animation pass below is still
        // scheduled.
        context?.let {
            val itemCustomView = ImgAndTextGroupView(it, url, title)

            // Width 0 with weight 1 shares the space equally along a horizontal container, so
            // three items each take a third.
            val params = LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT)
            params.weight = 1f
            itemCustomView.layoutParams = params

            llcontainer.addView(itemCustomView)
            animators.add(itemCustomView.objectAnimator)

            itemCustomView.setOnClickListener(object : View.OnClickListener{
                // Tries the constructor listener first, then the parent fragment, then the
                // activity. The chosen one receives the item's index before the dialog is
                // dismissed.
                override fun onClick(v: View?) {
                    (listener ?: parentFragment as? OnPopItemClickListener ?: activity as? OnPopItemClickListener)?.onItemClick(index)
                    dismiss()
                }
            })
        }

        // After 300ms the pass starts each animator in animators at that moment, with animator i
        // delayed by i*100ms. For three items they start at 300, 400 and 500ms after scheduling.
        Handler().postDelayed({
            (0 until animators.size).forEach {
                Handler().postDelayed({
                    animators[it].start()
                },it*100.toLong())
            }
        }, 300)

    }

    override fun onStart() {
        super.onStart()

        // The BOTTOM gravity makes y the distance from the bottom edge, so the dialog floats 15dp
        // up. The backdrop is dimmed to 0.2.
        val window = dialog!!.window
        val params = window!!.attributes
        params.dimAmount = 0.2f
        params.y = SizeUtils.dp2px(15f)
        window.attributes = params
        window.setGravity(Gravity.BOTTOM)
    }
}
