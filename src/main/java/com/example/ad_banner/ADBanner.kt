package com.example.ad_banner

/**
 * One advertising banner as the ad service sends it; type tells how a click is handled
 * (for example a web page or an in-app route).
 */
class ADBanner {
    var id: Int = 0
    var type: Int = 0
    var image: String? = null
    var url: String? = null
}
