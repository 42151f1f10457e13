/*
 * Extension that registers a Disposable with a CompositeDisposable, such as a presenter's, for
 * bulk disposal.
 */
@file:JvmName("BasicPresenterKt")

package com.example.duia_customerService.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.addComposite(compositeDisposable: CompositeDisposable) {
    compositeDisposable.add(this)
}
