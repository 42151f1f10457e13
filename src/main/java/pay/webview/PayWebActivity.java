package pay.webview;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import pay.clientZfb.paypost.PayPresenter;
import pay.clientZfb.paypost.creater.PayCallback;
import pay.clientZfb.paypost.creater.PayCreater;
import pay.clientZfb.paypost.creater.WapUserInfo;
import pay.util.ToastUtils;

/**
 * The pay H5 page (extras "url", "urlType", "scene"): it loads the page and offers it the bridge
 * {@link WebJsBridge} under {@link #JS_NAME}. When the app opens its pay pages by cookie, the
 * signed-in user is set as the page host's cookie. Paying goes to the payment SDK, which is not
 * rebuilt: an order comes back unpaid.
 */
public class PayWebActivity extends Activity {

    /** The name the page's script calls the bridge by. */
    public static final String JS_NAME = "android";

    private WebView webView;
    private TextView stateView;
    private PayPresenter payPresenter;
    private boolean editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.init(this);
        PayCreater.getInstance().setScene(getIntent().getStringExtra("scene"));
        payPresenter = new PayPresenter(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        stateView = new TextView(this);
        webView = new WebView(this);
        root.addView(stateView);
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new WebJsBridge(this, payPresenter), JS_NAME);
        String url = getUrl();
        PayCallback callBack = PayCreater.getInstance().callBack;
        if (url != null && callBack != null && callBack.openCookie()) {
            WapUserInfo user = callBack.getWapUserInfo();
            String host = Uri.parse(url).getScheme() + "://" + Uri.parse(url).getHost();
            CookieManager.getInstance().setCookie(host, "uid=" + user.getUid());
            CookieManager.getInstance().setCookie(host, "deviceId=" + user.getDeviceId());
        }
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    public String getUrl() {
        return getIntent().getStringExtra("url");
    }

    /** Buys a goods in a group; paying is the payment SDK's, which answers unpaid. */
    public void startGroupBuy(String comId, String promotionId, String groupId) {
        boolean paid = payPresenter.payGroup(comId, promotionId, groupId);
        stateView.setText("group " + groupId + " of goods " + comId + (paid ? ": paid" : ": unpaid"));
    }

    /** Pays an order through the payment SDK, which answers unpaid. */
    public void payOrder(String orderId, String voucherNo, String hbFqNum, String hbFqSellerPercent) {
        boolean paid = payPresenter.payOrder(orderId, voucherNo, hbFqNum, hbFqSellerPercent);
        stateView.setText("order " + orderId + (paid ? ": paid" : ": unpaid"));
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }
}
