package com.evdanix.ssx.app_ssx.ui.user

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.ssx.app_ssx.R
import com.evdanix.ssx.lib_common.ssx.SsxFeedbackLauncher

/**
 * The Me page's function grid: one tile (icon over text) per FunctionItem. A tile opens what its
 * type names: 9 feedback, 10 the app's page in the market.
 */
class MyFunctionAdapter(private val activity: Activity) : RecyclerView.Adapter<MyFunctionAdapter.FunctionHolder>() {

    private val data = ArrayList<FunctionItem>()

    fun setData(items: List<FunctionItem>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunctionHolder {
        return FunctionHolder(LayoutInflater.from(activity).inflate(R.layout.ssx_item_user_function, parent, false))
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: FunctionHolder, position: Int) {
        val item = data[position]
        holder.icon.setImageResource(item.icon)
        holder.text.text = item.text
        holder.itemView.setOnClickListener { onFunctionClick(item) }
    }

    private fun onFunctionClick(item: FunctionItem) {
        when (item.type) {
            9 -> SsxFeedbackLauncher.getInstance().open(activity, true)
            10 -> try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    class FunctionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.ssx_iv_user_function_icon)
        val text: TextView = itemView.findViewById(R.id.ssx_tv_user_function_name)
    }
}
