/*
 * Routes a view's clicks through an RxBinding stream so the given listener hears only the first
 * click in each one-second window.
 */
package com.android.duia.courses.factory

import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

object ClickThrottle {

    fun setThrottledClickListener(target: View, listener: View.OnClickListener) {
        // A click at 0 ms fires, and clicks at 400 ms and 900 ms are dropped. The next click after
        // the window closes fires again. The subscription is held only in this local.
        val subscribe = RxView.clicks(target)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(ThrottledClickConsumer(listener, target))
        subscribe.isDisposed
    }

    private class ThrottledClickConsumer(
        private val listener: View.OnClickListener,
        private val view: View
    ) : Consumer<Any> {
        /**
         * The emitted click item is ignored, and the listener always receives the view the stream
         * was built on.
         */
        override fun accept(t: Any?) {
            listener.onClick(view)
        }
    }
}
