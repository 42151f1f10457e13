/*
 * Checks that QbankServiceConfig reads its switches from the shared preferences file written
 * through SPUtils, and that starting a sync stores the source as the callback on the
 * QbankInitHelper instance. The switch test writes the flag after the config object exists, so it
 * passes only if the value is read at each call rather than once.
 */
package com.evdanix.qbank_transfer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.evdanix.qbank_transfer.init.QbankInitHelper;
import com.evdanix.qbank_transfer.init.QbankSyncSource;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The switches read the file the writer uses; sync start keeps its source without the qbank module. */
@RunWith(RobolectricTestRunner.class)
public class QbankServiceConfigTest {

    @Test
    public void switchesAreOffUntilStoredOn() {
        QbankServiceConfig config = QbankServiceConfig.getInstance(RuntimeEnvironment.getApplication());
        assertFalse(config.isReportSharePicOn());
        // Writing this key into this file turns the report share switch on, while the export
        // switch keeps its default of false.
        SPUtils.getInstance("qbank_service_cofing").put("key_report_share_pic_state", true);
        assertTrue(config.isReportSharePicOn());
        assertFalse(config.isErrorExportPdfOn());
    }

    @Test
    public void startSyncKeepsSourceWhenQbankModuleIsAbsent() {
        QbankSyncSource source = new QbankSyncSource() {
            @NotNull
            @Override
            public String getSyncKey() {
                return "k";
            }

            @Override
            public void syncData(@NotNull QbankCallback<Boolean> callBack) {
                // The source reports success at once; the test checks only that the source is kept
                // as the callback.
                callBack.onSuccess(true);
            }
        };
        QbankInitHelper.Companion.startSync(source);
        assertSame(source, QbankInitHelper.Companion.getInstance().getCallBack());
    }
}
