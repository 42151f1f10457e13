/*
 * Retrofit request for a sku's new-user offer, sent by NewUserWelfareHelper against its
 * environment's base URL.
 */
package com.evdanix.puwmanager.newuserwelfare;

import com.evdanix.puwmanager.newuserwelfare.bean.NewUserWelfareBean;
import com.evdanix.ssx.lib_common.ssx.bean.KeTangHttpResult;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The new-user welfare offer of a sku. */
public interface NewUserWelfareApi {

    /**
     * Each argument becomes a query parameter, e.g. sku=5&appType=1&platform=2.
     */
    @GET("welfare/newUser")
    Observable<KeTangHttpResult<NewUserWelfareBean>> getWelfare(@Query("sku") int sku, @Query("appType") int appType,
                                                               @Query("platform") int platform);
}
