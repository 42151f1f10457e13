package com.evdanix.duiba.base_core.http;

/** The forum module's request callback (names as its callers spell them). */
public interface OnHttpResponseListenner {
    void onFailure(Object o, Throwable throwable);

    void onSuccsess(Object o);
}
