package com.evdanix.tool_core.net;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a {@link BaseModel} envelope: state 0 hands the payload to {@link #onSuccess},
 * any other state goes to {@link #onException}, transport failures to {@link #onError}.
 */
public abstract class BaseObserver<T> implements Observer<BaseModel<T>> {

    protected static final String TAG = "BaseObserver";

    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(BaseModel<T> model) {
        if (model == null) {
            onException(null);
        } else if (model.getState() == 0) {
            onSuccess(model.getResInfo());
        } else {
            onException(model);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T t);

    protected void onException(BaseModel<?> model) {
        Log.w(TAG, "request answered state " + (model == null ? "null" : model.getState() + " " + model.getStateInfo()));
    }

    public Disposable getDisposable() {
        return disposable;
    }
}
