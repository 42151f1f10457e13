/*
 * Shows TwoBtTitleDialog through the support fragment manager, with a title and right-button text
 * set by chained setters, then taps the right button twice. The listener counts the taps. The
 * assertions require a count of one and the dialog removed after the looper runs, so the first tap
 * closes the dialog and the immediate repeat has no effect.
 */
package com.evdanix.recruit.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.recruit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The two-button confirm dialog shows its texts and runs the right button's action once. */
@RunWith(RobolectricTestRunner.class)
public class TwoBtTitleDialogTest {

    @Test
    public void rightButtonRunsItsActionAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-slot array lets the lambda count taps while the variable stays effectively final.
        final int[] clicks = {0};
        TwoBtTitleDialog dialog = TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER)
                .setTitleTv("确定删除这条经历吗？").setActionRightTv("删除")
                .setOnRightClickListener(v -> clicks[0]++);
        dialog.show(activity.getSupportFragmentManager(), null);
        // Idling commits the show transaction, so getView() is not null when the texts are read.
        ShadowLooper.idleMainLooper();

        TextView title = dialog.getView().findViewById(R.id.tv_title);
        TextView right = dialog.getView().findViewById(R.id.tv_action_right);
        assertEquals("确定删除这条经历吗？", title.getText().toString());
        assertEquals("删除", right.getText().toString());
        assertTrue(dialog.isAdded());

        right.performClick();
        right.performClick(); // a second tap inside the click interval is swallowed
        ShadowLooper.idleMainLooper();
        assertEquals(1, clicks[0]);
        assertFalse(dialog.isAdded());
    }
}
