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

/** A19: without exam dates for the user's city the function centre says the dates are still being counted. */
@RunWith(RobolectricTestRunner.class)
public class ExamCountdownTest {
    @Rule public final AppBackend backend = new AppBackend();
    private HomeTab home;

    @After public void close() { if (home != null) home.close(); }

    @Test
    public void noExamInfoShowsCounting() {
        home = new HomeTab();
        TextView date = home.row(1).findViewById(R.id.tv_fun_item_test_date);
        assertEquals("考试时间统计中", date.getText().toString());
    }
}
