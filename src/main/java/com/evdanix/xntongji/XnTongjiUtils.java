/*
 * Stores one sku int under the key sku in the private xn_tongji preferences through the
 * application context; getSku returns 0 until setSku has run, and apply writes to disk
 * asynchronously.
 */
package com.evdanix.xntongji;

import android.content.Context;

/** The sku the consult statistics are counted for. */
public class XnTongjiUtils {

    private static final String PREFS = "xn_tongji";

    public static void setSku(Context context, int sku) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("sku", sku).apply();
    }

    public static int getSku(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("sku", 0);
    }
}
