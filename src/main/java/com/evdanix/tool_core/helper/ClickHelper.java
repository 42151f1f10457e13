/*
 * Wraps click listeners so that a second tap on the same view within 500 ms is dropped. It also
 * runs one-off delays and repeating timers whose callbacks arrive on the Android main thread,
 * using RxJava. Every setClick-style method funnels into bindClick. delay and startTimer each hand
 * their Disposable both to the optional listener and to the caller, who must dispose a timer to
 * stop it.
 */
package com.evdanix.tool_core.helper;

import android.os.SystemClock;
import android.view.View;

import com.evdanix.tool_core.base.ActivityClickHelper;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Click binding that swallows repeated clicks on the same view within {@link #CLICK_INTERVAL_MS},
 * and delays/timers delivered on the main thread.
 */
public class ClickHelper {

    /**
     * The interval is measured with SystemClock.elapsedRealtime, so wall-clock changes do not
     * shorten or stretch it.
     */
    public static final long CLICK_INTERVAL_MS = 500;

    /** Hands out the Disposable of a delay or timer so the caller can cancel it. */
    public interface OnDisposableListener {
        void getDisposable(Disposable disposable);
    }

    /** Sets a listener that runs at most once per {@link #CLICK_INTERVAL_MS} on this view. */
    public static void bindClick(View view, final View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        if (listener == null) {
            // A null listener removes whatever listener the view had, including a wrapper set
            // earlier.
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            // Each bound wrapper keeps its own timestamp, so the interval applies per view.
            // Starting at minus the interval lets the first click through even right after boot:
            // with now at 100, 100 - (-500) = 600, which is not below 500.
            private long last = -CLICK_INTERVAL_MS;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // For example, with clicks at 1000 and 1300 ms, the second gives 300 < 500 and is
                // dropped. A click at 1600 gives 600, passes, and resets last.
                if (now - last < CLICK_INTERVAL_MS) {
                    return;
                }
                last = now;
                listener.onClick(v);
            }
        });
    }

    public static void setClick(View view, View.OnClickListener listener) {
        bindClick(view, listener);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        bindClick(view, listener);
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        bindClick(view, listener);
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        bindClick(view, listener);
    }

    public static void setClickCallback(View view, ActivityClickHelper.OnClickCallback callback) {
        bindClick(view, callback);
    }

    public static void setOnClickCallback(View view, ActivityClickHelper.OnClickCallback callback) {
        bindClick(view, callback);
    }

    /** Calls back once after the delay, on the main thread. */
    public static Disposable delay(TimeUnit unit, long time, OnDisposableListener listener,
                                   final ActivityClickHelper.OnDelayCallback callback) {
        // timer emits a single value 0 after the delay, so onDelay always receives 0.
        Disposable d = Observable.timer(time, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        if (callback != null) {
                            callback.onDelay(aLong);
                        }
                    }
                });
        // The Disposable is handed out right away, before the delay ends. Disposing it early means
        // the callback never runs.
        if (listener != null) {
            listener.getDisposable(d);
        }
        return d;
    }

    public static Disposable runDelayed(TimeUnit unit, long time, OnDisposableListener listener,
                                        ActivityClickHelper.OnDelayCallback callback) {
        return delay(unit, time, listener, callback);
    }

    /** Calls back every period (first after one period) until the Disposable is disposed. */
    public static Disposable startTimer(TimeUnit unit, long period, OnDisposableListener listener,
                                        final ActivityClickHelper.OnDelayCallback callback) {
        // interval emits 0, 1, 2 and so on, once per period, on a background scheduler. observeOn
        // moves each tick to the main thread, so onDelay receives the tick count starting from 0.
        Disposable d = Observable.interval(period, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        if (callback != null) {
                            callback.onDelay(aLong);
                        }
                    }
                });
        // Until this Disposable is disposed, the interval keeps running and keeps holding a
        // reference to the callback.
        if (listener != null) {
            listener.getDisposable(d);
        }
        return d;
    }
}
