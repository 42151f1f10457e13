package com.evdanix.tool_core.helper;

import android.content.Context;

/** The application context; another name for {@link AppContextHolder}. */
public class ApplicationsHelper {

    public static Context context() {
        return AppContextHolder.getContext();
    }
}
