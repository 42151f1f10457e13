package com.evdanix.xn;

import android.content.Context;

import com.evdanix.ssx.lib_common.ssx.AppInfo;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;

/** Opens the Xiaoneng consult chat of the sku's setting, asked about the sku's consult parameters. */
public class XnHelper {

    private static final XnHelper INSTANCE = new XnHelper();
    private String lastParams;
    private int preparedSkuId;

    public static XnHelper getInstance() {
        return INSTANCE;
    }

    public void startConsult(Context context, String consultParams) {
        lastParams = consultParams;
        AppInfo.startConsult(context, "consult", consultParams);
    }

    /** Prepares the chat for a sku before it is opened: its consult parameters are read now. */
    public void preload(Context context, int skuId) {
        preparedSkuId = skuId;
        lastParams = AppInfoUtils.getConsultParams(context);
    }

    public int getPreparedSkuId() {
        return preparedSkuId;
    }

    public String getLastParams() {
        return lastParams;
    }
}
