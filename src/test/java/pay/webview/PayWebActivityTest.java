/*
 * Drives PayWebActivity through its JavaScript bridge the way a page script would. orderList signs
 * user 1001 in, launches the main screen, asks jumpToWebView for the order list and builds the
 * PayWebActivity it started. bridge then finds the page's WebView and takes the WebJsBridge that
 * Robolectric's shadow recorded under JS_NAME. Tests call interactiveFun (a JSON envelope of type
 * and data) or the bridge's named methods. They check the result through the next started intent,
 * the latest toast, the text above the WebView, the recorded share, the main screen's selected tab
 * or the requests the backend received.
 */
package pay.webview;

import static com.evdanix.ssx.app_ssx.Screens.started;
import static com.evdanix.ssx.app_ssx.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.evdanix.ssx.app_ssx.AppStart;
import com.evdanix.ssx.app_ssx.Screens;
import com.evdanix.qbank.api.QbankRouterHelper;
import com.evdanix.ssx.app_ssx.ui.main.SSXMainActivity;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.evdanix.ssx.app_ssx.ui.web.WebMessageShowActivity;
import com.evdanix.ssx.robot_chat.RobotChatHelper;
import com.example.duia_customerService.CustomerServiceActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import duia.duiaapp.login.core.helper.UserHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity;
import pay.freelogin.NewWapLoginUrlUtil;
import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.WapLoginFree;
import standin.AppBackend;

/** The order list opened by jumpToWebView loads for the signed-in user and its script reaches the app through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class PayWebActivityTest {
    /**
     * A JUnit rule that runs around each test. The tests read its records with find and the
     * requests it received with seen.
     */
    @Rule public final AppBackend backend = new AppBackend();
    /**
     * Set only by orderList. It stays null in a test that never launches the app, which is why
     * close checks it.
     */
    private ActivityController<Activity> main;

    @After
    public void close() {
        // UserHelper is a singleton, so without this logout user 1001 would still be signed in
        // when the next test starts.
        UserHelper.getInstance().logout();
        // Walks the main screen through the rest of its lifecycle in order so it does not outlive
        // the test.
        if (main != null) main.pause().stop().destroy();
    }

    /**
     * Depth-first search of the view tree that returns the first WebView found, or null when there
     * is none. The page nests its WebView inside layouts.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Signs user 1001 in, launches the app and opens the order list, as the Me tab does. */
    private PayWebActivity orderList() {
        UserInfoEntity user = new UserInfoEntity();
        user.id = 1001;
        // The user is set before launch so that the main screen and the page's cookie both see id
        // 1001.
        UserHelper.getInstance().setUserInfo(user);
        main = Screens.launch();
        // Launch continues with work that finishes later. Opening the page before that work is
        // done could race with it.
        waitUntil("the chat entries are read", () -> RobotChatHelper.isUpStat(1));
        WapLoginFree orders = new WapLoginFree();
        // Type "4" is the order list, as the URL check in the first test confirms.
        orders.setUrlType("4");
        // "my_index" is the scene this page was opened from. It comes back in the consult intent
        // checked below.
        NewWapLoginUrlUtil.jumpToWebView(main.get(), orders, "my_index");
        // jumpToWebView only starts an activity. Here the intent it started is taken, and
        // Robolectric creates and resumes the page from it.
        return Robolectric.buildActivity(PayWebActivity.class, started(PayWebActivity.class)).setup().get();
    }

    /** The bridge the page offers its script. */
    private static WebJsBridge bridge(PayWebActivity page) {
        // The shadow keeps every object passed to addJavascriptInterface under its name, so the
        // test can call the bridge directly.
        return (WebJsBridge) shadowOf(webView(page.getWindow().getDecorView())).getJavascriptInterface(PayWebActivity.JS_NAME);
    }

    /** The page's script calls interactiveFun with a type and its data (a JSON object written with ' for "). */
    private static String call(WebJsBridge bridge, int type, String data) {
        // The data is itself a JSON string nested in JSON, so its quotes must be escaped. For
        // example, call(b, 3, "{'site':1}") sends {"type":3,"data":"{\"site\":1}"}.
        return bridge.interactiveFun("{\"type\":" + type + ",\"data\":\"" + data.replace("'", "\\\"") + "\"}");
    }

    @Test
    public void orderListPageOffersItsBridgeAndOrdersComeBackUnpaid() {
        PayWebActivity page = orderList();
        WebView web = webView(page.getWindow().getDecorView());
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL is passed as the message so a failure shows what was actually loaded.
        assertTrue(url, url.startsWith("https://muc.learnapp.example/order/list"));
        assertTrue("the cookie carries the user", CookieManager.getInstance().getCookie("https://muc.learnapp.example").contains("uid=1001"));
        WebJsBridge bridge = (WebJsBridge) shadowOf(web).getJavascriptInterface(PayWebActivity.JS_NAME);

        // Type 2 answers with the user's info, with userId as a string.
        assertTrue(bridge.interactiveFun("{\"type\":2}").contains("\"userId\":\"1001\""));
        // Type 14 with an orderId shows the "unpaid" toast and writes the status into the first
        // child of the WebView's parent.
        bridge.interactiveFun("{\"type\":14,\"data\":\"{\\\"orderId\\\":\\\"o-77\\\"}\"}");
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        assertEquals("order o-77: unpaid", ((TextView) ((ViewGroup) web.getParent()).getChildAt(0)).getText().toString());
        // Given an orderUrl instead, type 14 opens that URL in NormalWebActivity.
        bridge.interactiveFun("{\"type\":14,\"data\":\"{\\\"orderUrl\\\":\\\"https://muc.learnapp.example/order/o-78\\\"}\"}");
        assertEquals("https://muc.learnapp.example/order/o-78", started(NormalWebActivity.class).getStringExtra("url"));
        // Share type 1 needs WeChat. Nothing is installed, so the "please install WeChat first"
        // toast appears.
        bridge.interactiveFun("{\"type\":6,\"data\":\"{\\\"type\\\":1,\\\"title\\\":\\\"t\\\",\\\"shareUrl\\\":\\\"u\\\"}\"}");
        assertEquals("请先安装微信！", ShadowToast.getTextOfLatestToast());
        bridge.interactiveFun("{\"type\":17,\"data\":\"{\\\"status\\\":1}\"}");
        assertTrue(page.isEditMode());

        bridge.jumpToGoodsDetail("901");
        assertTrue(started(PayWebActivity.class).getStringExtra("url").contains("c/901.html"));
        bridge.jumpToLogin("请先登录");
        assertNotNull(started(LoginActivity.class));
        // For both skus the consult entry must be 1. The entry comes from the page's site, not
        // from the sku chosen in the drawer.
        for (int sku : new int[] {1, 3}) {
            AppInfoUtils.setSkuId(page, backend.find("skus", "sku", sku).get("id").getAsInt());   // the sku chosen in the drawer
            call(bridge, 3, "{'site':1,'courseType':1}");
            // Lets queued work run so the consult screen has been started before its intent is
            // read.
            AppStart.settle();
            Intent consult = started(CustomerServiceActivity.class);
            assertEquals("the consult window of the page: the entry its site names, on sku " + sku, 1, consult.getIntExtra("entNumber", 0));
            assertEquals("the scene the page was opened from", "my_index", consult.getStringExtra("scene"));
        }

        // finishPage(2) shows "activated successfully" and closes the page. Later, finishPage(1)
        // thanks the user for feedback instead.
        bridge.finishPage(2);
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    /** From the Home tab, the page asks; the main screen's tab once its switch (200 ms later) is done. */
    private int tabAfter(Runnable ask) {
        SSXMainActivity home = (SSXMainActivity) main.get();
        // Home is selected first so that a later selection of tab 1 can only come from the page's
        // call.
        home.tabLayout.getTabAt(0).select();
        ask.run();
        // Idling 300 ms covers the main screen's 200 ms delayed tab switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return home.tabLayout.getSelectedTabPosition();
    }

    @Test
    public void pageJumpsReachTheAppsScreens() {
        PayWebActivity page = orderList();
        WebJsBridge bridge = bridge(page);

        // The expected URL shows the argument order: "31" is classTypeId, "5501" is classId and
        // "77" is classStudentId, with appType=16 and os=2 added.
        bridge.jumpToEvaluate("31", "5501", "77");
        assertEquals("https://muc.learnapp.example/evaluate?classId=5501&classTypeId=31&classStudentId=77&appType=16&os=2",
                started(WebMessageShowActivity.class).getStringExtra("extra_url"));
        bridge.jumpToInsurance("5501", "o-9", "77");
        assertTrue(started(WebMessageShowActivity.class).getStringExtra("extra_url")
                .startsWith("https://muc.learnapp.example/insurance?classId=5501&orderId=o-9&classStudentId=77"));
        bridge.jumpToAgreement("5501", "o-9", "77");
        // Unlike insurance, the agreement opens in another PayWebActivity, tagged with urlType 13.
        Intent agreement = started(PayWebActivity.class);
        assertEquals("13", agreement.getStringExtra("urlType"));
        assertTrue(agreement.getStringExtra("url").startsWith("https://muc.learnapp.example/agreement?classId=5501&orderId=o-9"));
        bridge.jumpToInsuranceInfo("5501", "o-9", "77");
        assertTrue(started(PayWebActivity.class).getStringExtra("url").startsWith("https://muc.learnapp.example/upinsurance?classId=5501"));
        bridge.jumpToAgreementInfo("5501", "o-9", "77");
        assertTrue(started(PayWebActivity.class).getStringExtra("url").startsWith("https://muc.learnapp.example/upagreement?classId=5501"));

        // The count is taken first so that only requests made after the purchase call are
        // searched.
        int before = backend.seen().size();
        call(bridge, 16, "{'appType':16,'purchPoint':3}");
        assertTrue("a bought book closes the page", page.isFinishing());
        waitUntil("the main screen reloads the user's subjects", () -> backend.seen().stream().skip(before)
                .anyMatch(seen -> seen.path.startsWith("/user/switchSku")));

        // Type 12 with a classId, type 3 with site 3 and type 27 all switch the main screen to tab
        // 1.
        assertEquals("the bought class is on the courses tab", 1, tabAfter(() -> call(bridge, 12, "{'classId':5501}")));
        assertEquals(1, tabAfter(() -> call(bridge, 3, "{'site':3,'courseType':0}")));
        assertEquals("the class list", 1, tabAfter(() -> call(bridge, 27, "")));

        bridge.jsToDayPractice("{}");
        assertEquals("home", started(QbankRouterHelper.QbankActivity.class).getStringExtra("page"));
    }

    @Test
    public void pageAsksReachThePaymentShareAndWeChatStandInsOrTheHostsAnswer() {
        PayWebActivity page = orderList();
        WebJsBridge bridge = bridge(page);

        // Type 10 is a group purchase. It gives the "unpaid" toast and a status naming the group
        // and the goods.
        call(bridge, 10, "{'comId':'901','groupId':'g-5','promotionId':'p-1'}");
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        assertEquals("group g-5 of goods 901: unpaid",
                ((TextView) ((ViewGroup) webView(page.getWindow().getDecorView()).getParent()).getChildAt(0)).getText().toString());
        // Clears the toast history so the next assertion sees only the toast of the call that
        // follows.
        ShadowToast.reset();
        call(bridge, 6, "{'type':1,'title':'t','shareComId':901}");
        assertEquals("a share that needs a purchase first", "未支付", ShadowToast.getTextOfLatestToast());

        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        // Installing the package into Robolectric's package manager makes Weibo present, so the
        // share goes to that platform instead of ending in a toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);
        call(bridge, 6, "{'type':2,'title':'会计课','des':'好课 ','shareUrl':'https://item.learnapp.example/c/901.html'}");
        assertEquals(SinaWeibo.NAME, OnekeyShare.getLastPlatform());
        // The expected share text joins des and shareUrl.
        assertEquals("好课 https://item.learnapp.example/c/901.html", OnekeyShare.getLastShare().getText());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        call(bridge, 6, "{'type':3,'title':'会计课','shareUrl':'https://item.learnapp.example/c/901.html'}");
        assertEquals(QQ.NAME, OnekeyShare.getLastPlatform());
        // For QQ the shared URL goes into titleUrl.
        assertEquals("https://item.learnapp.example/c/901.html", OnekeyShare.getLastShare().getTitleUrl());

        ShadowToast.reset();
        // For type 25 the data is a mini-program path, not JSON. Opening it needs WeChat, hence
        // the toast.
        call(bridge, 25, "pages/index/index?sku=1");
        assertEquals("the mini program is asked of WeChat", "请先安装微信！", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        call(bridge, 24, "pages/shop/index");
        assertEquals("this app is no Tmall host: the mini program", "请先安装微信！", ShadowToast.getTextOfLatestToast());

        // Type 7 with classCourseType "2" marks the purchase as special in the PayCreater
        // singleton.
        call(bridge, 7, "{'classCourseType':'2','buyStatus':'0','courseType':1}");
        assertTrue("a special course", PayCreater.getInstance().isSpecial);

        ShadowToast.reset();
        call(bridge, 9, "");
        // "Not supported yet": this app has no screen for type 9, and the next calls get the same
        // answer.
        assertEquals("暂不支持使用", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        bridge.jumpToGoodsList("31");
        assertEquals("no goods list screen in this app", "暂不支持使用", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        bridge.jsToBookOrderList("");
        assertEquals("暂不支持使用", ShadowToast.getTextOfLatestToast());
        bridge.finishPage(1);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        call(bridge, 5, "");
        assertEquals("no integral centre in this app", "暂不支持使用", ShadowToast.getTextOfLatestToast());
        // The page is finishing because of finishPage(1) above.
        assertTrue(page.isFinishing());
    }
}
