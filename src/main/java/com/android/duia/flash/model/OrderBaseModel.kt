/*
 * Wraps a single optional payload of type T, null by default.
 */
package com.android.duia.flash.model

data class OrderBaseModel<T>(
    var resInfo: T? = null
)
