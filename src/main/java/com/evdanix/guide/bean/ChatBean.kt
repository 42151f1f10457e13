/*
 * Carries one chat message's styling and text for a multi-type list adapter.
 */
package com.evdanix.guide.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ChatBean(
    var roleType: String?,
    val headImg: String?,
    var boxColor: String?,
    var fontColor: String?,
    var messages: String?,
    var showAni: Boolean
) : MultiItemEntity{

    override fun getItemType(): Int {
        // Only roleType "1" yields 35; null or anything else yields 36.
        return if (roleType == "1"){
            35
        }else{
            36
        }
    }

}
