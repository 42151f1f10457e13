/*
 * Fetches the online configuration for this app type and channel from a host chosen by the API
 * environment, and hands a successful result to the core OnlineConfigManager, which keeps it in
 * preferences. update throttles itself through lastUpdate, which every caller of the singleton
 * shares. The request runs on an RxJava io thread, so update returns at once.
 */
package com.evdanix.onlineconfig.api;

import android.content.Context;
import android.util.Log;

import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.net.RetrofitManager;

import io.reactivex.schedulers.Schedulers;

/** Fetches the online configuration and keeps it (onlineconfig.core's manager reads it). */
public class OnlineConfigAgent {

    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();
    /**
     * Time in ms of the last started fetch; it is 0 at start, so the first call always fetches.
     */
    private long lastUpdate;

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    /**
     * Matches the environment name ignoring case; any other value, null included, gives the test
     * host.
     */
    static String baseUrl() {
        String env = BuildManager.getInstance().getApiEnv();
        if ("release".equalsIgnoreCase(env)) {
            return "https://unify.api.learnapp.example/";
        } else if ("rdtest".equalsIgnoreCase(env)) {
            return "http://unify.api.rd.learnapp.example/";
        }
        return "http://unify.api.test.learnapp.example/";
    }

    /** force: fetch even when fetched in the last hour. Failures keep the values already kept. */
    public void update(Context context, String channel, boolean force) {
        long now = System.currentTimeMillis();
        // 3,600,000 ms is one hour, so a call 30 minutes after the last fetch returns here unless
        // force is true.
        if (!force && now - lastUpdate < 3600_000L) {
            return;
        }
        // Set when the request starts, not when it succeeds, so a failed fetch also holds off
        // unforced calls for the hour.
        lastUpdate = now;
        final Context app = context.getApplicationContext();
        RetrofitManager.getInstance().create(OnlineConfigApi.class, baseUrl())
            .getParams(BuildManager.getInstance().getAppType(), channel == null ? "" : channel)
            .subscribeOn(Schedulers.io())
            .subscribe(r -> {
                // With no observeOn this runs on the io thread; save gets the application context
                // captured above.
                if (r.isSuccess() && r.getResInfo() != null) {
                    com.evdanix.onlineconfig.core.OnlineConfigManager.getInstance().save(app, r.getResInfo());
                }
            }, e -> Log.w("OnlineConfigAgent", "update failed", e));
    }
}
