// Stands in for the live-video SDK's com.evdanix.live.LiveLauncher (live video is not rebuilt):
// opening a room or a replay shows a page naming the room that was asked for, and keeps the
// parameters as the last opened.
package com.evdanix.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class LiveLauncher {

    private static Context appContext;
    private static LiveStartParams lastParams;
    private static boolean lastWasPlayback;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        duia.living.sdk.core.utils.AppUtils.init(context);
    }

    public static void startLive(LiveStartParams params) {
        open(params, false);
    }

    public static void startPlayback(LiveStartParams params) {
        open(params, true);
    }

    public static LiveStartParams getLastParams() {
        return lastParams;
    }

    public static boolean isLastPlayback() {
        return lastWasPlayback;
    }

    private static void open(LiveStartParams p, boolean playback) {
        lastParams = p;
        lastWasPlayback = playback;
        duia.living.sdk.core.helper.jump.LVDataTransfer.LvData data = new duia.living.sdk.core.helper.jump.LVDataTransfer.LvData();
        data.skuID = p.skuID;
        data.classID = p.classID;
        data.liveId = p.liveId;
        data.title = p.title;
        duia.living.sdk.core.helper.jump.LVDataTransfer.getInstance().setLvData(data);
        if (appContext == null) {
            return;
        }
        Intent intent = new Intent(appContext, LiveRoomActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("room", (playback ? "replay " + p.vodPlayUrl : "live " + p.liveId)
            + " class " + p.classID + " " + p.title + " action " + p.getAction());
        appContext.startActivity(intent);
    }

    /** The room page: shows which room was asked for. */
    public static class LiveRoomActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView view = new TextView(this);
            view.setText(getIntent().getStringExtra("room"));
            setContentView(view);
        }
    }
}
