/*
 * Declares Retrofit endpoints of the operations back end as RxJava Observables of
 * KeTangHttpResult. The reads are GET calls with query parameters. The ad click count is a
 * form-encoded POST that sends the ad's id as the field id.
 */
package com.evdanix.ssx.app_ssx.api;

import com.evdanix.ssx.lib_common.ssx.bean.AdvertisingVo;
import com.evdanix.ssx.lib_common.ssx.bean.KeTangHttpResult;
import com.evdanix.ssx.lib_common.ssx.bean.MockConfig;
import com.evdanix.ssx.lib_common.ssx.bean.MockTipBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The unified operations back end: advertisements, activities and mock-exam settings. */
public interface UnifyApi {

    /**
     * Ads for an app type, a sku and a position number, with all three sent as query parameters.
     */
    @GET("adv/list")
    Observable<KeTangHttpResult<List<AdvertisingVo>>> getAdvertising(@Query("appType") int appType,
                                                                     @Query("sku") int sku,
                                                                     @Query("position") int position);

    /** Counts a click on an advertisement. */
    @FormUrlEncoded
    @POST("adv/click")
    Observable<KeTangHttpResult<String>> clickAdvertising(@Field("id") long id);

    /** Whether the activity is running. */
    @GET("activity/status")
    Observable<KeTangHttpResult<Boolean>> getActivityStatus(@Query("id") int id);

    /**
     * The mock-exam settings and the mock-exam tip are fetched by separate calls, each keyed by
     * sku alone.
     */
    @GET("mock/config")
    Observable<KeTangHttpResult<MockConfig>> getMockConfig(@Query("sku") int sku);

    @GET("mock/tip")
    Observable<KeTangHttpResult<MockTipBean>> getMockTip(@Query("sku") int sku);
}
