// Stands in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (not on any registry; sharing is
// not rebuilt). show() builds the share parameters for the chosen platform, lets the customize
// callback adjust them, keeps them as the last share and shows what would be shared.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

public class OnekeyShare {

    private static Platform.ShareParams lastShare;
    private static String lastPlatform;

    private String platform = "";
    private String title;
    private String text;
    private String imageUrl;
    private String imagePath;
    private String url;
    private String titleUrl;
    private boolean ssoDisabled;
    private ShareContentCustomizeCallback callback;

    public void setPlatform(String platform) { this.platform = platform; }
    public void setTitle(String title) { this.title = title; }
    public void setText(String text) { this.text = text; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public void setUrl(String url) { this.url = url; }
    public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
    public void disableSSOWhenAuthorize() { ssoDisabled = true; }
    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) { this.callback = callback; }

    /**
     * Here show only records the parameters and platform and shows a toast. The real OnekeyShare
     * opens its share interface and sends the share to the platform.
     */
    public void show(Context context) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setImageUrl(imageUrl != null ? imageUrl : imagePath);
        params.setUrl(url);
        params.setTitleUrl(titleUrl);
        if (callback != null) {
            callback.onShare(new Platform(platform), params);
        }
        lastShare = params;
        lastPlatform = platform;
        if (context != null) {
            Toast.makeText(context, "share " + platform + ": " + params.getTitle(), Toast.LENGTH_SHORT).show();
        }
    }

    public static Platform.ShareParams getLastShare() { return lastShare; }
    public static String getLastPlatform() { return lastPlatform; }
}
