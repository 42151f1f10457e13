/*
 * Tests IRecruitModel's cached ad lookup and the client that ServiceGenerator builds. A stored
 * JSON answer is put under the same key the model looks up. getADByCache then reports through a
 * DataCallBack whose methods record the last outcome as text, with the tag and the cache flag. A
 * third test serves raw bytes from a MockWebServer and checks that the custom service returns them
 * unchanged.
 */
package com.evdanix.recruit.ui.home.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.ui.home.contract.IRecruitContract;
import com.evdanix.tool_core.helper.BaseUrlHelper;
import com.evdanix.tool_core.helper.HttpCacheHelper;
import com.evdanix.tool_core.net.ServiceGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** The recruit home shows the last answer of the ad request before the network answers. */
@RunWith(RobolectricTestRunner.class)
public class IRecruitModelCacheTest {

    private Object data;
    /**
     * Stays null when no callback method runs, which the no-cache test relies on.
     */
    private String outcome;

    private final DataCallBack callBack = new DataCallBack() {
        @Override
        public void successCallBack(Object d, int tag, boolean isCache) {
            data = d;
            outcome = "success " + tag + " " + isCache;
        }

        @Override
        public void noDataCallBack(int tag, boolean isCache) {
            outcome = "noData " + tag + " " + isCache;
        }

        @Override
        public void noNetCallBack(int tag, boolean isCache) {
            // The cache flag is left out of this outcome, so a no-network result reads only
            // "noNet" and the tag.
            outcome = "noNet " + tag;
        }
    };

    private static void cacheAds(String json) {
        // The key joins the base URL, the ad path and the parameter t=1; a different path or
        // parameter would store the answer where the model does not read it.
        HttpCacheHelper.putCachedResponse(HttpCacheHelper.buildUrl(BaseUrlHelper.getBaseUrl() + "api/ad/g-ads",
                Collections.singletonMap("t", "1")), json);
    }

    @Test
    public void cachedAdsAreDelivered() {
        cacheAds("{\"state\":0,\"resInfo\":[{\"id\":5,\"adImgUrl\":\"a.png\",\"adLink\":\"https://jobs.example/1\",\"adType\":1}]}");
        new IRecruitModel().getADByCache(callBack);
        // One cached ad gives success with the ad tag and isCache true, and the data is the list
        // parsed from resInfo.
        assertEquals("success " + IRecruitContract.Recruit_AD + " true", outcome);
        List<?> ads = (List<?>) data;
        assertEquals("https://jobs.example/1", ((RecruitAdEntity) ads.get(0)).getAdLink());
    }

    @Test
    public void emptyCachedListIsNoDataAndNoCacheIsSilent() {
        // With nothing stored, no callback runs at all.
        new IRecruitModel().getADByCache(callBack);
        assertNull(outcome);
        // State 0 with an empty resInfo list counts as no data, again flagged as coming from the
        // cache.
        cacheAds("{\"state\":0,\"resInfo\":[]}");
        new IRecruitModel().getADByCache(callBack);
        assertEquals("noData " + IRecruitContract.Recruit_AD + " true", outcome);
    }

    @Test
    public void binaryAnswersPassTheAppsClientByteForByte() throws Exception {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 0x0d, 'I', 'H', 'D', 'R',
                (byte) 0xc3, (byte) 0xff, (byte) 0x80, 0x7f, (byte) 0xe2, (byte) 0x82};
        try (MockWebServer server = new MockWebServer()) {                    // a picture, through the client that records answers
            server.enqueue(new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png)));
            // The service is built against the server's root and fetches the file by its full URL;
            // blockingFirst waits for the body bytes, and try-with-resources shuts the server down
            // afterwards.
            byte[] got = ServiceGenerator.getCustomService(server.url("/").toString(), RestRecruitApi.class)
                    .downPDfResume(server.url("/files/qr/a.png").toString()).map(ResponseBody::bytes).blockingFirst();
            assertArrayEquals(png, got);
        }
    }
}
