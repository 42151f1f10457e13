/*
 * Supplies CustomerServiceApi instances for the CRM gateway and builds the signed JSON body for
 * its requests. The companion holds a plain OkHttpClient, which is swapped for a body-logging one
 * only when the field is null at createApi time. createSignedJson collects device, app, channel,
 * scene and user fields into an ordered map. It then signs them through HttpTool and serializes
 * the result.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.evdanix.common.AppConfig
import com.evdanix.common.UserInfo
import com.evdanix.signature.MD5
import com.example.duia_customerService.network.CustomerServiceApi
import com.example.duia_customerService.network.HttpTool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * CRM API 提供者
 */
class CrmApiProvider {
    companion object {
        /**
         * Starts with no interceptors, so nothing is logged until resetClient nulls the field and
         * createApi calls initClient.
         */
        private var client: OkHttpClient? = OkHttpClient.Builder().build()

        @JvmStatic
        fun initClient() {
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            val client = OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build()
            Companion.client = client
        }

        @JvmStatic
        fun createApi(): CustomerServiceApi {
            if (client == null) {
                initClient()
            }
            val builder = Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
            val retrofit = builder
                .client(client!!)
                .baseUrl(
                    // 按环境编码选择网关地址，未知编码使用正式地址
                    when (AppConfig.environment()) {
                        127474 -> "http://crm-gateway.test.service.example/"
                        193010 -> "http://crm-gateway.rd.service.example/"
                        else -> "https://crm-gateway.service.example/"
                    }
                )
                .build()
            return retrofit.create(CustomerServiceApi::class.java)
        }

        /**
         * 创建带签名的请求 JSON 字符串
         */
        @JvmStatic
        fun createSignedJson(skuCode: Int, position: String, scene: String): String {
            // Takes the MD5 of the device id joined with the current millisecond time, so calls
            // made in different milliseconds get different serials.
            val serialNum = MD5.GetMD5Code(AppConfig.deviceId() + System.currentTimeMillis().toString())
            // A LinkedHashMap iterates in insertion order, so the JSON keys, and the order
            // HttpTool.signature walks them in, follow these lines.
            val tempP = linkedMapOf<String, Any>()
            tempP["action"] = "5"
            tempP["serialNum"] = serialNum
            tempP["skuCode"] = skuCode
            tempP["deviceId"] = AppConfig.deviceId()
            tempP["platform"] = "1"
            tempP["appType"] = AppConfig.appType()
            tempP["channel"] = AppConfig.channel()
            tempP["scene"] = scene
            tempP["position"] = position
            // A blank mobile, for example "", is sent as "-1", the same placeholder used for wx
            // and qq.
            tempP["mobile"] = UserInfo.mobile().ifBlank { "-1" }
            tempP["wx"] = "-1"
            tempP["qq"] = "-1"
            // The signature is computed before the signature and nonSign keys are added, so those
            // two are not part of the signed input.
            val signParam = HttpTool.signature(tempP)
            tempP["signature"] = signParam
            tempP["nonSign"] = ""
            // Returns the whole map, signature included, as one JSON string.
            return GsonUtils.toJson(tempP)
        }
    }
}
