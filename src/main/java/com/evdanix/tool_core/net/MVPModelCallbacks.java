package com.evdanix.tool_core.net;

/**
 * What a model tells its presenter when a request ends: the payload, a non-success envelope, or a
 * transport error.
 */
public interface MVPModelCallbacks<T> {

    void onSuccess(T t);

    void onException(BaseModel<T> model);

    void onError(Throwable throwable);
}
