/*
 * Drives the home tab's subject picker from end to end. A click on the current-subject label must
 * start SwitchSubjectActivity, which is then built from that very intent. Tapping its second radio
 * child has to finish the picker and write the subject back to both the home header and
 * AppInfoUtils. The HomeTab is reopened at the end, so the last check reads the stored choice
 * rather than state held in memory.
 */
package com.evdanix.ssx.app_ssx.ui.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evdanix.ssx.app_ssx.AppStart;
import com.evdanix.ssx.app_ssx.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppBackend;

import android.widget.RadioGroup;
import com.evdanix.ssx.app_ssx.ui.SwitchSubjectActivity;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import org.robolectric.Robolectric;

/** The subject switch lists the sku's subjects; the chosen one comes back to the home header, and stays. */
@RunWith(RobolectricTestRunner.class)
public class SwitchSubjectTest {
    /**
     * The backend rule holds the sku and subject data that the home tab and the picker read.
     */
    @Rule public final AppBackend backend = new AppBackend();
    private HomeTab home;

    /**
     * Guards null because a test that fails before the first HomeTab is made leaves the field
     * unset.
     */
    @After public void close() { if (home != null) home.close(); }

    @Test
    public void chosenSubjectComesBackToHome() {
        home = new HomeTab();
        home.view(R.id.ssx_home_tv_current_subject).performClick();
        // Gives the intent that the label's click started; the picker is built from it so that it
        // gets the same extras the home tab sent.
        Intent intent = home.started(SwitchSubjectActivity.class);
        SwitchSubjectActivity screen = Robolectric.buildActivity(SwitchSubjectActivity.class, intent).setup().get();

        RadioGroup tags = screen.findViewById(R.id.ssx_fl_subjects);
        // Two children are expected for this sku: index 0 and index 1, the subject that gets
        // picked.
        assertEquals(2, tags.getChildCount());
        assertEquals("会计基础", ((TextView) tags.getChildAt(1)).getText().toString());
        tags.getChildAt(1).performClick();
        // Lets the work queued by the tap run before the checks, so that the finish and the header
        // update have happened.
        AppStart.settle();

        assertTrue(screen.isFinishing());
        assertEquals("会计基础", ((TextView) home.view(R.id.ssx_home_tv_current_subject)).getText().toString());
        // Both the subject id and the question bank id tied to it are expected to be stored by the
        // choice.
        assertEquals("102", AppInfoUtils.getCurrentSubjectId(home.activity));
        assertEquals("its question bank", "9102", AppInfoUtils.getSubjectInfo(home.activity).getTikuSubjectId());

        // The first tab is closed before a new one is made, and the field now holds the new tab so
        // that the @After hook closes the latest one.
        home.close();
        home = new HomeTab();
        assertEquals("a restart keeps the subject", "会计基础", ((TextView) home.view(R.id.ssx_home_tv_current_subject)).getText().toString());
    }
}
