/*
 * Supplies the thread switch each request needs, applied as
 * observable.compose(RxSchedulers.compose()).
 */
package com.evdanix.tool_core.net;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Runs a request on the io scheduler and delivers its envelope on the main thread. */
public class RxSchedulers {

    /**
     * The request subscribes and is disposed on io, so no network work happens on the main thread.
     * Only the delivered envelope switches to the main thread.
     */
    public static <T> ObservableTransformer<BaseModel<T>, BaseModel<T>> compose() {
        return new ObservableTransformer<BaseModel<T>, BaseModel<T>>() {
            @Override
            public ObservableSource<BaseModel<T>> apply(Observable<BaseModel<T>> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
