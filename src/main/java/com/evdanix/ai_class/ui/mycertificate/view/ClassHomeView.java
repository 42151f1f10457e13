/*
 * Controls the loading indicator and collects Rx subscriptions tied to the page's lifetime.
 */
package com.evdanix.ai_class.ui.mycertificate.view;

import io.reactivex.disposables.Disposable;

/**
 * 班级页面的加载框与请求
 */
public interface ClassHomeView {
    void showLoading();

    void hideLoading();

    /** 页面关闭时一起取消的请求 */
    void addDisposable(Disposable disposable);
}
