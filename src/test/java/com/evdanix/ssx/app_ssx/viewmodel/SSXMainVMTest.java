/*
 * Calls SSXMainVM and SSXHomeVM for real over HTTP. A MockWebServer set as the JVM's HTTP proxy
 * answers every request and records it, so the tests can check the host, path and query the view
 * models used. setUp sets the proxy, runs main-thread Rx work in place and initialises
 * BuildManager before any view model is made; tearDown undoes all three, so later tests are not
 * routed through a server that has been shut down.
 */
package com.evdanix.ssx.app_ssx.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;


import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.ssx.bean.PubicClassBean;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;

import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The view models through the first commit's ApiManagers (test environment hosts), answered by a
 * MockWebServer reached as the JVM's HTTP proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class SSXMainVMTest {

    /**
     * One server per test, started in setUp and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();
    private Context context;

    @Before
    public void setUp() throws Exception {
        server.start();
        // These proxy properties route plain-http requests to the server, which then sees every
        // host the app asks for.
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        // The trampoline scheduler runs main-thread observers on the calling thread, so
        // blockingFirst returns without a looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        context = RuntimeEnvironment.getApplication();
        // Sets the build used for the requests; the 8 passed here is the appType that the sku-list
        // request is expected to carry.
        BuildManager.getInstance().init(context, "test", 8, 0, 5, "SSX");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        RxAndroidPlugins.reset();
        server.shutdown();
    }

    /** The URL the app asked for (the proxy request line carries it whole). */
    private static HttpUrl target(RecordedRequest req) {
        return HttpUrl.get(req.getRequestLine().split(" ")[1]);
    }

    @Test
    public void bigMainList_failsWithoutCache_andIsCached() throws Exception {
        SSXMainVM vm = new SSXMainVM();
        server.enqueue(new MockResponse().setResponseCode(500));
        try {
            // With no cache yet, the 500 reaches the caller, and blockingFirst throws it as a
            // RuntimeException.
            vm.getBigMainList(context).blockingFirst();       // no cache yet: the error comes through
            fail();
        } catch (RuntimeException expected) {
        }
        server.enqueue(new MockResponse().setBody(
            "{\"state\":0,\"resInfo\":[{\"id\":11,\"sku\":5,\"skuName\":\"会计\"},{\"id\":12,\"sku\":6,\"skuName\":\"教师\"}]}"));
        assertEquals(2, vm.getBigMainList(context).blockingFirst().size());
        // The first recorded request is the failed 500 call; the second is the one that got the
        // list.
        server.takeRequest();
        RecordedRequest req = server.takeRequest();
        assertEquals("api.test.learnapp.example", target(req).host());
        assertEquals("/sku/bigMainList", target(req).encodedPath());
        assertEquals("8", target(req).queryParameter("appType"));
        // A successful fetch writes the list to the cache, and its second item is read back from
        // there.
        assertEquals("教师", AppInfoUtils.getCachedBigMainList(context).get(1).getSkuName());
    }

    @Test
    public void liveCourses_leaveOutTheClassesThatAreOver() throws Exception {
        // Of classes 1, 2 and 3, the one with states 2 is left out, so the list holds ids 1 and 3
        // in that order.
        server.enqueue(new MockResponse().setBody("{\"state\":0,\"resInfo\":["
            + "{\"id\":1,\"states\":0},{\"id\":2,\"states\":2},{\"id\":3,\"states\":1}]}"));
        List<PubicClassBean> live = new SSXHomeVM().getLiveCourses(5).blockingFirst();
        assertEquals(2, live.size());
        assertEquals(3, live.get(1).getId());
        // The first item comes back with course type 100 set.
        assertEquals(100, live.get(0).getMyCourseType());
        RecordedRequest req = server.takeRequest();
        assertEquals("ketang.api.test.learnapp.example", target(req).host());
        assertEquals("/publicClass/list", target(req).encodedPath());
        // The sku passed in, 5, ends the query.
        assertTrue(target(req).toString().endsWith("sku=5"));
    }
}
