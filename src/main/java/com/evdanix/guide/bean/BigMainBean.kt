package com.evdanix.guide.bean

/**
 * An exam SKU ("big main" category) that the guide offers as an option.
 */
data class BigMainBean(
    var skuId: Int = 0,
    var skuName: String? = null
)
