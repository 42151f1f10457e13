package com.evdanix.recruit.api;

/**
 * Result of a recruit request. tag says which request answered; isCache whether the data came
 * from the local cache rather than the network.
 */
public interface DataCallBack<T> {

    void successCallBack(T data, int tag, boolean isCache);

    void noDataCallBack(int tag, boolean isCache);

    void noNetCallBack(int tag, boolean isCache);
}
