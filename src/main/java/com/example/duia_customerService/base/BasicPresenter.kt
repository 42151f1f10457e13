/*
 * Keeps the attached view and a shared CompositeDisposable. onDetach disposes every collected
 * subscription and drops the view.
 */
package com.example.duia_customerService.base

import io.reactivex.disposables.CompositeDisposable

open class BasicPresenter<V : IView>(val compositeDisposable: CompositeDisposable) : IPresenter<V> {

    //保留Presenter中的V对象，以便使用
    var mAttachedView: V? = null

    //将V对象作为入参传入Presenter
    override fun onAttach(view: V) {
        mAttachedView = view
    }

    //当解除绑定View的时候，将View置为null，并解除订阅
    override fun onDetach() {
        if (compositeDisposable != null) {
            // Once disposed, the composite immediately disposes anything added to it later.
            compositeDisposable.dispose()
        }
        mAttachedView = null
    }
}
