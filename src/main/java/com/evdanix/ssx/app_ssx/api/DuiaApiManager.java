/*
 * Singleton that builds the DuiaApi Retrofit service once, on the first getApi call, and returns
 * that same instance afterward. The base URL is chosen from BuildManager's API environment at that
 * moment, so a later environment change does not rebuild the service.
 */
package com.evdanix.ssx.app_ssx.api;

import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.net.RetrofitManager;

public class DuiaApiManager {

    private static final String TAG = DuiaApiManager.class.getSimpleName();

    private DuiaApi api;

    private DuiaApiManager() {
    }

    public static DuiaApiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM loads the holder class only when getInstance first touches it, so the instance is
     * created lazily and once, by class initialisation.
     */
    static class SingletonHolder {
        static final DuiaApiManager INSTANCE = new DuiaApiManager();
    }

    public DuiaApi getApi() {
        if (api == null) {
            String baseUrl;
            // Matched case-insensitively: "release" and "rdtest" pick their own hosts and any
            // other value picks the test host. A null environment throws NullPointerException
            // here.
            if (BuildManager.getInstance().getApiEnv().equalsIgnoreCase(
                    "release")) {
                baseUrl = "https://api.learnapp.example/";
            } else if (BuildManager.getInstance().getApiEnv().equalsIgnoreCase(
                    "rdtest")) {
                baseUrl = "http://api.rb.learnapp.example/";
            } else {
                baseUrl = "http://api.test.learnapp.example/";
            }

            api =
                (DuiaApi) RetrofitManager.getInstance()
                    .create(DuiaApi.class, baseUrl);
        }
        return api;
    }
}
