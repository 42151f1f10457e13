package com.evdanix.ssx.app_ssx.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evdanix.live.LiveLauncher;
import com.evdanix.live.LiveStartParams;
import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.ssx.bean.PubicClassBean;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;

import java.util.concurrent.TimeUnit;

import duia.duiaapp.login.core.helper.UserHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Entering a live class: the room parameters (VIP only for a VIP of the sku) and the entry report. */
@RunWith(RobolectricTestRunner.class)
public class ClassLauncherTest {

    private final MockWebServer server = new MockWebServer();
    private Context context;

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        context = RuntimeEnvironment.getApplication();
        BuildManager.getInstance().init(context, "test", 8, 0, 5, "SSX");
        AppInfoUtils.setSkuId(context, 5);
        UserInfoEntity user = new UserInfoEntity();
        user.id = 42;
        user.username = "ann";
        UserHelper.getInstance().setUserInfo(user);
    }

    @After
    public void tearDown() throws Exception {
        UserHelper.getInstance().logout();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    private static PubicClassBean live(int id) {
        PubicClassBean bean = new PubicClassBean();
        bean.setId(id);
        bean.setLiveId("room-" + id);
        bean.setOperatorCompany(1);
        bean.setTitle("Tax law");
        return bean;
    }

    @Test
    public void enterLive_opensTheRoom_andReportsTheEntry() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"state\":0,\"resInfo\":\"ok\"}"));
        ClassLauncher.enterLive(context, live(7));
        LiveStartParams p = LiveLauncher.getLastParams();
        assertEquals("room-7", p.liveId);
        assertEquals(42, p.userID);
        assertEquals(5, p.skuID);
        assertTrue(p.isLogin && p.containAction(1) && p.containAction(64));
        assertFalse(p.containAction(512));                     // not a VIP of sku 5

        RecordedRequest req = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(req.getRequestLine().startsWith("POST http://ketang.api.test.learnapp.example/publicClass/reportEntry"));
        assertEquals("userId=42&sku=5&liveId=7", req.getBody().readUtf8());

        UserHelper.getInstance().getUserInfo().vipSkus.add(5L);
        server.enqueue(new MockResponse().setBody("{\"state\":0}"));
        ClassLauncher.enterLive(context, live(8));
        assertTrue(LiveLauncher.getLastParams().containAction(512));
    }
}
