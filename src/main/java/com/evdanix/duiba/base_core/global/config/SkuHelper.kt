package com.evdanix.duiba.base_core.global.config

/** The sku the forum (duiba) screens work for; the host sets it when the sku switches. */
object SkuHelper {
    var SKU_ID_CURRENT: Int = 0
}
