package com.evdanix.ssx.lib_common.rx;

import io.reactivex.functions.Consumer;

/** The app's name for a {@link ConsumerObserver} at these call sites; it behaves the same. */
public class SafeConsumer<T> extends ConsumerObserver<T> {

    public SafeConsumer(Consumer<? super T> onNext) {
        super(onNext);
    }

    public SafeConsumer(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        super(onNext, onError);
    }
}
