package pay.webview;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import pay.util.ToastUtils;

/**
 * The pay H5 page. Payment is not rebuilt: the page shows the URL it was opened with (extras
 * "url", "urlType", "scene"), and an order paid from it always comes back unpaid.
 */
public class PayWebActivity extends Activity {

    private TextView urlView;
    private TextView stateView;
    private boolean editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.init(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        urlView = new TextView(this);
        stateView = new TextView(this);
        root.addView(urlView);
        root.addView(stateView);
        setContentView(root);
        urlView.setText(getIntent().getStringExtra("url"));
    }

    public String getUrl() {
        return getIntent().getStringExtra("url");
    }

    /** Opens the group-buy page of a goods; it is shown, not bought. */
    public void startGroupBuy(String comId, String promotionId, String groupId) {
        stateView.setText("groupBuy comId=" + comId + " promotionId=" + promotionId + " groupId=" + groupId);
    }

    /** Always answers unpaid. */
    public void payOrder(String orderId, String voucherNo, String hbFqNum, String hbFqSellerPercent) {
        stateView.setText("order " + orderId + ": unpaid");
        ToastUtils.show("未支付");
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }
}
