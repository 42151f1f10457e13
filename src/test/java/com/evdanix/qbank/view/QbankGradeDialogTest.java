package com.evdanix.qbank.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** G1: a grade above max_num is refused, one decimal is kept. */
@RunWith(RobolectricTestRunner.class)
public class QbankGradeDialogTest {

    @Test
    public void gradeIsCheckedAgainstMaxAndTrimmedToOneDecimal() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QbankGradeDialog dialog = new QbankGradeDialog();
        Bundle args = new Bundle();
        args.putDouble("max_num", 10.0);
        dialog.setArguments(args);
        final String[] picked = new String[1];
        dialog.setListener(grade -> picked[0] = grade);
        dialog.show(activity.getSupportFragmentManager(), "grade");
        ShadowLooper.idleMainLooper();

        EditText input = dialog.etGrade;
        input.setText("10.5");
        dialog.tvFinish.performClick();
        assertNull(picked[0]);
        assertEquals("超过最大分值", ShadowToast.getTextOfLatestToast());

        input.setText("7.56");
        assertEquals("7.5", input.getText().toString());
        dialog.tvFinish.performClick();
        assertEquals("7.5", picked[0]);
    }
}
