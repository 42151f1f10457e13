/*
 * Backs a four-item list of SKU names. Each click notifies an optional listener, logs a
 * per-position analytics event, navigates with that position's product id, and saves its category
 * and type ids. The names, counts and id arrays are all matched by position, so adding a SKU means
 * extending every array and getItemCount together.
 */
package com.evdanix.ssx.lib_common.ui.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evdanix.router.ClassRouter
import com.evdanix.ssx.lib_common.R
import com.evdanix.ssx.lib_common.utils.AppInfoUtils
import com.umeng.analytics.MobclickAgent

class GuideSkuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val skuNames = arrayOf("会计初级职称", "会计中级职称", "注册会计师", "CMA美国管理会计师")
    private var listener: OnSkuClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with a null parent, which is why the ViewHolder assigns its own layout params.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.ssx_item_option_sku, null)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // The listener is captured when the item is bound. Setting it later has no effect on
            // items that are already bound until they are rebound.
            holder.bind(skuNames[position], listener,position)
        }
    }

    fun setOnSkuClickListener(listener: OnSkuClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        // This count must match the length of skuNames and of each ViewHolder array, or indexing
        // by position fails.
        return 4
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val skuNameView: TextView = itemView.findViewById(R.id.tv_sku_name)
        // Per-SKU analytics events and ids, indexed by item position
        private val eventNames = arrayOf("CJKJ_button", "ZJKJ_button", "CPA_button", "CMA_button")
        private val productIds = arrayOf(8, 133, 31, 755)
        private val categoryIds = arrayOf(34, 36, 39, 100)
        private val typeIds = arrayOf(51, 52, 53, 81)

        init {
            itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)

        }

        fun bind(skuName: String, listener: OnSkuClickListener?,position: Int) {
            skuNameView.text = skuName
            skuNameView.setOnClickListener {
                // The listener runs first; GuideSkuPopupWindow dismisses itself here. Tracking,
                // navigation and the id saves still run when no listener is set.
                listener?.onSkuClick(skuName)
                MobclickAgent.onEvent(itemView.context,eventNames[position])
                ClassRouter.navigate(itemView.context, productIds[position])
                AppInfoUtils.saveCategoryId(itemView.context, categoryIds[position].toString())
                AppInfoUtils.saveTypeId(itemView.context, typeIds[position])
            }

        }
    }

    interface OnSkuClickListener {
        fun onSkuClick(skuName: String)
    }
}
