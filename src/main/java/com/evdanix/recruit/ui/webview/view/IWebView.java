package com.evdanix.recruit.ui.webview.view;

/** A recruit web page screen. */
public interface IWebView {

    void finishActivity();

    void refresh();

    void showProgress();

    void hideProgress();
}
