package com.evdanix.library.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/** Loads a picture into a SimpleDraweeView through Fresco with placeholder, failure art and rounding. */
public class ImageLoadHelper {

    /**
     * @param width,height     decode size in px (0 or less: the view's own size)
     * @param placeholder      shown while loading, may be null
     * @param failure          shown when loading fails, may be null
     * @param asCircle         round the picture as a circle
     * @param radius           corner radius in px when not a circle (0: square corners)
     * @param borderWidth      border width in px (0: none)
     * @param borderColor      border colour
     * @param scaleType        how the picture fills the view, may be null
     * @param listener         told about the load, may be null
     */
    public static void loadImage(Context context, SimpleDraweeView view, Uri uri, int width, int height,
                                 Drawable placeholder, Drawable failure, boolean asCircle, int radius,
                                 int borderWidth, int borderColor, ScalingUtils.ScaleType scaleType,
                                 ControllerListener listener) {
        if (view == null) {
            return;
        }
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        if (placeholder != null) {
            hierarchy.setPlaceholderImage(placeholder);
        }
        if (failure != null) {
            hierarchy.setFailureImage(failure);
        }
        if (scaleType != null) {
            hierarchy.setActualImageScaleType(scaleType);
        }
        if (asCircle || radius > 0 || borderWidth > 0) {
            RoundingParams rounding = asCircle ? RoundingParams.asCircle() : RoundingParams.fromCornersRadius(radius);
            if (borderWidth > 0) {
                rounding.setBorder(borderColor, borderWidth);
            }
            hierarchy.setRoundingParams(rounding);
        }
        if (uri == null) {
            view.setController(null);
            return;
        }
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        ImageRequest request = builder.build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .setControllerListener(listener)
                .build();
        view.setController(controller);
    }
}
