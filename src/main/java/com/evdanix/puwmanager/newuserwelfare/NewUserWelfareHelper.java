package com.evdanix.puwmanager.newuserwelfare;

import android.content.Context;
import android.util.Log;

import com.evdanix.library.util.PreferenceUtil;
import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.net.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the operations back end whether the sku has a new-user offer and, when it has one with a
 * page and a picture, tells the listener (which shows the pop-up). Failures show nothing.
 */
public class NewUserWelfareHelper {

    public interface OnWelfareListener {
        void onWelfare(String url, String showImgUrl);
    }

    static String baseUrl() {
        String env = BuildManager.getInstance().getApiEnv();
        if ("release".equalsIgnoreCase(env)) {
            return "https://unify.api.learnapp.example/";
        } else if ("rdtest".equalsIgnoreCase(env)) {
            return "http://unify.api.rd.learnapp.example/";
        }
        return "http://unify.api.test.learnapp.example/";
    }

    /** Asks nothing once the user has taken the offer (the main screen notes it on the offer's tap). */
    public void checkWelfare(Context context, int sku, int appType, int platform, final OnWelfareListener listener) {
        if (PreferenceUtil.getBoolean(context, PreferenceUtil.DEFAULT_FILE, "newUserWelfareDialogFragmenntShowed", false)) {
            return;
        }
        RetrofitManager.getInstance().create(NewUserWelfareApi.class, baseUrl())
            .getWelfare(sku, appType, platform)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(r -> {
                if (r.isSuccess() && r.getResInfo() != null && r.getResInfo().getUrl() != null
                    && r.getResInfo().getShowImgUrl() != null) {
                    listener.onWelfare(r.getResInfo().getUrl(), r.getResInfo().getShowImgUrl());
                }
            }, e -> Log.w("NewUserWelfare", "no offer", e));
    }
}
