package pay.freelogin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Builds the free-login URL of a pay page when the user is not carried by a cookie: the page URL
 * of the WapLoginFree JSON, with the user's uid and deviceId from the user-info JSON added, so the
 * page signs the user in itself.
 */
public class WapLoginFreeUtis {

    public static String getWapLoginFreeUrl(String userInfoJson, String wapLoginFreeJson) {
        WapLoginFree free = new Gson().fromJson(wapLoginFreeJson, WapLoginFree.class);
        String url = NewWapLoginUrlUtil.getWapLoginUrl(free);
        if (!CommonUtils.checkString(userInfoJson) || "null".equals(userInfoJson)) {
            return url;
        }
        JsonObject user = JsonParser.parseString(userInfoJson).getAsJsonObject();
        if (user.has("uid")) {
            url += NewWapLoginUrlUtil.getUrlConnect(url, "uid", user.get("uid").getAsString());
        }
        if (user.has("deviceId") && !user.get("deviceId").isJsonNull()) {
            url += NewWapLoginUrlUtil.getUrlConnect(url, "deviceId", user.get("deviceId").getAsString());
        }
        return url;
    }
}
