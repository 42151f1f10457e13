/*
 * Builds the KetangApi Retrofit service on the first getApi call and caches it in a holder-class
 * singleton for all later calls.
 */
package com.evdanix.ssx.app_ssx.api;

import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.net.RetrofitManager;

public class KetangApiManager {

    private static final String TAG = KetangApiManager.class.getSimpleName();

    private KetangApi api;

    private KetangApiManager() {
    }

    public static KetangApiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    static class SingletonHolder {
        static final KetangApiManager INSTANCE = new KetangApiManager();
    }

    public KetangApi getApi() {
        if (api == null) {
            // Starts at the test host, so a null environment, or any value other than release or
            // rdtest in any case, keeps it; the null check lets a missing environment fall through
            // to this default.
            String baseUrl = "http://ketang.api.test.learnapp.example/";
            if (BuildManager.getInstance().getApiEnv()!=null){
                if (BuildManager.getInstance().getApiEnv().equalsIgnoreCase("release")) {
                    baseUrl = "https://ketang.api.learnapp.example/";
                }else if(BuildManager.getInstance().getApiEnv().equalsIgnoreCase("rdtest")){
                    baseUrl = "http://ketang.api.rd.learnapp.example/";
                }
            }


            // The environment is read only once; after api is set, getApi returns the cached
            // service regardless of later changes.
            api =
                    (KetangApi) RetrofitManager.getInstance()
                    .create(KetangApi.class, baseUrl);
        }
        return api;
    }
}
