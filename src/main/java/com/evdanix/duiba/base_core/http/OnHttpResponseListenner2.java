package com.evdanix.duiba.base_core.http;

import io.reactivex.disposables.Disposable;

/** The forum module's request callback that is also told of the subscription. */
public interface OnHttpResponseListenner2 extends OnHttpResponseListenner {
    void onSubscribe(Disposable disposable);
}
