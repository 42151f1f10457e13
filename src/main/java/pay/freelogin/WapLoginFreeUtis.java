package pay.freelogin;

import android.net.Uri;

/**
 * The free-login page: the pay module's page that takes the user-info JSON and the WapLoginFree
 * JSON, signs the user in and opens the page they name (its urlType and ids). Used for the pages
 * that are not built locally (no cookie, or a urlType outside URL_TYPES).
 */
public class WapLoginFreeUtis {

    public static String getWapLoginFreeUrl(String userInfoJson, String wapLoginFreeJson) {
        return NewWapLoginUrlUtil.getBaseUrl("muc") + "wapLoginFree?userInfo=" + Uri.encode(userInfoJson)
                + "&wapLoginFree=" + Uri.encode(wapLoginFreeJson);
    }
}
