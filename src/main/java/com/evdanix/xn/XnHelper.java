package com.evdanix.xn;

import android.content.Context;

import com.evdanix.ssx.lib_common.ssx.AppInfo;

/** Opens the consult chat with the sku's consult parameters (the chat service is not rebuilt). */
public class XnHelper {

    private static final XnHelper INSTANCE = new XnHelper();
    private String lastParams;

    public static XnHelper getInstance() {
        return INSTANCE;
    }

    public void startConsult(Context context, String consultParams) {
        lastParams = consultParams;
        AppInfo.startConsult(context, "consult", consultParams);
    }

    public String getLastParams() {
        return lastParams;
    }
}
