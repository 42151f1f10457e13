/*
 * Singleton access to a UnifyApi Retrofit service that is created on the first getApi call and
 * cached in the api field.
 */
package com.evdanix.ssx.app_ssx.api;

import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.net.RetrofitManager;

public class UnifyApiManager {

    private static final String TAG = UnifyApiManager.class.getSimpleName();

    private UnifyApi api;

    private UnifyApiManager() {
    }

    public static UnifyApiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Class initialisation of this holder creates the single instance the first time getInstance
     * reads it.
     */
    static class SingletonHolder {
        static final UnifyApiManager INSTANCE = new UnifyApiManager();
    }

    public UnifyApi getApi() {
        if (api == null) {
            String baseUrl;
            // "release" in any case picks the https host; "rdtest" and every other value pick http
            // hosts. getApiEnv() must not return null, because equalsIgnoreCase is called on its
            // result.
            if (BuildManager.getInstance().getApiEnv().equalsIgnoreCase(
                    "release")) {
                baseUrl = "https://unify.api.learnapp.example/";
            } else if (BuildManager.getInstance().getApiEnv().equalsIgnoreCase(
                    "rdtest")) {
                baseUrl = "http://unify.api.rd.learnapp.example/";
            } else {
                baseUrl = "http://unify.api.test.learnapp.example/";
            }

            api =
                    (UnifyApi) RetrofitManager.getInstance()
                    .create(UnifyApi.class, baseUrl);
        }
        return api;
    }
}
