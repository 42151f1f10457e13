/*
 * Supplies the pages of a banner: each page is a full-size SimpleDraweeView built in code, loaded
 * from the bean's image path through UrlUtil.buildUrl. A tap on a page hands that page's bean to
 * the optional listener. The BannerAdapter base calls onCreateHolder and onBindView.
 */
package com.android.duia.courses.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.duia.courses.customize.banner.adapter.BannerAdapter
import com.android.duia.courses.factory.UrlUtil
import com.android.duia.courses.model.BannerBean
import com.facebook.drawee.view.SimpleDraweeView

class BAdapter(private var context: Context, var data: ArrayList<BannerBean>) : BannerAdapter<BannerBean, BAdapter.HomeBannerViewHolder>(data) {

    class HomeBannerViewHolder(
            itemView: SimpleDraweeView
    ) : RecyclerView.ViewHolder(itemView)

    interface BannerItemClickedListener {
        fun onItemClicked(bean: BannerBean?)
    }

    /**
     * This is optional. While it is null, taps on a banner do nothing.
     */
    var listener: BannerItemClickedListener? = null

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): HomeBannerViewHolder {
        val draweeView = SimpleDraweeView(context)
        draweeView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        return HomeBannerViewHolder(draweeView)
    }

    override fun onBindView(holder: HomeBannerViewHolder?, data: BannerBean?, position: Int, size: Int) {
        (holder?.itemView as SimpleDraweeView).setImageURI(UrlUtil.buildUrl(data?.image))
        // The click listener is replaced on every bind, so a recycled view reports the bean it
        // shows now and not one from an earlier bind.
        holder!!.itemView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                if (listener != null) {
                    listener?.onItemClicked(data)
                }
            }
        })
    }
}
