/*
 * Shows a fixed-size popup over an Activity with two answer buttons. Tapping either one dismisses
 * the popup, logs an analytics event and sends a startup report whose is_first_examination field
 * records the choice. The constructor inflates and wires the view before sizing the popup, and
 * dismissal fades the host window's alpha back up to 1.
 */
package com.evdanix.ssx.lib_common.ui.guide

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import com.evdanix.ssx.lib_common.R
import com.evdanix.ssx.lib_common.ssx.AppInfo
import com.evdanix.ssx.lib_common.ssx.bean.XnTongjiStartBean
import com.evdanix.ssx.lib_common.utils.AppInfoUtils
import com.evdanix.ssx.lib_common.utils.DensityUtils
import com.evdanix.xntongji.XnTongjiCall
import com.umeng.analytics.MobclickAgent

class GuideIsFirstPopupWindow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : PopupWindow(context, attrs, defStyleAttr) {

    private lateinit var mView: View
    /**
     * Set once in initView and then dereferenced with !! everywhere. The constructor's context
     * must therefore be an Activity, or the cast throws ClassCastException.
     */
    private var mContext: Activity? = null
    private var mWidth: Int = 0

    init {
        // initView must run first, because setupPopup reads both mContext and mView.
        initView(context)
        setupPopup()
    }

    private fun initView(context: Context) {
        mContext = context as Activity
        mView = LayoutInflater.from(context).inflate(R.layout.ssx_popup_guide_is_first, null)

        val tvYes = mView.findViewById<TextView>(R.id.tv_yes)
        val tvNo = mView.findViewById<TextView>(R.id.tv_no)

        tvYes.setOnClickListener { trackAnswer("是") }
        tvNo.setOnClickListener { trackAnswer("否") }
    }

    private fun trackAnswer(answer: String) {
        // dismiss() runs first, so the fade-in from the dismiss listener starts before any
        // reporting call below.
        dismiss()
        MobclickAgent.onEvent(mContext!!, if ("是" == answer) "YES_button" else "NO_buttion")
        val xnUserInfo = XnTongjiStartBean()
        // Profile fields this popup never asks about are sent as "-1".
        xnUserInfo.gender = "-1"
        xnUserInfo.age_group = "-1"
        xnUserInfo.occupation = "-1"
        xnUserInfo.provinces = "-1"
        xnUserInfo.city = "-1"
        xnUserInfo.zone = "-1"
        xnUserInfo.town = "-1"
        // Any answer other than the tv_yes label is coded 2. The tv_yes button therefore sends 1
        // and the tv_no button sends 2.
        xnUserInfo.is_first_examination = (if ("是" == answer) 1 else 2).toString()
        XnTongjiCall.startup(mContext!!
                , AppInfoUtils.getChannel(mContext!!)
                , System.currentTimeMillis().toString() + ""
                , AppInfo.getUserId().toString() + ""
                , xnUserInfo)
    }

    private fun setupPopup() {

        // On API 21+ this reads the real display size, which can include system bars. Older
        // versions fall back to the resource display metrics.
        mWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val metrics = DisplayMetrics()
            mContext!!.windowManager.defaultDisplay.getRealMetrics(metrics)
            metrics.widthPixels
        } else {
            val dm = mContext!!.resources.displayMetrics
            dm.widthPixels
        }

        contentView = mView
        animationStyle = R.style.GuidePopAnimStyle
        isOutsideTouchable = false
        setBackgroundDrawable(ColorDrawable(0x0000FFF))
        // The width is the screen width minus a 30dp margin, and the height is fixed, so the
        // layout must fit within 233dp.
        width = mWidth - DensityUtils.dpToPx(30f)
        height = DensityUtils.dpToPx(233f)

        // Fade the activity window back to full opacity once the popup closes
        setOnDismissListener {
            val lp = mContext!!.window.attributes
            // The fade always starts at 0.6, whatever alpha the window had before. A window that
            // was never dimmed will briefly darken, then return to 1 over 650 ms.
            val va = ValueAnimator.ofFloat(0.6f, 1f).setDuration(650)
            va.addUpdateListener { animation ->
                lp.alpha = animation.animatedValue as Float
                mContext!!.window.attributes = lp
            }
            va.start()
        }
    }
}
