package com.evdanix.ssx.app_ssx.api;

import com.evdanix.ssx.lib_common.ssx.bean.KeTangHttpResult;
import com.evdanix.ssx.lib_common.ssx.bean.PicCategories;
import com.evdanix.ssx.lib_common.ssx.bean.VideoCourses;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The content back end: free video courses and the inspiration picture categories. */
public interface MpApi {

    @GET("video/list")
    Observable<KeTangHttpResult<List<VideoCourses>>> getVideoCourses(@Query("appType") int appType,
                                                                    @Query("sku") int sku);

    @GET("inspiration/categories")
    Observable<KeTangHttpResult<List<PicCategories>>> getPicCategories(@Query("sku") int sku);
}
