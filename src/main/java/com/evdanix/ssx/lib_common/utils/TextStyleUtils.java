package com.evdanix.ssx.lib_common.utils;

import android.util.TypedValue;
import android.widget.TextView;

/** Sizes a title to fit: maxSp for short texts, shrinking toward minSp as the text grows. */
public class TextStyleUtils {

    public static void applyTextStyle(TextView view, int minSp, int maxSp) {
        int length = view.getText() == null ? 0 : view.getText().length();
        int size = length <= 6 ? maxSp : Math.max(minSp, maxSp - (length - 6));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
