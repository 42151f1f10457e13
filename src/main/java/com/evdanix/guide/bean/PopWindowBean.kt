/*
 * Groups an icon, titleCn, titleEn and a list of datas of type T.
 */
package com.evdanix.guide.bean

data class PopWindowBean<T>(
    val icon:String,
    var titleCn:String,
    var titleEn:String,
    var datas:List<T>
)
