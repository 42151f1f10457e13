package pay.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/** Toasts for the pay pages; the page that hosts them calls init with its context. */
public class ToastUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(String msg) {
        if (appContext == null) {
            Log.w("pay", msg);
            return;
        }
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }
}
