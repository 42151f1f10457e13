package com.evdanix.ssx.app_ssx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.android.duia.courses.factory.TimeParser;
import com.android.duia.courses.model.BroadCastEvent;
import com.android.duia.courses.model.PublicClassBean;
import com.evdanix.ai_class.frame.ClassListBean;
import com.evdanix.ssx.app_ssx.chat.LiveUtils;
import com.evdanix.ssx.app_ssx.launch.ClassLauncher;
import com.evdanix.ssx.app_ssx.ui.advertising.AdvertisingBanner;
import com.evdanix.ssx.lib_common.ssx.AppInfo;
import com.evdanix.ssx.lib_common.ssx.bean.AdvertisingVo;
import com.evdanix.ssx.lib_common.ssx.bean.PubicClassBean;
import com.evdanix.ssx.lib_common.ssx.event.ClassBookEvent;
import com.evdanix.ssx.lib_common.ssx.event.CourseNoticeEvent;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import pay.freelogin.WapJumpUtils;

/**
 * The courses module's local broadcasts, told to the main screen: a course notice
 * ({@link BroadCastEvent#COURSE_NOTICE_ACTION}) becomes the bubble's CourseNoticeEvent; a login
 * request opens sign-in; a goods tap its detail page, a banner tap the ad-click routing; a public
 * class its live room (by its state), its detail page or its booking (ClassBookEvent); a class of
 * "my class" the class home of the AI-class module.
 */
public class SAReceiver extends BroadcastReceiver {

    /** The class home of the AI-class module; it takes the class as the "classBean" extra. */
    static final String CLASS_HOME = "com.evdanix.ai_class.ui_new.course_home.CourseHomeActivity";

    /** The actions this receiver answers. */
    public static IntentFilter intentFilter() {
        IntentFilter filter = new IntentFilter(BroadCastEvent.COURSE_NOTICE_ACTION);
        filter.addAction(BroadCastEvent.COURSE_LOGIN_ACTION);
        filter.addAction(BroadCastEvent.COURSE_ACTION);
        filter.addAction(BroadCastEvent.COURSE_SUBSCRIBE_ACTION);
        filter.addAction(BroadCastEvent.COURSE_GO_STUDY_ACTION);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BroadCastEvent.COURSE_LOGIN_ACTION.equals(intent.getAction())) {
            AppInfo.goLogin(context, AppInfoUtils.getSku(context), "other", "other");
            return;
        }
        Bundle bundle = intent.getBundleExtra(BroadCastEvent.COURSE_BUNDLE_NAME);
        if (bundle == null) {
            return;
        }
        Gson gson = new Gson();
        String publicClass = bundle.getString(BroadCastEvent.COURSE_NOTICE_PUBLIC_CLASS);
        String aiClass = bundle.getString(BroadCastEvent.COURSE_NOTICE_AI_CLASS);
        if (BroadCastEvent.COURSE_NOTICE_ACTION.equals(intent.getAction())) {
            EventBus.getDefault().post(new CourseNoticeEvent(bundle.getString(BroadCastEvent.COURSE_TAB_INDEX),
                    bundle.getString(BroadCastEvent.COURSE_NOTICE_CONTENT),
                    publicClass == null ? null : gson.fromJson(publicClass, PubicClassBean.class),
                    aiClass == null ? null : gson.fromJson(aiClass, ClassListBean.class)));
        } else if (BroadCastEvent.COURSE_GO_STUDY_ACTION.equals(intent.getAction()) && aiClass != null) {
            Intent home = new Intent().setClassName(context, CLASS_HOME);
            home.putExtra("classBean", gson.fromJson(aiClass, ClassListBean.class));
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(home);
        } else if (BroadCastEvent.COURSE_SUBSCRIBE_ACTION.equals(intent.getAction()) && publicClass != null) {
            PublicClassBean bean = gson.fromJson(publicClass, PublicClassBean.class);
            EventBus.getDefault().post(new ClassBookEvent((int) bean.getId(),
                    bean.getStartDate() + TimeParser.Companion.parseDurationMillis(bean.getStartTime()),
                    bean.getStartDate() + TimeParser.Companion.parseDurationMillis(bean.getEndTime()), bean.getTitle()));
        } else if (BroadCastEvent.COURSE_ACTION.equals(intent.getAction())) {
            onCourseAction(context, bundle, gson, publicClass);
        }
    }

    private void onCourseAction(Context context, Bundle bundle, Gson gson, String publicClass) {
        int type = bundle.getInt(BroadCastEvent.COURSE_EVENT_TYPE);
        if (type == BroadCastEvent.CourseEventType.PAY_DETAIL.getType()) {
            WapJumpUtils.jumpToGoodsDetail(context, String.valueOf(bundle.getInt(BroadCastEvent.COURSE_JUMP_DETAIL)), "goods_list");
        } else if (type == BroadCastEvent.CourseEventType.BANNER.getType()) {
            AdvertisingVo ad = gson.fromJson(bundle.getString(BroadCastEvent.COURSE_JUMP_BANNER), AdvertisingVo.class);
            ad.setSku(AppInfoUtils.getSku(context));
            ad.setPosition(bundle.getInt(BroadCastEvent.COURSE_BANNER_POSITION));
            AdvertisingBanner.onAdClick(context, ad);
        } else if (type == BroadCastEvent.CourseEventType.LIVING.getType()) {
            if (bundle.containsKey(BroadCastEvent.COURSE_LIVE_EVENT)) {
                LiveUtils.openLiveById(context, bundle.getLong(BroadCastEvent.COURSE_LIVE_EVENT));
            } else if (publicClass != null) {
                ClassLauncher.openCourseDetail(context, gson.fromJson(publicClass, PubicClassBean.class));
            }
        }
    }
}
