/*
 * Wraps either a text option or a sku as a list item.
 */
package com.evdanix.guide.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class OptionBean(
    var strOption: String? = null,
    var sku :BigMainBean? = null
) : MultiItemEntity {
    override fun getItemType(): Int {
        // A non-null strOption wins, even when sku is also set.
        return if (strOption != null){
            99
        }else{
            100
        }
    }
}
