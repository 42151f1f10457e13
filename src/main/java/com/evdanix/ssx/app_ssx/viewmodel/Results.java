package com.evdanix.ssx.app_ssx.viewmodel;

import com.evdanix.ssx.lib_common.ssx.bean.KeTangHttpResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Unwraps the back end's answers for the view models and loaders: state 0 gives resInfo, others an error. */
public final class Results {

    /** The back end refused the request (state != 0); the message is its stateInfo. */
    static final class ApiException extends IOException {
        final int state;

        ApiException(int state, String message) {
            super(message);
            this.state = state;
        }
    }

    private Results() {
    }

    /** resInfo of a successful answer, off the main thread, delivered on it; a missing resInfo fails. */
    static <T> ObservableTransformer<KeTangHttpResult<T>, T> data() {
        return upstream -> upstream.map(r -> {
            check(r);
            if (r.getResInfo() == null) {
                throw new ApiException(r.getState(), "empty answer");
            }
            return r.getResInfo();
        }).compose(Results.<T>onMain());
    }

    /** The list of a successful answer; a missing list is an empty one. */
    public static <T> ObservableTransformer<KeTangHttpResult<List<T>>, List<T>> list() {
        return upstream -> upstream.map(r -> {
            check(r);
            return r.getResInfo() == null ? new ArrayList<T>() : r.getResInfo();
        }).compose(Results.<List<T>>onMain());
    }

    static <T> ObservableTransformer<T, T> onMain() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    private static void check(KeTangHttpResult<?> r) throws ApiException {
        if (r == null) {
            throw new ApiException(-1, "no answer");
        }
        if (!r.isSuccess()) {
            throw new ApiException(r.getState(), r.getStateInfo());
        }
    }
}
