package com.evdanix.tool_core.helper;

import android.content.Context;

/** Records the version of the downloaded map json; see {@link SpHelper}. */
public class PreferenceHelper {

    public static void setMapJsonVersion(Context context, String version) {
        SpHelper.saveMapVersion(context, version);
    }
}
