package com.evdanix.ssx.robot_chat;

import android.content.Context;

/** Holds the application context the chat works in. */
public class RobotChatService {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
