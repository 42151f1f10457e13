package com.evdanix.ssx.app_ssx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdanix.ssx.lib_common.ssx.event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;

/** Told (by local broadcast {@link #ACTION}) that the user's special areas changed: the screens reload. */
public class SAReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.evdanix.ssx.SPECIAL_AREA_CHANGED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION.equals(intent.getAction())) {
            EventBus.getDefault().post(new RefreshEvent());
        }
    }
}
