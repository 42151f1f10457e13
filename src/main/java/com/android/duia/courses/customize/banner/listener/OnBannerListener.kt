package com.android.duia.courses.customize.banner.listener

/**
 * Told when a banner page is tapped: the page's item and its position.
 */
interface OnBannerListener {
    fun OnBannerClick(data: Any?, position: Int)
}
