/*
 * Binds each ranking after the top three into a row of the share picture: place, name, time with
 * score, and a round avatar.
 */
package com.evdanix.qbank.adpater.report

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.report.MockRankBean
import com.evdanix.qbank.utils.NumberFormatUtils
import com.evdanix.qbank.utils.TimeUtils
import com.evdanix.qbank.utils.UrlUtils

/** The places after the podium in the ranking share picture (the list starts at place 4). */
class QbankMockRankListShareAdapter :
    BaseQuickAdapter<MockRankBean.AllRankingBean, BaseViewHolder>(R.layout.nqbank_item_mock_rank_share, null) {

    override fun convert(helper: BaseViewHolder, item: MockRankBean.AllRankingBean) {
        // The place comes from the item's index in data, not from a field: index 0 shows 4 and
        // index 2 shows 5. indexOf searches the list on every bind.
        helper.setText(R.id.tv_item_rank, (data.indexOf(item) + 4).toString())
        helper.setText(R.id.tv_item_name, item.userName)
        helper.setText(R.id.tv_item_time, TimeUtils.formatTime(item.totalTime) + "    " + NumberFormatUtils.formatNumber(item.score) + "分")
        // On a failed load the default head picture shows, and CircleCrop makes the avatar round.
        Glide.with(helper.itemView)
            .load(UrlUtils.getFullUrl(item.headUrl))
            .error(R.drawable.nqbank_mock_share_def_head_pic)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(helper.getView<ImageView>(R.id.iv_item_head))
    }
}
