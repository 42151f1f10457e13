package com.evdanix.recruit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/** Bitmap helpers for the resume photo. */
public class Bimp {

    /** The picture at this path, or null when it cannot be read. */
    public static Bitmap getLoacalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The picture scaled into a width x height frame with rounded corners; the corner radius is
     * the smaller side divided by (2 x roundRatio), so 1 gives a circle/oval.
     */
    public static Bitmap createFramedPhoto(int width, int height, Bitmap image, int roundRatio) {
        if (image == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF frame = new RectF(0, 0, width, height);
        float radius = Math.min(width, height) / (2f * Math.max(1, roundRatio));
        canvas.drawRoundRect(frame, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(image, new Rect(0, 0, image.getWidth(), image.getHeight()), frame, paint);
        return output;
    }
}
