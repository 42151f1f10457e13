/*
 * Reads four on/off feature flags from one SPUtils preferences file, and each flag is false when
 * its key is absent. The class has a single eagerly created instance, and getInstance returns it
 * from any context. The class only reads these keys and has no method that writes them.
 */
package com.evdanix.qbank_transfer;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

public class QbankServiceConfig {
    private static QbankServiceConfig instance = new QbankServiceConfig();
    private static Context appContext;

    /**
     * Whatever writes these flags must use exactly this file name and these key strings, because
     * SPUtils finds values only by these literal names.
     */
    private final String prefsFileName = "qbank_service_cofing";
    private final String reportSharePicKey = "key_report_share_pic_state";
    private final String errorExportPdfKey = "key_error_export_pdf_state";
    private final String duiaQbankAppKey = "key_is_duiaqbank_app_state";
    private final String qbankZixunKey = "key_qbank_zixun_state";

    private QbankServiceConfig() {
    }

    public static QbankServiceConfig getInstance(Context context) {
        // Each call overwrites the shared static context with the one most recently passed, and
        // the same instance is returned regardless.
        appContext = context;
        return instance;
    }

    public boolean isReportSharePicOn() {
        return SPUtils.getInstance(prefsFileName).getBoolean(reportSharePicKey, false);
    }

    public boolean isErrorExportPdfOn() {
        return SPUtils.getInstance(prefsFileName).getBoolean(errorExportPdfKey, false);
    }

    public boolean isDuiaQbankApp() {
        return SPUtils.getInstance(prefsFileName).getBoolean(duiaQbankAppKey, false);
    }

    public boolean isQbankZixunOn() {
        return SPUtils.getInstance(prefsFileName).getBoolean(qbankZixunKey, false);
    }
}
