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

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.evdanix.ssx.app_ssx.ui.dialog.ExamCountdownDialog;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import standin.AppBackend;

/**
 * The function centre counts the days to the exam of the stored city (sku 1: 北京 in 45 days, 广州 in 120);
 * without exam dates (none for the sku, or not loaded yet) it says the dates are still being counted; the reminder
 * can be turned off for the sku and subject.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamCountdownTest {
    @Rule public final AppBackend backend = new AppBackend();
    private HomeTab home;

    @After public void close() { if (home != null) home.close(); }

    @Test
    public void storedCityPicksItsExamDate() {
        AppInfoUtils.setCityCode(org.robolectric.RuntimeEnvironment.getApplication(), "1901");
        home = new HomeTab();
        TextView date = home.row(1).findViewById(R.id.tv_fun_item_test_date);
        assertEquals("距离考试还有 120 天", date.getText().toString());
    }

    @Test
    public void noExamInfoShowsCounting() {
        backend.state.getAsJsonObject("qbank").add("examInfos", new com.google.gson.JsonArray());
        home = new HomeTab();
        TextView date = home.row(1).findViewById(R.id.tv_fun_item_test_date);
        assertEquals("考试时间统计中", date.getText().toString());
    }

    @Test
    public void beforeTheCountdownLoadsNoExamDayIsShown() {
        backend.offline = true; // no sku comes, so no countdown loads
        home = new HomeTab();
        TextView date = home.row(1).findViewById(R.id.tv_fun_item_test_date);
        assertEquals("考试时间统计中", date.getText().toString());
    }

    @Test
    public void reminderCanBeTurnedOff() {
        home = new HomeTab();
        // the reminder as the home feed shows it when the countdown reaches 3 days
        Fragment feed = home.activity.getSupportFragmentManager().findFragmentByTag("home_page")
                .getChildFragmentManager().findFragmentByTag("homeContentNative");
        ExamCountdownDialog.newInstance(3).show(feed.getChildFragmentManager(), ExamCountdownDialog.class.getSimpleName());
        AppStart.settle();
        ExamCountdownDialog dialog = (ExamCountdownDialog) feed.getChildFragmentManager().findFragmentByTag(ExamCountdownDialog.class.getSimpleName());
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppStart.settle();
        assertTrue(AppInfoUtils.getBoolean(home.activity, "exam_remind" + AppInfoUtils.getRemindKeySuffix(home.activity)));
    }
}
