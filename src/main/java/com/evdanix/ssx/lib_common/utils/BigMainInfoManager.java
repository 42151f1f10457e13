package com.evdanix.ssx.lib_common.utils;

import android.content.Context;

import com.evdanix.ssx.lib_common.ssx.bean.BigMainBean;

import java.util.List;

/** The current "big main" (the drawer's sku item), found in the cached sku list by its id. */
public class BigMainInfoManager {

    private static final BigMainInfoManager INSTANCE = new BigMainInfoManager();

    /** Set when the sku list changed and the main screen should reload it on resume. */
    public boolean pendingRefresh;

    public static BigMainInfoManager getInstance() {
        return INSTANCE;
    }

    /** The cached item whose id is the current big-main id, else the one of the current sku; null if neither. */
    public BigMainBean getCurrentBigMain(Context context) {
        List<BigMainBean> list = AppInfoUtils.getCachedBigMainList(context);
        int id = AppInfoUtils.getBigMainId(context);
        for (BigMainBean bean : list) {
            if (bean.getId() == id) {
                return bean;
            }
        }
        int sku = AppInfoUtils.getSku(context);
        for (BigMainBean bean : list) {
            if (bean.getSku() == sku) {
                return bean;
            }
        }
        return null;
    }

    /** The same as {@link #getCurrentBigMain(Context)}. */
    public BigMainBean getBigMainBean(Context context) {
        return getCurrentBigMain(context);
    }

    /** The same as {@link #getCurrentBigMain(Context)}. */
    public BigMainBean getInfo(Context context) {
        return getCurrentBigMain(context);
    }

    /** The current sku's name, "" when unknown. */
    public String getDisplayName(Context context) {
        BigMainBean bean = getCurrentBigMain(context);
        return bean == null || bean.getSkuName() == null ? "" : bean.getSkuName();
    }
}
