/*
 * The event is mutable: a poster can create it empty and fill skuBean later with setSkuBean, so
 * getSkuBean returns null until then.
 */
package com.evdanix.ssx.lib_common.ssx.event;

import com.evdanix.ssx.lib_common.ssx.bean.BigMainBean;

/** The app switched to another sku (skuBean). */
public class SwitchSkuEvent {

    private BigMainBean skuBean;

    public SwitchSkuEvent() {
    }

    public SwitchSkuEvent(BigMainBean skuBean) {
        this.skuBean = skuBean;
    }

    public BigMainBean getSkuBean() {
        return skuBean;
    }

    public void setSkuBean(BigMainBean skuBean) {
        this.skuBean = skuBean;
    }
}
