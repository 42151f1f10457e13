/*
 * Holds one lazily created AmapApi Retrofit service behind a holder-class singleton;
 * RetrofitManager builds it on the first getApi call against a fixed base URL, and it is reused
 * afterward.
 */
package com.evdanix.ssx.app_ssx.api;

import com.evdanix.ssx.lib_common.net.RetrofitManager;

public class AmapApiManager {

    private static final String TAG = AmapApiManager.class.getSimpleName();

    private AmapApi api;

    private AmapApiManager() {
    }

    public static AmapApiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    static class SingletonHolder {
        static final AmapApiManager INSTANCE = new AmapApiManager();
    }

    public AmapApi getApi() {
        if (api == null) {
            api =
                (AmapApi) RetrofitManager.getInstance()
                    .create(AmapApi.class, "https://restapi.amap.com/");
        }
        return api;
    }
}
