/*
 * Wraps an ADBanner, reads its type once at construction, and returns the wrapped banner through
 * getBanner.
 */
package com.example.ad_banner.config

import com.example.ad_banner.ADBanner

class AdBannerHolder(private val banner: ADBanner) {
    private val tag = javaClass.simpleName
    private var label =""
    private var extra =""
    private var bannerType = banner.type

    fun getBanner():ADBanner{
        return banner
    }

    companion object
}
