/*
 * Sends the banner request through a Retrofit service and reports the outcome to a BannerCallback.
 * getBanner builds BannerService via ServiceGenerator and posts the four form fields. It then
 * applies the shared RxSchedulers transform and subscribes a BaseObserver. Each of the observer's
 * three outcomes forwards to the callback with the same client key.
 */
package com.evdanix.tool_core.api;

import com.evdanix.tool_core.callback.BannerCallback;
import com.evdanix.tool_core.entity.BannerEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Requests shared by several modules. */
public class ReuseCoreApi {

    /** The banner endpoint. */
    public interface BannerService {
        @FormUrlEncoded
        @POST("banner/getBanners")
        Observable<BaseModel<List<BannerEntity>>> getBanners(@Field("appId") int appId,
                                                            @Field("platform") int platform,
                                                            @Field("position") int position,
                                                            @Field("vipType") int vipType);
    }

    /**
     * Loads the banners of a position. vipType 2 asks for the VIP set, 1 for the others. The
     * callback gets the time the request was made as its client key.
     */
    public static void getBanner(int appId, int platform, int position, int vipType, final BannerCallback callback) {
        // The key is taken before the request starts, so a caller that fires several requests can
        // match each answer to the request it made and ignore older ones.
        final long clientKey = System.currentTimeMillis();
        ServiceGenerator.getService(BannerService.class)
                .getBanners(appId, platform, position, vipType)
                .compose(RxSchedulers.<List<BannerEntity>>compose())
                .subscribe(new BaseObserver<List<BannerEntity>>() {
                    @Override
                    protected void onSuccess(List<BannerEntity> list) {
                        // The callback is optional. With null, the request still runs, and only
                        // BaseObserver's own handling applies.
                        if (callback != null) {
                            callback.onSuccess(clientKey, list);
                        }
                    }

                    @Override
                    protected void onException(BaseModel<?> model) {
                        // BaseObserver's handling runs first, and then the caller is told, without
                        // a list.
                        super.onException(model);
                        if (callback != null) {
                            callback.onException(clientKey);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As with onException, the base error handling runs before the callback is
                        // notified.
                        super.onError(e);
                        if (callback != null) {
                            callback.onError(clientKey);
                        }
                    }
                });
    }
}
