package com.evdanix.ssx.app_ssx.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.evdanix.ssx.app_ssx.api.DuiaApiManager;
import com.evdanix.ssx.app_ssx.api.KetangApiManager;
import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.ssx.AppInfo;
import com.evdanix.ssx.lib_common.ssx.bean.BigMainBean;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;

import java.util.List;

import io.reactivex.Observable;

/** The main screen's data: the sku list, bookings, the sku switch and the user's course status. */
public class SSXMainVM extends ViewModel {

    /** Books a class for the signed-in user; emits the class's booking count. */
    public Observable<Integer> reserveCourse(int courseId, int type) {
        return KetangApiManager.getInstance().getApi().reserveCourse(courseId, AppInfo.getUserId(), type)
            .compose(Results.<Integer>data());
    }

    /**
     * The skus of this app type. A fetched list is cached; a failed fetch comes through as the
     * error (the caller falls back to the cache).
     */
    public Observable<List<BigMainBean>> getBigMainList(Context context) {
        final Context app = context.getApplicationContext();
        return DuiaApiManager.getInstance().getApi().getBigMainList(BuildManager.getInstance().getAppType())
            .compose(Results.<BigMainBean>list())
            .doOnNext(list -> AppInfoUtils.cacheBigMainList(app, list));
    }

    /** Whether the signed-in user has a course today; once answered it is noted for the user. */
    public Observable<Boolean> checkCourseStatus(Context context) {
        final Context app = context.getApplicationContext();
        final int userId = AppInfo.getUserId();
        return DuiaApiManager.getInstance().getApi().getCourseStatus(userId, AppInfoUtils.getSkuId(app))
            .compose(Results.<Boolean>data())
            .doOnNext(status -> AppInfoUtils.setCourseStatusLoaded(app, userId));
    }

    /** Records the user's switch to the sku; emits the server's login time. */
    public Observable<String> switchSku(int sku, int userId) {
        return DuiaApiManager.getInstance().getApi().switchSku(sku, userId).compose(Results.<String>data());
    }
}
