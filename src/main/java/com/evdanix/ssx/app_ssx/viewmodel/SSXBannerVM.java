/*
 * Fetches the banners of one advertisement slot, unwrapped by Results.list(): a missing list
 * arrives as empty and a refused request as an error, on the main thread.
 */
package com.evdanix.ssx.app_ssx.viewmodel;

import androidx.lifecycle.ViewModel;

import com.evdanix.ssx.app_ssx.api.UnifyApiManager;
import com.evdanix.ssx.lib_common.ssx.bean.AdvertisingVo;

import java.util.List;

import io.reactivex.Observable;

/** The banners of a course list (an advertisement slot). */
public class SSXBannerVM extends ViewModel {

    public Observable<List<AdvertisingVo>> getBanners(int appType, int appCode, int position) {
        return UnifyApiManager.getInstance().getApi().getAdvertising(appType, appCode, position)
            .compose(Results.<AdvertisingVo>list());
    }
}
