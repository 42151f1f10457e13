/*
 * Builds CustomerServiceApi instances for the chatbot host over one OkHttpClient kept in the
 * companion. The field starts with only RequestInspector. initClient swaps in a client that also
 * logs full bodies. createApi calls initClient only after resetClient has left the field null.
 */
package unnamed

import com.evdanix.common.AppConfig
import com.evdanix.signature.RequestInspector
import com.example.duia_customerService.network.CustomerServiceApi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Chatbot API 提供者
 */
class ChatbotApiProvider {
    companion object {
        /**
         * Non-null from class load, so createApi uses this non-logging client until resetClient is
         * called.
         */
        private var client: OkHttpClient? = OkHttpClient.Builder()
            .addInterceptor(RequestInspector())
            .build()

        @JvmStatic
        fun initClient() {
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            val client = OkHttpClient.Builder()
                .addInterceptor(RequestInspector())
                .addInterceptor(interceptor)
                .build()
            // The Companion prefix is needed because the local val shadows the field; without it
            // the new client would be discarded.
            Companion.client = client
        }

        @JvmStatic
        fun createApi(): CustomerServiceApi {
            if (client == null) {
                initClient()
            }
            // Each call builds a new Retrofit instance with RxJava2 call adapters and Gson
            // conversion, reusing whatever client the field holds at that moment.
            val builder = Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
            val retrofit = builder
                .client(client!!)
                .baseUrl(
                    // 按环境编码选择网关地址，未知编码使用正式地址
                    when (AppConfig.environment()) {
                        127474 -> "http://chatbot.api.test.service.example/"
                        193010 -> "http://chatbot.api.rd.service.example/"
                        else -> "https://chatbot.api.service.example/"
                    }
                )
                .build()
            return retrofit.create(CustomerServiceApi::class.java)
        }

        @JvmStatic
        fun resetClient() {
            // The next createApi then builds a client with body logging instead of restoring the
            // original one.
            client = null
        }
    }
}
