/*
 * Contract for presenters that attach to and detach from a view.
 */
package com.example.duia_customerService.base

interface IPresenter<V : IView> {
    //将view绑定到P层，即将View对象作为入参传入P层
    fun onAttach(view: V)

    //当解除绑定View的时候，将View对象置为空，并解除订阅
    fun onDetach()
}
