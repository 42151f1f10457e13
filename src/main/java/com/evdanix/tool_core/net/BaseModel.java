package com.evdanix.tool_core.net;

import java.io.Serializable;

/**
 * The JSON envelope every tool_core request answers with: {@code state} 0 means success,
 * {@code stateInfo} carries the server's message and {@code resInfo} the payload.
 */
public class BaseModel<T> implements Serializable {

    private int state;
    private String stateInfo;
    private T resInfo;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateInfo() {
        return stateInfo;
    }

    public void setStateInfo(String stateInfo) {
        this.stateInfo = stateInfo;
    }

    public T getResInfo() {
        return resInfo;
    }

    public void setResInfo(T resInfo) {
        this.resInfo = resInfo;
    }
}
