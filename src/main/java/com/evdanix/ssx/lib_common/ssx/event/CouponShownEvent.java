package com.evdanix.ssx.lib_common.ssx.event;


/** Posted when the coupon dialog has been shown. */
public class CouponShownEvent {
}
