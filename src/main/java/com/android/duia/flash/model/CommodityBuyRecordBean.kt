/*
 * Holds one purchase record: buyer name, purchase time, picture and commodity details.
 */
package com.android.duia.flash.model

data class CommodityBuyRecordBean(
    var username: String,
    var buyTime: Long,
    var picUrl: String,
    var comId: Long,
    var type: String,
    var commodityTitle: String
)
