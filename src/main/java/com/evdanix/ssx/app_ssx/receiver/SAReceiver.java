package com.evdanix.ssx.app_ssx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.duia.courses.model.BroadCastEvent;
import com.evdanix.ai_class.frame.ClassListBean;
import com.evdanix.ssx.lib_common.ssx.bean.PubicClassBean;
import com.evdanix.ssx.lib_common.ssx.event.CourseNoticeEvent;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * The courses module's local broadcasts, told to the main screen: a course notice
 * ({@link BroadCastEvent#COURSE_NOTICE_ACTION}) becomes the bubble's CourseNoticeEvent.
 */
public class SAReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getBundleExtra(BroadCastEvent.COURSE_BUNDLE_NAME);
        if (!BroadCastEvent.COURSE_NOTICE_ACTION.equals(intent.getAction()) || bundle == null) {
            return;
        }
        Gson gson = new Gson();
        String publicClass = bundle.getString(BroadCastEvent.COURSE_NOTICE_PUBLIC_CLASS);
        String aiClass = bundle.getString(BroadCastEvent.COURSE_NOTICE_AI_CLASS);
        EventBus.getDefault().post(new CourseNoticeEvent(bundle.getString(BroadCastEvent.COURSE_TAB_INDEX),
                bundle.getString(BroadCastEvent.COURSE_NOTICE_CONTENT),
                publicClass == null ? null : gson.fromJson(publicClass, PubicClassBean.class),
                aiClass == null ? null : gson.fromJson(aiClass, ClassListBean.class)));
    }
}
