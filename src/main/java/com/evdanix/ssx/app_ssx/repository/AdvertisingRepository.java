package com.evdanix.ssx.app_ssx.repository;

import com.evdanix.ssx.app_ssx.api.UnifyApiManager;
import com.evdanix.ssx.lib_common.ssx.bean.KeTangHttpResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Reports advertisement clicks to the operations back end. */
public class AdvertisingRepository {

    public AdvertisingRepository() {
    }

    /** Counts a click on the advertisement; emits the back end's message ("" when none). */
    public Observable<String> fetchAdvertising(long id) {
        return UnifyApiManager.getInstance().getApi().clickAdvertising(id)
            .map((KeTangHttpResult<String> r) -> r.getResInfo() == null ? "" : r.getResInfo())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
