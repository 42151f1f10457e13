/*
 * Forwards its eleven arguments unchanged to ImageLoadHelper.loadImage and passes null for the two
 * trailing parameters it does not expose.
 */
package com.evdanix.library.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.evdanix.library.utils.ImageLoadHelper;
import com.facebook.drawee.view.SimpleDraweeView;

/** Fresco picture loading; the short form of {@link ImageLoadHelper#loadImage}. */
public class ImageLoader {

    public static void loadImage(Context context, SimpleDraweeView view, Uri uri, int width, int height,
                                 Drawable placeholder, Drawable failure, boolean asCircle, int radius,
                                 int borderWidth, int borderColor) {
        // Callers who need those two trailing parameters must call ImageLoadHelper directly.
        ImageLoadHelper.loadImage(context, view, uri, width, height, placeholder, failure, asCircle,
                radius, borderWidth, borderColor, null, null);
    }
}
