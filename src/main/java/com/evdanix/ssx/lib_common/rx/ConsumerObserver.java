package com.evdanix.ssx.lib_common.rx;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * An Observer made of two consumers: each item goes to onNext, an error to onError (or to the log
 * when there is none). An exception thrown by a consumer is logged, never rethrown into the
 * stream, so a screen's handler cannot crash the app.
 */
public class ConsumerObserver<T> implements Observer<T> {

    private static final String TAG = "ConsumerObserver";

    private final Consumer<? super T> onNext;
    private final Consumer<? super Throwable> onError;
    private Disposable disposable;

    public ConsumerObserver(Consumer<? super T> onNext) {
        this(onNext, null);
    }

    public ConsumerObserver(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        this.onNext = onNext;
        this.onError = onError;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {
        try {
            if (onNext != null) {
                onNext.accept(t);
            }
        } catch (Exception e) {
            Log.e(TAG, "onNext failed", e);
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            if (onError != null) {
                onError.accept(e);
            } else {
                Log.w(TAG, "request failed", e);
            }
        } catch (Exception ex) {
            Log.e(TAG, "onError failed", ex);
        }
    }

    @Override
    public void onComplete() {
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public boolean isDisposed() {
        return disposable == null || disposable.isDisposed();
    }
}
