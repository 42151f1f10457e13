package com.example.duia_customerService.network.crm

import com.evdanix.common.AppConfig
import com.evdanix.common.UserInfo
import com.example.duia_customerService.network.HttpTool
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.CrmApiProvider

/**
 * Statistics sent to the CRM gateway.
 */
object CrmStatService {

    /**
     * Records that a user consulted chat chatId and chose the options optionIds (in order).
     * Sent in the background; failures are dropped, as statistics must not disturb the chat.
     */
    @JvmStatic
    fun uploadChatInfoConsultation(skuId: Int, scene: String?, position: String?, chatId: String, optionIds: List<Int>) {
        val params = linkedMapOf<String, Any>()
        params["skuCode"] = skuId
        params["scene"] = scene ?: ""
        params["position"] = position ?: ""
        params["chatId"] = chatId
        params["optionIds"] = optionIds.joinToString(",")
        params["deviceId"] = AppConfig.deviceId()
        params["appType"] = AppConfig.appType()
        params["platform"] = "1"
        params["mobile"] = UserInfo.mobile().ifBlank { "-1" }
        params["signature"] = HttpTool.signature(params)
        val body = Gson().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        CrmApiProvider.createApi().uploadConsultation(body)
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }
}
