package com.evdanix.ssx.lib_common.ssx.bean;

/** The back end's answer: state 0 is success, stateInfo the message, resInfo the data. */
public class KeTangHttpResult<T> {

    private int state;
    private String stateInfo;
    private T resInfo;

    public int getState() { return state; }
    public String getStateInfo() { return stateInfo; }
    public T getResInfo() { return resInfo; }

    public boolean isSuccess() {
        return state == 0;
    }
}
