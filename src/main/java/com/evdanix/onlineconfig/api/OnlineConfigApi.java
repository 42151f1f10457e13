package com.evdanix.onlineconfig.api;

import com.evdanix.ssx.lib_common.ssx.bean.KeTangHttpResult;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The online configuration endpoint: the key/value switches of an app type and channel. */
public interface OnlineConfigApi {

    @GET("onlineConfig/params")
    Observable<KeTangHttpResult<Map<String, String>>> getParams(@Query("appType") int appType,
                                                               @Query("channel") String channel);
}
