package com.evdanix.guide.utils

/**
 * Picture addresses of the guide: paths the server sends are relative to its picture host.
 */
object PicUrlUtils {
    private const val PIC_HOST = "https://tu.guide.example"

    /** "" for null or blank, a full http(s) address unchanged, else the host joined with the path. */
    @JvmStatic
    fun getSSJPicUrl(path: String?): String {
        if (path.isNullOrBlank()) return ""
        if (path.startsWith("http://") || path.startsWith("https://")) return path
        return if (path.startsWith("/")) PIC_HOST + path else "$PIC_HOST/$path"
    }
}
