package com.evdanix.ssx.lib_common.ssx.bean;

/** One section of the home list: its view type and its data. */
public class BaseHomeBean<T> {

    private int viewType;
    private T t;

    public BaseHomeBean() {
    }

    public int getViewType() { return viewType; }
    public void setViewType(int viewType) { this.viewType = viewType; }
    public T getT() { return t; }
    public void setT(T t) { this.t = t; }
}
