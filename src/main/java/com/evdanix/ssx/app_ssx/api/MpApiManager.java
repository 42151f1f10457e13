/*
 * Lazily creates and caches the MpApi Retrofit service inside a holder-class singleton, choosing
 * its host from BuildManager's API environment on the first getApi call only.
 */
package com.evdanix.ssx.app_ssx.api;

import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.net.RetrofitManager;

public class MpApiManager {

    private static final String TAG = MpApiManager.class.getSimpleName();

    private MpApi api;

    private MpApiManager() {
    }

    public static MpApiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    static class SingletonHolder {
        static final MpApiManager INSTANCE = new MpApiManager();
    }

    public MpApi getApi() {
        if (api == null) {
            String baseUrl;
            // Case-insensitive match: for example, "RELEASE" still selects the production host,
            // "rdtest" the rd host and anything else the test host. All three hosts use https. A
            // null environment throws here.
            if (BuildManager.getInstance().getApiEnv().equalsIgnoreCase(
                    "release")) {
                baseUrl = "https://mp.api.learnapp.example/";
            } else if (BuildManager.getInstance().getApiEnv().equalsIgnoreCase(
                    "rdtest")) {
                baseUrl = "https://mp.api.rd.learnapp.example/";
            } else {
                baseUrl = "https://mp.api.test.learnapp.example/";
            }

            api =
                    (MpApi) RetrofitManager.getInstance()
                    .create(MpApi.class, baseUrl);
        }
        return api;
    }
}
