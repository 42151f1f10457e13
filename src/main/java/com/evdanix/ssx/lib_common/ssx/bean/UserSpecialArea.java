package com.evdanix.ssx.lib_common.ssx.bean;

/** The skus whose special area the user has opened. */
public class UserSpecialArea {

    private java.util.List<Integer> skuIds;


    public java.util.List<Integer> getSkuIds() {
        return skuIds;
    }

    public void setSkuIds(java.util.List<Integer> skuIds) {
        this.skuIds = skuIds;
    }
}
