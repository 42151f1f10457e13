/*
 * Shows a popup containing a two-column grid of GuideSkuAdapter items and closes itself when an
 * item is tapped, acting as the adapter's click listener. The constructor builds the grid first
 * and then sizes the popup against the screen width. Dismissal animates the host window's alpha
 * back up to 1, and the item decoration spaces every row after the first.
 */
package com.evdanix.ssx.lib_common.ui.guide

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.ssx.lib_common.R
import com.evdanix.ssx.lib_common.utils.DensityUtils

class GuideSkuPopupWindow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        PopupWindow(context, attrs, defStyleAttr), GuideSkuAdapter.OnSkuClickListener {

    private lateinit var mView: View
    private var mContext: Activity? = null
    private var mWidth: Int = 0

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: GuideSkuAdapter

    init {
        initView(context)
        setupPopup()
    }

    private fun initView(context: Context) {
        // The Context must be an Activity; any other type throws ClassCastException here.
        mContext = context as Activity
        mView = LayoutInflater.from(context).inflate(R.layout.ssx_popup_guide_sku, null)

        recyclerView = mView.findViewById(R.id.rv_category)
        recyclerView.addItemDecoration(SkuItemDecoration())
        recyclerView.layoutManager = GridLayoutManager(mContext, 2)
        adapter = GuideSkuAdapter()
        // Registers this popup so that every item tap reaches onSkuClick.
        adapter.setOnSkuClickListener(this)
        recyclerView.adapter = adapter
    }

    override fun onSkuClick(skuName: String) {
        // The name is ignored. The adapter's click handler goes on to log, navigate and save ids
        // after this returns.
        dismiss()
    }

    private fun setupPopup() {

        // On API 21+ this uses the real display size; older versions use the resource display
        // metrics.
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
        // The popup is the screen width minus 30dp, with a fixed 233dp height that the grid must
        // fit within.
        width = mWidth - DensityUtils.dpToPx(30f)
        height = DensityUtils.dpToPx(233f)

        // Fade the activity window back to full opacity once the popup closes
        setOnDismissListener {
            val lp = mContext!!.window.attributes
            // The fade starts at 0.6 regardless of the window's current alpha and reaches 1 after
            // 650 ms.
            val va = ValueAnimator.ofFloat(0.6f, 1f).setDuration(650)
            va.addUpdateListener { animation ->
                lp.alpha = animation.animatedValue as Float
                mContext!!.window.attributes = lp
            }
            va.start()
        }
    }


    // Adds a 25dp top gap to every row of the two-column grid except the first
    private class SkuItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Positions 0 and 1 form the first row of the two-column grid set up in initView.
            val position = parent.layoutManager!!.getPosition(view)
            val density = view.context.resources.displayMetrics.density
            // Converts 25dp to the nearest pixel. At density 3.0, 25 * 3 + 0.5 = 75.5, which
            // truncates to 75 px.
            val offset = (25 * density + 0.5f).toInt()
            outRect.bottom = 0
            outRect.right = 0
            outRect.left = 0
            if (position > 1) {
                outRect.top = offset
            } else {
                outRect.top = 0
            }
        }
    }
}
