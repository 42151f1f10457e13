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

import com.evdanix.ssx.app_ssx.ui.web.WebMessageShowActivity;
import pay.webview.PayWebActivity;
import standin.AppBackend;

import androidx.recyclerview.widget.RecyclerView;
import com.android.duia.courses.customize.banner.Banner;

/**
 * The home banner shows the sku's ads of the app's type; a click is reported to the back end and routed by the
 * ad's type (a URL ad to the app's web page, a goods ad to the pay pages).
 */
@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {
    @Rule public final AppBackend backend = new AppBackend();
    private HomeTab home;

    @After public void close() { if (home != null) home.close(); }

    @Test
    public void bannerShowsAdsAndCountsClick() throws Exception {
        backend.find("ads", "id", 701).addProperty("type", 3); // a URL ad: the app's web page
        home = new HomeTab();
        Banner banner = home.row(0).findViewById(R.id.ssx_home_banner);
        RecyclerView pages = (RecyclerView) banner.getChildAt(0);
        assertEquals("sku 1's three position-1 ads", 3, pages.getAdapter().getItemCount());

        int before = backend.find("ads", "id", 701).get("clicks").getAsInt();
        pages.getChildAt(0).performClick();
        for (int i = 0; i < 20 && backend.find("ads", "id", 701).get("clicks").getAsInt() == before; i++) { Thread.sleep(100); AppStart.settle(); }
        assertEquals(before + 1, backend.find("ads", "id", 701).get("clicks").getAsInt());
        Intent page = home.started(WebMessageShowActivity.class);
        assertEquals("https://m.learnapp.example/news/701", page.getStringExtra("extra_url"));

        // Ad 707 is a goods ad: it opens the goods page of the pay pages for the app's user.
        pages.scrollToPosition(2);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 400);
        home.started(Object.class);
        pages.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent goods = home.started(PayWebActivity.class);
        assertTrue(goods.getStringExtra("url"), goods.getStringExtra("url").contains("c/901.html"));
    }
}
