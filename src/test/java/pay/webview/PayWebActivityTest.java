package pay.webview;

import static com.evdanix.ssx.app_ssx.Screens.started;
import static com.evdanix.ssx.app_ssx.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.evdanix.ssx.app_ssx.AppStart;
import com.evdanix.ssx.app_ssx.Screens;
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

import duia.duiaapp.login.core.helper.UserHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity;
import pay.freelogin.NewWapLoginUrlUtil;
import pay.freelogin.WapLoginFree;
import standin.AppBackend;

/** F1, F2: the order list opened by jumpToWebView loads for the signed-in user and its script reaches the app through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class PayWebActivityTest {
    @Rule public final AppBackend backend = new AppBackend();
    private ActivityController<Activity> main;

    @After
    public void close() {
        UserHelper.getInstance().logout();
        if (main != null) main.pause().stop().destroy();
    }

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

    @Test
    public void orderListPageOffersItsBridgeAndOrdersComeBackUnpaid() {
        UserInfoEntity user = new UserInfoEntity();
        user.id = 1001;
        UserHelper.getInstance().setUserInfo(user);
        main = Screens.launch();
        waitUntil("the chat entries are read", () -> RobotChatHelper.isUpStat(1));
        WapLoginFree orders = new WapLoginFree();
        orders.setUrlType("4");
        NewWapLoginUrlUtil.jumpToWebView(main.get(), orders, "my_index");
        PayWebActivity page = Robolectric.buildActivity(PayWebActivity.class, started(PayWebActivity.class)).setup().get();

        WebView web = webView(page.getWindow().getDecorView());
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://muc.learnapp.example/order/list"));
        assertTrue("the cookie carries the user", CookieManager.getInstance().getCookie("https://muc.learnapp.example").contains("uid=1001"));
        WebJsBridge bridge = (WebJsBridge) shadowOf(web).getJavascriptInterface(PayWebActivity.JS_NAME);

        assertTrue(bridge.interactiveFun("{\"type\":2}").contains("\"userId\":\"1001\""));
        bridge.interactiveFun("{\"type\":14,\"data\":\"{\\\"orderId\\\":\\\"o-77\\\"}\"}");
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        assertEquals("order o-77: unpaid", ((TextView) ((ViewGroup) web.getParent()).getChildAt(0)).getText().toString());
        bridge.interactiveFun("{\"type\":14,\"data\":\"{\\\"orderUrl\\\":\\\"https://muc.learnapp.example/order/o-78\\\"}\"}");
        assertEquals("https://muc.learnapp.example/order/o-78", started(NormalWebActivity.class).getStringExtra("url"));
        bridge.interactiveFun("{\"type\":6,\"data\":\"{\\\"type\\\":1,\\\"title\\\":\\\"t\\\",\\\"shareUrl\\\":\\\"u\\\"}\"}");
        assertEquals("请先安装微信！", ShadowToast.getTextOfLatestToast());
        bridge.interactiveFun("{\"type\":17,\"data\":\"{\\\"status\\\":1}\"}");
        assertTrue(page.isEditMode());

        bridge.jumpToGoodsDetail("901");
        assertTrue(started(PayWebActivity.class).getStringExtra("url").contains("c/901.html"));
        bridge.jumpToLogin("请先登录");
        assertNotNull(started(LoginActivity.class));
        bridge.interactiveFun("{\"type\":3,\"data\":\"{\\\"site\\\":1,\\\"courseType\\\":1}\"}");
        AppStart.settle();
        assertNotNull("the consult window of the page", started(CustomerServiceActivity.class));

        bridge.finishPage(2);
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
