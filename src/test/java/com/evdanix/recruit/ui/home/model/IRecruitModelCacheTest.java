package com.evdanix.recruit.ui.home.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.ui.home.contract.IRecruitContract;
import com.evdanix.tool_core.helper.BaseUrlHelper;
import com.evdanix.tool_core.helper.HttpCacheHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** The recruit home shows the last answer of the ad request before the network answers. */
@RunWith(RobolectricTestRunner.class)
public class IRecruitModelCacheTest {

    private Object data;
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
            outcome = "noNet " + tag;
        }
    };

    private static void cacheAds(String json) {
        HttpCacheHelper.putCachedResponse(HttpCacheHelper.buildUrl(BaseUrlHelper.getBaseUrl() + "api/ad/g-ads",
                Collections.singletonMap("t", "1")), json);
    }

    @Test
    public void cachedAdsAreDelivered() {
        cacheAds("{\"state\":0,\"resInfo\":[{\"id\":5,\"adImgUrl\":\"a.png\",\"adLink\":\"https://jobs.example/1\",\"adType\":1}]}");
        new IRecruitModel().getADByCache(callBack);
        assertEquals("success " + IRecruitContract.Recruit_AD + " true", outcome);
        List<?> ads = (List<?>) data;
        assertEquals("https://jobs.example/1", ((RecruitAdEntity) ads.get(0)).getAdLink());
    }

    @Test
    public void emptyCachedListIsNoDataAndNoCacheIsSilent() {
        new IRecruitModel().getADByCache(callBack);
        assertNull(outcome);
        cacheAds("{\"state\":0,\"resInfo\":[]}");
        new IRecruitModel().getADByCache(callBack);
        assertEquals("noData " + IRecruitContract.Recruit_AD + " true", outcome);
    }
}
