package com.evdanix.ssx.lib_common.ssx.bean;

/** The best book coupon the user may claim: valid from startDate to endDate (ms), worth discount yuan. */
public class MaxBookCouponBean {

    public long startDate;
    public long endDate;
    public int discount;
}
