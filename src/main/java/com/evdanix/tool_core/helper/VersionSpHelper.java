package com.evdanix.tool_core.helper;

import android.content.Context;

/** Records the versions of the downloaded json files; see {@link SpHelper}. */
public class VersionSpHelper {

    public static void saveCityVersion(Context context, String version) {
        SpHelper.saveCityVersion(context, version);
    }

    public static void saveMapJsonVersion(Context context, String version) {
        SpHelper.saveMapVersion(context, version);
    }
}
