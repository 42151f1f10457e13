/*
 * Groups ids, start, end and system timestamps with a FlashGoodsBean list; every field defaults to
 * zero or empty.
 */
package com.android.duia.flash.model

import java.util.ArrayList

data class FlashBean(
    var orderNum : Int = 0,
    var flashId : Int = 0,
    var startTime : Long = 0,
    var endTime : Long = 0,
    var systemDate : Long = 0,
    var bookShopFlashs : ArrayList<FlashGoodsBean> = ArrayList()
)
