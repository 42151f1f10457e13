package com.evdanix.ssx.app_ssx.api;

import com.evdanix.ssx.lib_common.ssx.bean.KeTangHttpResult;
import com.evdanix.ssx.lib_common.ssx.bean.PubicClassBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The live-class (ketang) back end: public classes, entry reports and bookings. */
public interface KetangApi {

    @GET("publicClass/getClassById")
    Observable<KeTangHttpResult<PubicClassBean>> getClassById(@Query("id") long id);

    @FormUrlEncoded
    @POST("publicClass/reportEntry")
    Observable<KeTangHttpResult<String>> reportEntry(@Field("userId") long userId, @Field("sku") int sku,
                                                     @Field("liveId") int liveId);

    /** The sku's public classes, today's first. */
    @GET("publicClass/list")
    Observable<KeTangHttpResult<List<PubicClassBean>>> getPublicClasses(@Query("sku") int sku);

    /** Books a class for the user; resInfo is the class's new booking count. */
    @FormUrlEncoded
    @POST("publicClass/reserve")
    Observable<KeTangHttpResult<Integer>> reserveCourse(@Field("courseId") int courseId, @Field("userId") int userId,
                                                        @Field("type") int type);
}
