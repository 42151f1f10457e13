// Stands in for the live-video SDK's duia.living.sdk.core.utils.AppUtils (live video is not
// rebuilt): the host app's package name (LiveLauncher.init gives it the context).
package duia.living.sdk.core.utils;

import android.content.Context;

public class AppUtils {

    private static String packageName = "";

    public static void init(Context context) {
        packageName = context.getPackageName();
    }

    public static String getPackageName() {
        return packageName;
    }
}
