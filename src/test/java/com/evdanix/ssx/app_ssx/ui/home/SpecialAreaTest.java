/*
 * Taps the study-days line of the home feed for a signed-in user and checks which screen it opens.
 * tapStudyDays sets the user, takes the screens started so far, then taps and returns the next
 * started screen of the given class. User 1001 gets the VIP area, which shows the app's current
 * sku and reloads it when resumed. User 1002 gets the records screen.
 */
package com.evdanix.ssx.app_ssx.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.specialarea.SpecialAreaHelper;
import com.evdanix.specialarea.view.activity.RecordsActivity;
import com.evdanix.ssx.app_ssx.AppStart;
import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.app_ssx.ui.SpecialAreaActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import duia.duiaapp.login.core.helper.UserHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import standin.AppBackend;

/** The feed's study-days line opens the VIP special area when the user's sku is open in it, else the records. */
@RunWith(RobolectricTestRunner.class)
public class SpecialAreaTest {
    @Rule public final AppBackend backend = new AppBackend();
    private HomeTab home;

    @After public void close() { UserHelper.getInstance().logout(); if (home != null) home.close(); }

    /**
     * The sign-in must settle before the tap, because the feed's target depends on the signed-in
     * user's id.
     */
    private Intent tapStudyDays(int userId, Class<?> screen) {
        UserInfoEntity user = new UserInfoEntity();
        user.id = userId;
        UserHelper.getInstance().setUserInfo(user);
        AppStart.settle();
        home.started(Object.class); // what was opened so far
        home.row(1).findViewById(R.id.ssx_tv_learned_days).performClick();
        return home.started(screen);
    }

    @Test
    public void studyDaysOpenTheSpecialAreaOfAnOpenSku() {
        home = new HomeTab();
        Intent area = tapStudyDays(1001, SpecialAreaActivity.class); // sku 1 is open to user 1001
        assertNotNull(area);
        // Builds the area from the intent the tap started, as the system would.
        ActivityController<SpecialAreaActivity> page = Robolectric.buildActivity(SpecialAreaActivity.class, area).setup();
        assertEquals("VIP专区", ((TextView) page.get().findViewById(R.id.ss_bar_title)).getText().toString());
        TextView content = (TextView) ((ViewGroup) page.get().findViewById(R.id.fl_ssx_area)).getChildAt(0);
        assertEquals("the app's current sku", "special area sku 1", content.getText().toString());
        // Changing the sku between pause and resume is enough to refresh the text: the same
        // TextView shows sku 3 afterwards.
        page.pause();
        SpecialAreaHelper.setSku(3); // as a sku switch in the drawer does
        page.resume();
        assertEquals("refreshed on resume", "special area sku 3", content.getText().toString());
        page.pause().stop().destroy();

        // Reuses the same home tab: the new user signs in over the previous one, and the tap then
        // opens the records screen.
        assertNotNull("user 1002 has no special area: the records", tapStudyDays(1002, RecordsActivity.class));
    }
}
