/*
 * Holds an address mark, agreement type codes and a nullable promotion id.
 */
package com.android.duia.courses.model

class GoodsDetail {

    var addressMark:Int = 1
    var agreementTypeList:ArrayList<Int> = arrayListOf()
    var promotionId: Int? = 0
}
