package com.evdanix.guide.bean

/**
 * The onboarding guide as the server sends it: the pop-up steps, each with its options.
 */
class GuideInfoBean {
    var pops: List<PopWindowBean<GuidePopOptionBean>>? = null

    /**
     * One option of a guide pop-up: its id, text and picture.
     */
    class GuidePopOptionBean(
        var id: Int = 0,
        var name: String? = null,
        var img: String? = null
    ) : ItemTextInterface {
        override fun getUrl(): String = img ?: ""
        override fun getText(): String = name ?: ""
    }
}
