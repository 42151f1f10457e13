/*
 * Serializable sales contact details where isDefault 1 marks the default entry and each of the
 * five text fields may be null.
 */
package com.example.duia_customerService.model

import java.io.Serializable

    data class WeChatInfoBean(
        val isDefault: Int, // 1.默认
        val salesChat: String?,
        val salesHeadImg: String?,
        val salesName: String?,
        val salesPhone: String?,
        val salesQRCode: String?
    ) : Serializable
