/*
 * Exercises two qbank dialog fragments and a points list adapter inside a Robolectric
 * FragmentActivity. Each dialog gets its values through an arguments Bundle and is shown through
 * the support fragment manager. The main looper is then idled so the show transaction commits and
 * the dialog's views exist before they are read. The grade dialog reports its text through a
 * listener. The point dialog shows a frequency on a rating bar, and the list shows the same
 * frequency as a row of star images.
 */
package com.evdanix.qbank.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.qbank.R;
import com.evdanix.qbank.adpater.points.QbankPointTwoAdapter;
import com.evdanix.qbank.bean.points.PointsEntity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A grade above max_num is refused, one decimal is kept; a point's text and its frequency stars. */
@RunWith(RobolectricTestRunner.class)
public class QbankDialogsTest {

    @Test
    public void gradeIsCheckedAgainstMaxAndTrimmedToOneDecimal() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QbankGradeDialog dialog = new QbankGradeDialog();
        Bundle args = new Bundle();
        args.putDouble("max_num", 10.0);
        dialog.setArguments(args);
        // A one-slot array lets the lambda record the grade while the local stays effectively
        // final; the slot stays null if the listener is never called.
        final String[] picked = new String[1];
        dialog.setListener(grade -> picked[0] = grade);
        dialog.show(activity.getSupportFragmentManager(), "grade");
        ShadowLooper.idleMainLooper();

        EditText input = dialog.etGrade;
        // 10.5 is above the max_num of 10.0, so finishing shows a toast and the listener is not
        // called.
        input.setText("10.5");
        dialog.tvFinish.performClick();
        assertNull(picked[0]);
        assertEquals("超过最大分值", ShadowToast.getTextOfLatestToast());

        // Typing 7.56 leaves 7.5 in the field: the second decimal is dropped as it is typed rather
        // than rounded up to 7.6, and the listener then receives that trimmed text.
        input.setText("7.56");
        assertEquals("7.5", input.getText().toString());
        dialog.tvFinish.performClick();
        assertEquals("7.5", picked[0]);
    }

    @Test
    public void pointShowsItsTextAndFrequencyStars() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QbankPointInfoDialog dialog = new QbankPointInfoDialog();
        Bundle args = new Bundle();
        args.putString("key_point", "会计要素");
        args.putInt("key_ponitFrequency", 4);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "point");
        ShadowLooper.idleMainLooper();
        assertEquals("会计要素", dialog.tvPoint.getText().toString());
        assertEquals(4f, dialog.rbLevel.getRating(), 0f);
        // A tap on the dialog's root view dismisses it, so once the looper runs no fragment is
        // left under the tag.
        dialog.mView.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("point"));

        // The points lists show the same frequency as stars; a recycled row loses its old stars.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new QbankPointTwoAdapter(Arrays.asList(new PointsEntity("会计要素", 4), new PointsEntity("会计等式", 1))));
        // Measuring and laying out the list makes it create and bind its rows; without a layout,
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        QbankPointTwoAdapter.PointsTwoViewHolder row = (QbankPointTwoAdapter.PointsTwoViewHolder) list.findViewHolderForAdapterPosition(0);
        // Frequency 4 gives stars one to four the selected drawable and leaves the fifth
        // unselected; each drawable is identified by the resource it was created from.
        assertEquals(R.drawable.nqbank_points_item_star_sel, shadowOf(row.getStar4().getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.nqbank_points_item_star_nor, shadowOf(row.getStar5().getDrawable()).getCreatedFromResId());
        // Binding position 1, which has frequency 1, into the same holder must reset star 2, which
        // the frequency-4 binding had selected.
        list.getAdapter().onBindViewHolder(row, 1);
        assertEquals("会计等式", row.getName().getText().toString());
        assertEquals(R.drawable.nqbank_points_item_star_sel, shadowOf(row.getStar1().getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.nqbank_points_item_star_nor, shadowOf(row.getStar2().getDrawable()).getCreatedFromResId());
    }
}
