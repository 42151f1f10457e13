package com.example.duia_customerService.network

import com.example.duia_customerService.base.BasicModel
import com.example.duia_customerService.model.ChatBean
import com.example.duia_customerService.model.CustomerServiceBean
import com.example.duia_customerService.model.WeChatInfoBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Endpoints of the chatbot host (chats and their scripted dialogues) and of the CRM gateway
 * (sales WeChat card, consultation records). Both providers in package unnamed create it.
 */
interface CustomerServiceApi {

    /** Every chat configured for the app, with its upState. */
    @GET("chatbot/chats")
    fun getChats(@Query("appId") appId: Int): Observable<BasicModel<List<ChatBean>>>

    /** One chat with its dialogue tree, person-service configs and login texts. */
    @GET("chatbot/chat")
    fun getChat(
        @Query("appId") appId: Int,
        @Query("skuId") skuId: Int,
        @Query("entNumber") entNumber: Int,
        @Query("ver") ver: String
    ): Observable<BasicModel<CustomerServiceBean>>

    /** The sales person to show; the body is the signed JSON of CrmApiProvider.createSignedJson. */
    @POST("crm/wechat/info")
    fun getWeChatInfo(@Body body: RequestBody): Observable<BasicModel<WeChatInfoBean>>

    /** Records which options a user chose in a chat. */
    @POST("crm/chat/consultation")
    fun uploadConsultation(@Body body: RequestBody): Observable<BasicModel<Any>>
}
