// Stands in for ShareSDK's cn.sharesdk.onekeyshare.ShareContentCustomizeCallback (not on any
// registry): lets the caller change the parameters per platform just before a share.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
