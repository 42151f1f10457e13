package com.android.duia.courses.net

import com.android.duia.courses.model.BannerBean
import com.android.duia.courses.model.GoodsBean
import com.android.duia.courses.model.GoodsDetail
import com.android.duia.courses.model.PayOrderBean
import com.android.duia.courses.model.PayResultBean
import com.android.duia.courses.model.PublicClassBean
import com.android.duia.flash.model.BaseModel
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The course-centre endpoints. Every answer is {code, message, data}, read through BaseModel's
 * state / stateInfo / resInfo.
 */
interface CourseApi {

    @GET("banner/list")
    fun getBannerList(
        @Query("clientId") clientId: String?,
        @Query("skuId") skuId: Int,
        @Query("position") position: Int,
        @Query("platform") platform: Int
    ): Observable<BaseModel<ArrayList<BannerBean>>>

    /** Today's public classes of a SKU; type 1 = only those the user booked. */
    @GET("publicClass/today")
    fun getTodayPublicClass(
        @Query("skuId") skuId: Int,
        @Query("type") type: Int,
        @Query("userId") userId: Int
    ): Observable<BaseModel<ArrayList<PublicClassBean>>>

    /** The coming public classes of a SKU, for the next `days` days. */
    @GET("publicClass/recent")
    fun getMainPagePublicClassRecent(
        @Query("skuId") skuId: Int,
        @Query("days") days: Int,
        @Query("userId") userId: Int
    ): Observable<BaseModel<ArrayList<PublicClassBean>>>

    @GET("goods/list")
    fun getGoodsListByType(
        @Query("skuId") skuId: Int,
        @Query("courseType") courseType: Int
    ): Observable<BaseModel<ArrayList<GoodsBean>>>

    @GET("commodity/detail")
    fun commodityDetail(@Query("comId") comId: Int): Observable<BaseModel<GoodsDetail>>

    /** Places an order for a commodity; null fields are left out of the form. */
    @FormUrlEncoded
    @POST("order/payDirectly")
    fun payDirectly(
        @Field("userId") userId: String,
        @Field("comId") comId: Int,
        @Field("couponId") couponId: String,
        @Field("useBalance") useBalance: Int,
        @Field("addressId") addressId: String?,
        @Field("account") account: String?,
        @Field("receiverName") receiverName: String?,
        @Field("receiverMobile") receiverMobile: String?,
        @Field("province") province: String?,
        @Field("city") city: String?,
        @Field("district") district: String?,
        @Field("address") address: String?,
        @Field("source") source: Int,
        @Field("promotionId") promotionId: Int,
        @Field("appType") appType: Int,
        @Field("appId") appId: Int,
        @Field("platform") platform: Int
    ): Observable<BaseModel<PayOrderBean>>

    /** Grants the classes of a paid order. */
    @FormUrlEncoded
    @POST("order/payClasses")
    fun payClasses(
        @Field("userId") userId: String,
        @Field("payNum") payNum: String
    ): Observable<BaseModel<PayResultBean>>
}
