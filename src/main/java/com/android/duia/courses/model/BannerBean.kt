package com.android.duia.courses.model

/**
 * One banner of the course centre; a click hands the whole bean, as JSON, to the host, which
 * routes it as an ad (type and typeContent as in the app's ads).
 */
class BannerBean {
    var id: Int = 0
    var image: String? = null
    var title: String? = null
    var type: Int = 0
    var typeContent: String? = null
}
