/*
 * Binds a list of FunctionItem to grid tiles and routes each tap. onBindViewHolder sets the icon
 * and label and attaches a click listener that captures the item. onFunctionClick first checks the
 * item's type against USER_PAGES and the login state, then dispatches on the type to an activity,
 * a question-bank helper, a router path or a web page. The adapter owns its item list, and setData
 * replaces it wholesale.
 */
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
import com.alibaba.android.arouter.launcher.ARouter
import com.evdanix.notice.ui.MessageActivity
import com.evdanix.qbank_transfer.QbankTransferHelper
import com.evdanix.tool_core.helper.AppCacheHelper
import com.evdanix.recruit.ui.resume.view.ResumeActivity
import com.evdanix.recruit.ui.resume.view.TipResumeActivity
import com.evdanix.ssx.app_ssx.R
import com.evdanix.ssx.app_ssx.ui.collection.MyInvitationActivity
import com.evdanix.ssx.lib_common.ssx.AppInfo
import com.evdanix.ssx.lib_common.ssx.SsxFeedbackLauncher
import com.evdanix.ssx.lib_common.utils.AppInfoUtils
import com.evdanix.videotransfer.VideoCacheActivity
import pay.freelogin.WapJumpUtils
import pay.freelogin.WapLoginFree

/**
 * The Me page's function grid: one tile (icon over text) per FunctionItem. A tile opens what its
 * type names: 1 the video cache, 2-4 the question bank's record, wrong questions and favourites,
 * 11 liked pictures, 5 messages, 6 my posts, 7 orders, 8 coupons, 12 my resume, 9 feedback, 10 the
 * app's page in the market. The user's own pages ask a signed-out user to sign in first.
 */
class MyFunctionAdapter(private val activity: Activity) : RecyclerView.Adapter<MyFunctionAdapter.FunctionHolder>() {

    /**
     * This is the adapter's own copy of the items: setData clears and refills it, so later changes
     * to the caller's list do not reach the grid.
     */
    private val data = ArrayList<FunctionItem>()

    fun setData(items: List<FunctionItem>) {
        data.clear()
        data.addAll(items)
        // The whole grid is rebound because the old and new lists are not compared.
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
        // The listener captures the item, not the position, so a tap acts on the item that was
        // bound to this tile.
        holder.itemView.setOnClickListener { onFunctionClick(item) }
    }

    private fun onFunctionClick(item: FunctionItem) {
        // A signed-out tap on a user page opens login and stops here. Tiles 1, 5, 9 and 10 open
        // without a login check.
        if (item.type in USER_PAGES && !AppInfo.isLogin()) {
            AppInfo.goLogin(activity, AppInfoUtils.getSku(activity), "my_page", "r_wdzcwz_myregister")
            return
        }
        // A type that matches no branch below does nothing.
        when (item.type) {
            1 -> activity.startActivity(Intent(activity, VideoCacheActivity::class.java))
            2 -> QbankTransferHelper.toRecord(activity)
            3 -> QbankTransferHelper.toWrongQuestions(activity)
            4 -> QbankTransferHelper.toCollect(activity)
            11 -> ARouter.getInstance().build("/ssx/inspiration/InspirationActivity").navigation(activity)
            5 -> activity.startActivity(Intent(activity, MessageActivity::class.java))
            6 -> activity.startActivity(Intent(activity, MyInvitationActivity::class.java))
            7 -> WapJumpUtils.open(activity, "4", WapLoginFree(), "my_order")
            8 -> WapJumpUtils.open(activity, "47", WapLoginFree(), "my_coupon")
            12 -> {
                // The tip page opens only when the stored resume state is null, empty or "0" and
                // AppCacheHelper says this user still needs the tip. For example, state "1" always
                // opens ResumeActivity.
                val state = AppCacheHelper.getResumeState(activity, null)
                val tip = (state.isNullOrEmpty() || state == "0") && AppCacheHelper.needResumeTip(activity, AppInfo.getUserId())
                activity.startActivity(Intent(activity, if (tip) TipResumeActivity::class.java else ResumeActivity::class.java))
            }
            9 -> SsxFeedbackLauncher.getInstance().open(activity, true)
            // With no app to handle the market: link, startActivity throws. The exception is
            // printed, and the tap has no further effect.
            10 -> try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /** The tiles that show the signed-in user's own data. */
        private val USER_PAGES = setOf(2, 3, 4, 11, 6, 7, 8, 12)
    }

    /**
     * Looks up the tile's icon and label views once, when the holder is created.
     */
    class FunctionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.ssx_iv_user_function_icon)
        val text: TextView = itemView.findViewById(R.id.ssx_tv_user_function_name)
    }
}
