/*
 * Fills the company sign-up form step by step and taps save after each step, checking the toast
 * that names the first field still failing. Between taps the main looper's clock is moved forward
 * a second, since taps that come closer together are ignored.
 */
package com.evdanix.recruit.ui.company;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.evdanix.recruit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The company sign-up form checks its fields in order and keeps emoji out. */
@RunWith(RobolectricTestRunner.class)
public class JoinCompanyActivityTest {

    @Test
    public void fieldsAreCheckedInOrder() {
        JoinCompanyActivity activity = Robolectric.buildActivity(JoinCompanyActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.et_name);
        EditText person = activity.findViewById(R.id.et_person);
        EditText phone = activity.findViewById(R.id.et_phone);

        // The surrogate pair between the two words is removed as it is typed, leaving only the
        // other characters.
        name.setText("示例\uD83D\uDE00科技");
        assertEquals("示例科技", name.getText().toString());

        activity.findViewById(R.id.tv_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请填写真实姓名", ShadowToast.getTextOfLatestToast());

        // A one-character contact name is refused by the 2-to-15-character rule named in the
        // toast.
        person.setText("张");
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // past the click interval
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals("请正确填写联系人姓名，2~15个字符", ShadowToast.getTextOfLatestToast());

        person.setText("张三");
        // With the contact fixed, the ten-digit number 2345678901 is the next field refused.
        phone.setText("2345678901");
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals("请正确填写手机号码", ShadowToast.getTextOfLatestToast());
    }
}
