package com.evdanix.recruit.api;

import io.reactivex.disposables.Disposable;

/** Lets a screen show progress while share content is fetched, and cancel the fetch. */
public interface ShareCallBack {

    void showShareLoading();

    void hideShareLoading();

    void onShareSubscribe(Disposable disposable);
}
