package com.example.duia_customerService.utils

/**
 * The picture host of the customer-service chat: teacher pictures are sent as paths under it.
 */
fun getPicHost(): String = "https://tu.service.example/"

object PicUrlUtils {
    /** The avatar of a user, by user id. */
    @JvmStatic
    fun getPicUrl(userId: Long): String = getPicHost() + "user/avatar/" + userId
}
