package com.evdanix.ssx.lib_common.ssx.event;


/** The current sku was taken offline; otherSkuName is the one the app moved to. */
public class SkuOfflineEvent {

    private final String skuName;
    private final String otherSkuName;

    public SkuOfflineEvent(String skuName, String otherSkuName) {
        this.skuName = skuName;
        this.otherSkuName = otherSkuName;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getOtherSkuName() {
        return otherSkuName;
    }
}
