package com.evdanix.ssx.app_ssx.viewmodel;

import androidx.lifecycle.ViewModel;

import com.evdanix.ssx.app_ssx.api.DuiaApiManager;
import com.evdanix.ssx.lib_common.ssx.bean.MaxBookCouponBean;

import io.reactivex.Observable;

/** The user's offers. */
public class SSXUserInfoVM extends ViewModel {

    /** The best book coupon the user can claim for the sku. */
    public Observable<MaxBookCouponBean> getMaxBookCoupon(int userId, int appType, int sku) {
        return DuiaApiManager.getInstance().getApi().getMaxBookCoupon(userId, appType, sku)
            .compose(Results.<MaxBookCouponBean>data());
    }
}
