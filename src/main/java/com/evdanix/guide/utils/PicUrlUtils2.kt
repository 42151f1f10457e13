package com.evdanix.guide.utils

/**
 * The other name under which the guide dialogs build picture addresses; see PicUrlUtils.
 */
object PicUrlUtils2 {
    @JvmStatic
    fun formatUrl(path: String?): String = PicUrlUtils.getSSJPicUrl(path)
}
