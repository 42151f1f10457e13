package com.evdanix.ssx.lib_common.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/** Shapes drawn in code: rounded fills with a stroke, and selected/normal selectors. */
public class DrawableUtils {

    /** A rectangle with per-corner radii (8 values, as GradientDrawable.setCornerRadii). */
    public static GradientDrawable createRadiiDrawable(int fillColor, int strokeColor, int strokeWidth, float[] radii) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(fillColor);
        d.setStroke(strokeWidth, strokeColor);
        d.setCornerRadii(radii);
        return d;
    }

    public static GradientDrawable createRoundDrawable(int fillColor, int strokeColor, int strokeWidth, int radius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(fillColor);
        d.setStroke(strokeWidth, strokeColor);
        d.setCornerRadius(radius);
        return d;
    }

    /** A rounded shape of a fixed size (width x height px), e.g. a dot beside a text. */
    public static GradientDrawable createSizedDrawable(int fillColor, int strokeColor, int strokeWidth, int radius,
                                                       int width, int height) {
        GradientDrawable d = createRoundDrawable(fillColor, strokeColor, strokeWidth, radius);
        d.setSize(width, height);
        return d;
    }

    /** selected (or checked/pressed) shows the first drawable, otherwise the second. */
    public static Drawable createSelector(Drawable selected, Drawable normal) {
        StateListDrawable s = new StateListDrawable();
        s.addState(new int[]{android.R.attr.state_selected}, selected);
        s.addState(new int[]{android.R.attr.state_checked}, selected);
        s.addState(new int[]{android.R.attr.state_pressed}, selected);
        s.addState(new int[]{}, normal);
        return s;
    }
}
