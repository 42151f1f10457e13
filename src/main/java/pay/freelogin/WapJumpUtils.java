package pay.freelogin;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;

import pay.webview.PayWebActivity;

/** Opens the pay H5 pages (goods, book, book shop) in PayWebActivity. */
public class WapJumpUtils {

    /** Goods (course) detail page, urlType 2. */
    public static void jumpToGoodsDetail(Context context, String id, String resource) {
        WapLoginFree free = new WapLoginFree();
        free.setComId(id);
        open(context, "2", free, resource);
    }

    /**
     * Goods detail page for a given sku; tag names the caller, halfScreen asks for the half-screen
     * form (used when the app is opened from the background).
     */
    public static void jumpToGoodsDetail(Context context, String id, String resource, int sku, String tag,
                                         boolean halfScreen) {
        WapLoginFree free = new WapLoginFree();
        free.setComId(id);
        free.setSkuId(String.valueOf(sku));
        if (halfScreen) {
            free.setHalfScreen("1");
        }
        open(context, "2", free, resource);
    }

    /** Book detail page, urlType 43. */
    public static void jumpToBookDetail(Context context, String id, String resource) {
        WapLoginFree free = new WapLoginFree();
        free.setComId(id);
        open(context, "43", free, resource);
    }

    /** Book shop of a sku on the given tab, urlType 60. */
    public static void jumpToBookShop(Context context, String sku, int tab, String scene) {
        WapLoginFree free = new WapLoginFree();
        free.setSkuId(sku);
        free.setTabType(String.valueOf(tab));
        free.setVersion(AppUtils.getAppVersionName());
        open(context, "60", free, scene);
    }

    /** A pay H5 page of the given url type (orders 4, coupons 47, ...) for the signed-in user. */
    public static void open(Context context, String urlType, WapLoginFree free, String scene) {
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("urlType", urlType);
        intent.putExtra("scene", scene);
        intent.putExtra("url", NewWapLoginUrlUtil.getWapUrl(urlType, free));
        context.startActivity(intent);
    }
}
