package com.evdanix.ssx.lib_common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.evdanix.ssx.lib_common.BuildManager;

import pay.clientZfb.paypost.creater.PayCreater;
import pay.util.ToastUtils;
import pay.webview.PayWebViewCallback;

/**
 * Sets the pay pages up for this app (app type, API environment, channel) and passes their
 * "show the free coupon" request to the screen that listens.
 */
public class PayHelper {

    public interface OnCouponListener {
        void onShowCoupon(Context context, PayWebViewCallback payCallback);
    }

    private static final PayHelper INSTANCE = new PayHelper();
    private OnCouponListener couponListener;
    private boolean initialised;

    public static PayHelper getInstance() {
        return INSTANCE;
    }

    public void setCouponListener(OnCouponListener listener) {
        this.couponListener = listener;
    }

    /** Gives the pay module this app's facts; later calls change nothing. */
    public void init(Activity activity, Application application) {
        if (initialised) {
            return;
        }
        initialised = true;
        PayCreater creater = PayCreater.getInstance();
        creater.appType = BuildManager.getInstance().getAppType();
        creater.api_env = BuildManager.getInstance().getApiEnv();
        creater.channal = AppInfoUtils.getChannel(application);
        ToastUtils.init(application);
    }

    /** Nothing is loaded ahead in this build (the pay pages are plain). */
    public void preload(Application application) {
    }

    /** A pay page asks for the free-coupon offer; false when no screen listens. */
    public boolean showCoupon(Context context, PayWebViewCallback payCallback) {
        if (couponListener == null) {
            return false;
        }
        couponListener.onShowCoupon(context, payCallback);
        return true;
    }
}
