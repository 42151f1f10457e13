package com.evdanix.ssx.lib_common;

import android.content.Context;

/**
 * What this build of the app is: its context, API environment ("release", "rdtest" or "test"),
 * app type, build code, default sku, platform and name, and the Putonghua home module. The
 * Application sets it up at start; the rest of the app reads it.
 */
public class BuildManager {

    private static final BuildManager INSTANCE = new BuildManager();

    private Context appContext;
    private String apiEnv = "release";
    private int appType = 8;
    private int buildCode;
    private int skuId;
    private int platform = 1;
    private String appName = "";
    private PthModule pthModule = new PthModule.Plain();

    private BuildManager() {
    }

    public static BuildManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String apiEnv, int appType, int buildCode, int skuId, String appName) {
        this.appContext = context.getApplicationContext();
        this.apiEnv = apiEnv;
        this.appType = appType;
        this.buildCode = buildCode;
        this.skuId = skuId;
        this.appName = appName;
    }

    public String getApiEnv() {
        return apiEnv;
    }

    /** The same as {@link #getApiEnv()}. */
    public String getEnvironment() {
        return getApiEnv();
    }

    public void setApiEnv(String apiEnv) {
        this.apiEnv = apiEnv;
    }

    public Context getAppContext() {
        return appContext;
    }

    /** The same as {@link #getAppContext()}. */
    public Context getContext() {
        return getAppContext();
    }

    public int getAppType() {
        return appType;
    }

    /** The build's code (which exam family this build serves). */
    public int getBuildCode() {
        return buildCode;
    }

    /** The same as {@link #getBuildCode()}. */
    public int getBuildId() {
        return getBuildCode();
    }

    /** The same as {@link #getBuildCode()}. */
    public int getBuildType() {
        return getBuildCode();
    }

    public int getSkuId() {
        return skuId;
    }

    /** 1 for Android. */
    public int getPlatform() {
        return platform;
    }

    public String getAppName() {
        return appName;
    }

    public PthModule getPthModule() {
        return pthModule;
    }

    public void setPthModule(PthModule pthModule) {
        this.pthModule = pthModule;
    }
}
