/*
 * Fetches a sku's picture categories through Results.list(), so a missing list arrives as empty
 * and a refused request as an error, on the main thread.
 */
package com.evdanix.ssx.app_ssx.viewmodel;

import androidx.lifecycle.ViewModel;

import com.evdanix.ssx.app_ssx.api.MpApiManager;
import com.evdanix.ssx.lib_common.ssx.bean.PicCategories;

import java.util.List;

import io.reactivex.Observable;

/** The inspiration section's picture categories. */
public class SSXInspirationVM extends ViewModel {

    public Observable<List<PicCategories>> getPicCategories(int sku) {
        return MpApiManager.getInstance().getApi().getPicCategories(sku).compose(Results.<PicCategories>list());
    }
}
