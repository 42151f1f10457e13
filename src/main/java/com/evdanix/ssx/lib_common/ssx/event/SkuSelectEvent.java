package com.evdanix.ssx.lib_common.ssx.event;

import com.evdanix.ssx.lib_common.ssx.bean.BigMainBean;

/** A sku was picked (in the guide or the drawer). */
public class SkuSelectEvent {

    private final BigMainBean skuInfo;

    public SkuSelectEvent(BigMainBean skuInfo) {
        this.skuInfo = skuInfo;
    }

    public BigMainBean getSkuInfo() {
        return skuInfo;
    }
}
