package com.evdanix.ssx.lib_common.ssx.bean;

/** The user's sign-in (check-in) record: how many days signed. */
public class SignReturns {

    private int signCount;


    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }
}
