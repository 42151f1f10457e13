/*
 * Declares Retrofit endpoints of the main back end, each answered as an RxJava Observable of a
 * KeTangHttpResult that wraps the payload. The GET calls send their arguments as query parameters.
 * switchSku is a form-encoded POST that sends sku and userId as form fields. The base URL and the
 * converters come from the Retrofit instance that builds this interface.
 */
package com.evdanix.ssx.app_ssx.api;

import com.evdanix.ssx.lib_common.ssx.bean.BigMainBean;
import com.evdanix.ssx.lib_common.ssx.bean.GoodsBean;
import com.evdanix.ssx.lib_common.ssx.bean.KeTangHttpResult;
import com.evdanix.ssx.lib_common.ssx.bean.MaxBookCouponBean;
import com.evdanix.ssx.lib_common.ssx.bean.SignReturns;
import com.evdanix.ssx.lib_common.ssx.bean.UserSpecialArea;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The main back end: skus, goods, the user's sign-in days, special areas, coupons. */
public interface DuiaApi {

    /**
     * Skus for one app type; e.g. getBigMainList(3) requests sku/bigMainList?appType=3 relative to
     * the base URL.
     */
    @GET("sku/bigMainList")
    Observable<KeTangHttpResult<List<BigMainBean>>> getBigMainList(@Query("appType") int appType);

    @GET("goods/list")
    Observable<KeTangHttpResult<List<GoodsBean>>> getGoodsList(@Query("appCode") int appCode, @Query("type") int type);

    @GET("user/specialArea")
    Observable<KeTangHttpResult<UserSpecialArea>> getUserSpecialArea(@Query("userId") int userId,
                                                                     @Query("appType") int appType);

    @GET("user/signInfo")
    Observable<KeTangHttpResult<SignReturns>> getSignInfo(@Query("userId") int userId);

    /** Records the user's sku; resInfo is the server's login time for it. */
    @FormUrlEncoded
    @POST("user/switchSku")
    Observable<KeTangHttpResult<String>> switchSku(@Field("sku") int sku, @Field("userId") int userId);

    /** Whether the user has a course today. */
    @GET("user/courseStatus")
    Observable<KeTangHttpResult<Boolean>> getCourseStatus(@Query("userId") int userId, @Query("sku") int sku);

    /**
     * The user's largest book coupon for one app type and sku, with all three values sent as query
     * parameters.
     */
    @GET("coupon/maxBookCoupon")
    Observable<KeTangHttpResult<MaxBookCouponBean>> getMaxBookCoupon(@Query("userId") int userId,
                                                                     @Query("appType") int appType,
                                                                     @Query("sku") int sku);
}
