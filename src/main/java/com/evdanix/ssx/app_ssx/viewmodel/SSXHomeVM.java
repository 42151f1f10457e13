package com.evdanix.ssx.app_ssx.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.evdanix.ssx.app_ssx.api.DuiaApiManager;
import com.evdanix.ssx.app_ssx.api.KetangApiManager;
import com.evdanix.ssx.app_ssx.api.MpApiManager;
import com.evdanix.ssx.app_ssx.api.UnifyApiManager;
import com.evdanix.ssx.lib_common.ssx.bean.AdvertisingVo;
import com.evdanix.ssx.lib_common.ssx.bean.GoodsBean;
import com.evdanix.ssx.lib_common.ssx.bean.MockConfig;
import com.evdanix.ssx.lib_common.ssx.bean.MockTipBean;
import com.evdanix.ssx.lib_common.ssx.bean.PubicClassBean;
import com.evdanix.ssx.lib_common.ssx.bean.SignReturns;
import com.evdanix.ssx.lib_common.ssx.bean.UserSpecialArea;
import com.evdanix.ssx.lib_common.ssx.bean.VideoCourses;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/** The home page's data: advertisements, goods, live and video courses, sign-in days, mock settings. */
public class SSXHomeVM extends ViewModel {

    /** PubicClassBean.getStates() of a class that is over (only its replay is left). */
    static final int STATE_REPLAY = 2;

    private final CompositeDisposable requests = new CompositeDisposable();

    private <T> Observable<T> track(Observable<T> o) {
        return o.doOnSubscribe(requests::add);
    }

    public Observable<List<GoodsBean>> getGoodsList(int appCode, int type) {
        return track(DuiaApiManager.getInstance().getApi().getGoodsList(appCode, type).compose(Results.<GoodsBean>list()));
    }

    /** The advertisements of a slot (position) for the app type and sku. */
    public Observable<List<AdvertisingVo>> getAdvertisement(int appType, int sku, int position) {
        return track(UnifyApiManager.getInstance().getApi().getAdvertising(appType, sku, position)
            .compose(Results.<AdvertisingVo>list()));
    }

    /** The same as {@link #getAdvertisement(int, int, int)}. */
    public Observable<List<AdvertisingVo>> getAdvertising(int appType, int sku, int position) {
        return getAdvertisement(appType, sku, position);
    }

    public Observable<Boolean> getActivityStatus(int id) {
        return track(UnifyApiManager.getInstance().getApi().getActivityStatus(id).compose(Results.<Boolean>data()));
    }

    /** All public classes of the sku. */
    public Observable<List<PubicClassBean>> getPublicClasses(int sku) {
        return track(KetangApiManager.getInstance().getApi().getPublicClasses(sku).compose(Results.<PubicClassBean>list()));
    }

    /** The classes that can still be watched live: the public classes without those that are over. */
    public Observable<List<PubicClassBean>> getLiveCourses(int sku) {
        return getPublicClasses(sku).map(all -> {
            List<PubicClassBean> live = new ArrayList<>();
            for (PubicClassBean bean : all) {
                if (bean.getStates() != STATE_REPLAY) {
                    live.add(bean);
                }
            }
            return live;
        });
    }

    public Observable<List<VideoCourses>> getVideoCourses(int appType, int sku) {
        return track(MpApiManager.getInstance().getApi().getVideoCourses(appType, sku).compose(Results.<VideoCourses>list()));
    }

    /** The user's opened special areas; a signed-out user (id 0) has none and nothing is asked. */
    public Observable<UserSpecialArea> getUserSpecialArea(Context context, int userId, int appType) {
        if (userId <= 0) {
            UserSpecialArea none = new UserSpecialArea();
            none.setSkuIds(new ArrayList<Integer>());
            return Observable.just(none);
        }
        return track(DuiaApiManager.getInstance().getApi().getUserSpecialArea(userId, appType)
            .compose(Results.<UserSpecialArea>data()));
    }

    public Observable<SignReturns> getSignInfo(int userId) {
        return track(DuiaApiManager.getInstance().getApi().getSignInfo(userId).compose(Results.<SignReturns>data()));
    }

    public Observable<MockConfig> getMockConfig(int sku) {
        return track(UnifyApiManager.getInstance().getApi().getMockConfig(sku).compose(Results.<MockConfig>data()));
    }

    public Observable<MockTipBean> getMockTip(int sku) {
        return track(UnifyApiManager.getInstance().getApi().getMockTip(sku).compose(Results.<MockTipBean>data()));
    }

    /** Cancels the requests still running. */
    public void dispose() {
        requests.clear();
    }

    @Override
    protected void onCleared() {
        requests.dispose();
    }
}
