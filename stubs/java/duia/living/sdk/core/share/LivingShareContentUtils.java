// Stands in for the live-video SDK's duia.living.sdk.core.share.LivingShareContentUtils (live
// video is not rebuilt): shares the room the share broadcast names (extras title, content, url,
// image) on the given platform through the share stand-in.
package duia.living.sdk.core.share;

import android.content.Context;
import android.content.Intent;

import cn.sharesdk.onekeyshare.OnekeyShare;

public class LivingShareContentUtils {

    public static void onLivingShare(Context context, Intent intent, String platform) {
        OnekeyShare share = new OnekeyShare();
        share.setPlatform(platform);
        share.setTitle(intent.getStringExtra("title"));
        share.setText(intent.getStringExtra("content"));
        share.setUrl(intent.getStringExtra("url"));
        share.setTitleUrl(intent.getStringExtra("url"));
        share.setImageUrl(intent.getStringExtra("image"));
        share.show(context);
    }
}
