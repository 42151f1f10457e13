/*
 * BaseQuickAdapter inflates R.layout.guide_item_style1 for each option and calls convert to fill
 * that tile.
 */
package com.evdanix.guide.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.guide.R
import com.evdanix.guide.bean.ItemTextInterface
import com.evdanix.guide.utils.PicUrlUtils2
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The options of a guide dialog as picture-and-text tiles, one per item.
 */
class Style1Adapter<T : ItemTextInterface>(data: List<T>) :
    BaseQuickAdapter<T, BaseViewHolder>(R.layout.guide_item_style1, data) {

    override fun convert(helper: BaseViewHolder, item: T) {
        helper.setText(R.id.tv_item_text, item.getText())
        // A relative path gets the guide's picture host first, and a null or blank path becomes
        // "".
        helper.getView<SimpleDraweeView>(R.id.sdv_item_img).setImageURI(PicUrlUtils2.formatUrl(item.getUrl()))
    }
}
