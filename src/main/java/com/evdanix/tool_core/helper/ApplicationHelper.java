package com.evdanix.tool_core.helper;

import android.content.Context;

/** The application context; another name for {@link AppContextHolder}. */
public class ApplicationHelper {

    public static Context getContext() {
        return AppContextHolder.getContext();
    }

}
