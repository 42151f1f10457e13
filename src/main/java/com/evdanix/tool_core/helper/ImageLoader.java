package com.evdanix.tool_core.helper;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.common.util.UriUtil;

/** Shows a picture (URL or drawable resource) in a SimpleDraweeView. */
public class ImageLoader {

    public static void load(SimpleDraweeView view, String url) {
        if (view == null) {
            return;
        }
        view.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }

    public static void load(SimpleDraweeView view, int resId) {
        if (view == null) {
            return;
        }
        view.setImageURI(UriUtil.getUriForResourceId(resId));
    }

    /** Shows the URL, or the placeholder resource while it loads and when there is none. */
    public static void display(SimpleDraweeView view, String url, int placeholderRes) {
        if (view == null) {
            return;
        }
        view.getHierarchy().setPlaceholderImage(placeholderRes);
        view.getHierarchy().setFailureImage(placeholderRes);
        load(view, url);
    }

    public static void loadImage(SimpleDraweeView view, String url) {
        load(view, url);
    }
}
