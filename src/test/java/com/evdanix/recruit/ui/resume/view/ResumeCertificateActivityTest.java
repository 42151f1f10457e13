/*
 * Checks the certificate page's two refusals on save: an empty name brings up a prompt toast, and
 * with no active network the save shows the network error toast and leaves the page open.
 */
package com.evdanix.recruit.ui.resume.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.evdanix.recruit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Saving a certificate needs a name, and a network; without one the page stays open. */
@RunWith(RobolectricTestRunner.class)
public class ResumeCertificateActivityTest {

    @Test
    public void emptyNameAndOfflineSaveAreRefused() {
        ResumeCertificateActivity activity = Robolectric.buildActivity(ResumeCertificateActivity.class).setup().get();
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入证书名称", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, the shadowed ConnectivityManager reports no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        ((EditText) activity.findViewById(R.id.et_certificate_name)).setText("初级会计职称");
        // Idling the main looper runs any work posted by the text change before save is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals(activity.getString(R.string.str_duia_d_net_error_tip), ShadowToast.getTextOfLatestToast());
        // A page that is not finishing shows the save was refused rather than completed.
        assertFalse(activity.isFinishing());
    }
}
