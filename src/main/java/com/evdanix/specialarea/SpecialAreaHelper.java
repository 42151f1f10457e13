package com.evdanix.specialarea;

import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.evdanix.tool_core.helper.AppContextHolder;

/** The sku the special-area pages show. */
public class SpecialAreaHelper {

    /** The sku a drawer switch set in this run; 0 until then. */
    private static int sku;

    public static void setSku(int value) {
        sku = value;
    }

    /** The sku last switched to in this run, else the app's current sku. */
    public static int getSku() {
        return sku != 0 ? sku : AppInfoUtils.getSku(AppContextHolder.getContext());
    }
}
