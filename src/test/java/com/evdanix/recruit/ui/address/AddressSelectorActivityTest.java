/*
 * Opens AddressSelectorActivity with a last city id of 301 and no reachable server, then waits for
 * the city-list request to fail. The failure arrives from another thread, so the test polls: each
 * round sleeps and then idles the main looper to run whatever was posted.
 */
package com.evdanix.recruit.ui.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evdanix.recruit.R;
import com.evdanix.tool_core.view.TitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The open-city picker: when the city list cannot be fetched it says so and closes. */
@RunWith(RobolectricTestRunner.class)
public class AddressSelectorActivityTest {

    @Test
    public void unreachableServerShowsErrorAndCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressSelectorActivity.class)
                .putExtra("lastCityId", 301);
        AddressSelectorActivity activity = Robolectric.buildActivity(AddressSelectorActivity.class, intent).setup().get();
        TitleView title = activity.findViewById(R.id.title_view);
        assertEquals("已开通城市", title.getTitle());

        // At most 200 rounds of 50 ms, about 10 s in all, ending early once the activity is
        // finishing.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        assertEquals("请求错误，请稍后重试！", ShadowToast.getTextOfLatestToast());
    }
}
