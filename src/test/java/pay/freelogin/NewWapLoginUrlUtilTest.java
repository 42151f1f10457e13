/*
 * Each test fills a WapLoginFree, passes it to getWapUrl and parses the string with OkHttp's
 * HttpUrl, so it can check scheme, host, path and query parameters separately instead of comparing
 * whole strings. setUp resets the shared PayCreater singleton before each test and installs a
 * PayCallback built with java.lang.reflect.Proxy, whose cookie answer comes from a field the tests
 * can flip. Some tests also check what the call leaves behind: fields written back to the
 * singleton (appType, the book-pay flag) and fields copied inside the WapLoginFree itself.
 */
package pay.freelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import okhttp3.HttpUrl;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pay.clientZfb.paypost.creater.PayCallback;
import pay.clientZfb.paypost.creater.PayCreater;
import pay.clientZfb.paypost.creater.WapUserInfo;

/** getWapUrl builds the pay pages' URLs by url type, environment and the callback's cookie choice. */
@RunWith(RobolectricTestRunner.class)
public class NewWapLoginUrlUtilTest {

    /**
     * The answer the proxy gives to openCookie. It is read on every call, not captured when setUp
     * runs, so a test can change it between two URL builds, as the last test does.
     */
    private boolean cookie;

    @Before
    public void setUp() {
        cookie = true;
        // PayCreater is a process-wide singleton and getWapUrl both reads and writes it. Resetting
        // these fields here keeps an appType or api_env set by one test from leaking into the
        // next.
        PayCreater.getInstance().appType = 0;
        PayCreater.getInstance().api_env = "release";
        // The handler dispatches on the method name alone. openCookie and getWapUserInfo get
        // answers, and every other PayCallback method returns null.
        PayCreater.getInstance().callBack = (PayCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[]{PayCallback.class}, (proxy, method, args) -> {
                if (method.getName().equals("openCookie")) return cookie;
                // uid 99 and device "dev-1" are the values the last test expects to find inside
                // the userInfo JSON parameter.
                if (method.getName().equals("getWapUserInfo")) return new WapUserInfo(99, "dev-1");
                return null;
            });
    }

    /**
     * HttpUrl.get throws IllegalArgumentException when the string is not a well-formed http or
     * https URL, so a malformed result fails the test here rather than at an assertion.
     */
    private static HttpUrl url(String urlType, WapLoginFree free) {
        return HttpUrl.get(NewWapLoginUrlUtil.getWapUrl(urlType, free));
    }

    @Test
    public void liveListOnRelease_appTypeDefaultsToOne() {
        WapLoginFree free = new WapLoginFree();
        free.setSku("5");
        free.setXn_key("k1");
        free.setXnSwitch(2);
        HttpUrl u = url("1", free);
        assertEquals("https", u.scheme());
        assertEquals("mlist.learnapp.example", u.host());
        assertEquals("/live/5", u.encodedPath());
        assertEquals("k1", u.queryParameter("xn_key"));
        assertEquals("0", u.queryParameter("xnSwitch"));      // 2 is sent as 0
        assertNull(u.queryParameter("dayNightChange"));       // 1 (day) is left out
        assertEquals("1", u.queryParameter("appType"));
        assertEquals("2", u.queryParameter("os"));
        // An appType of 0 going in is replaced with 1 in the query and is also written back into
        // the singleton.
        assertEquals(1, PayCreater.getInstance().appType);
        assertEquals("5", free.getSkuId());                   // sku mirrored to skuId
    }

    @Test
    public void goodsDetailOnTest_keepsAppType() {
        PayCreater.getInstance().api_env = "test";
        // A non-zero appType is kept: 7 in gives appType=7 in the query.
        PayCreater.getInstance().appType = 7;
        WapLoginFree free = new WapLoginFree();
        free.setComId("42");
        free.setVersion("3");
        HttpUrl u = url("2", free);
        assertEquals("http", u.scheme());
        assertEquals("item.test.learnapp.example", u.host());
        assertEquals("/c/42.html", u.encodedPath());
        assertEquals("3", u.queryParameter("version"));
        assertEquals("1", u.queryParameter("xnSwitch"));
        assertEquals("7", u.queryParameter("appType"));
    }

    @Test
    public void noticeListOnRdtest_mirrorsUidToUserId() {
        PayCreater.getInstance().api_env = "rdtest";
        WapLoginFree free = new WapLoginFree();
        free.setUid("99");
        free.setSkuId("3");
        free.setClassId("8");
        free.setClassTypeId("4");
        // Type 19 uses short query names: classTypeId 4 goes to ct, classId 8 to ci, skuId 3 to s,
        // and uid 99 is copied into userId.
        HttpUrl u = url("19", free);
        assertEquals("muc.rd.learnapp.example", u.host());
        assertEquals("/noticelist", u.encodedPath());
        assertEquals("4", u.queryParameter("ct"));
        assertEquals("8", u.queryParameter("ci"));
        assertEquals("3", u.queryParameter("s"));
        assertEquals("99", u.queryParameter("userId"));
    }

    @Test
    public void bookDetailSetsBookPay_goodsClearsIt() {
        WapLoginFree free = new WapLoginFree();
        free.setComId("77");
        // Type 43 uses the /b/ path and sets the book-pay flag, and the later type-2 call clears
        // it. The flag therefore reflects only the last URL built.
        HttpUrl u = url("43", free);
        assertEquals("/b/77.html", u.encodedPath());
        assertTrue(PayCreater.getInstance().isBookPay());
        url("2", free);
        assertFalse(PayCreater.getInstance().isBookPay());
    }

    @Test
    public void withoutCookie_orUnlistedType_theFreeLoginPageOpensIt() {
        // With openCookie false, even type 12 goes to the wapLoginFree page. The whole request,
        // urlType included, travels there as JSON, beside the callback's user info.
        cookie = false;
        WapLoginFree free = new WapLoginFree();
        free.setClassId("8");
        free.setOrderId("o1");
        HttpUrl u = url("12", free);
        assertEquals("muc.learnapp.example", u.host());
        assertEquals("/wapLoginFree", u.encodedPath());
        assertTrue(u.queryParameter("wapLoginFree").contains("\"urlType\":\"12\""));
        assertTrue(u.queryParameter("wapLoginFree").contains("\"orderId\":\"o1\""));
        assertTrue(u.queryParameter("userInfo").contains("\"uid\":99"));
        assertTrue(u.queryParameter("userInfo").contains("\"deviceId\":\"dev-1\""));

        cookie = true;                                        // 44 is not in URL_TYPES
        WapLoginFree paid = new WapLoginFree();
        paid.setPayNum("p9");
        // An unlisted type goes to the free-login page even with cookies on, carrying fields such
        // as payNum.
        assertTrue(url("44", paid).queryParameter("wapLoginFree").contains("\"payNum\":\"p9\""));
        // A listed type with cookies on gives the typed page, which has no wapLoginFree parameter.
        assertNull(url("2", new WapLoginFree()).queryParameter("wapLoginFree"));
    }
}
