package pay.freelogin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;
import java.util.UUID;

/** Small checks and device facts used when building the pay pages' URLs. */
public class CommonUtils {

    /** true for a string with content: not null, not blank and not the text "null". */
    public static boolean checkString(String s) {
        return s != null && s.trim().length() > 0 && !"null".equalsIgnoreCase(s.trim());
    }

    /** true for a list with at least one element. */
    public static boolean checkList(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /** The app's versionCode, or 0 when the package cannot be read. */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }

    /**
     * A device id made from build facts only (no permission needed): the same on every call on one
     * device, different between device models.
     */
    public static String getUniqueID() {
        String devShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
            + Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10
            + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        return new UUID(devShort.hashCode(), fingerprint.hashCode()).toString();
    }
}
