/* Stand-in for the payment SDK (pay.clientZfb), which is not rebuilt: configuration and callbacks the app calls; paying always answers unpaid. */
package pay.clientZfb.paypost;

import android.app.Activity;
import android.widget.Toast;

/**
 * Stand-in for the pay page presenter (payment is not rebuilt). A group-purchase share needs a
 * paid order first; the stand-in always answers unpaid, so it tells the user and shares nothing.
 */
public class PayPresenter {

    private final Activity activity;

    public PayPresenter(Activity activity) {
        this.activity = activity;
    }

    /** Returns false: the purchase behind the share is never paid in this build. */
    public boolean sharePurchase(int type, String title, String des, String pic, String comId) {
        return unpaid();
    }

    /** Pays an order: always unpaid (false). */
    public boolean payOrder(String orderId, String voucherNo, String hbFqNum, String hbFqSellerPercent) {
        return unpaid();
    }

    /** Buys a goods in a group: always unpaid (false). */
    public boolean payGroup(String comId, String promotionId, String groupId) {
        return unpaid();
    }

    private boolean unpaid() {
        if (activity != null) {
            Toast.makeText(activity, "未支付", Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
