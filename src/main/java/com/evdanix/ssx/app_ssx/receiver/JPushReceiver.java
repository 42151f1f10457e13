/*
 * Handles JPush broadcasts. A received notification is stored in the local message table. A tapped
 * notification has its extras JSON parsed and routed by the "type" field to a screen, a web page,
 * a consult session, a mini program, an in-app action or a live class. Several routes first start
 * SSXMainActivity when isAppInForeground reports the app as not in the foreground. Any exception
 * while routing, including a payload without "type", falls back to handleLiveRoomPush. That method
 * enters a live class only when the current time of day lies between the payload's start and end
 * times.
 */
package com.evdanix.ssx.app_ssx.receiver;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdanix.notice.dao.JpushMessageEntityDao;
import com.evdanix.notice.model.JpushMessageEntity;
import com.evdanix.notice.utils.JpushDaoHelper;
import com.evdanix.onlineconfig.core.OnlineConfigManager;
import com.evdanix.puwmanager.PuwManagerHelper;
import com.evdanix.puwmanager.scope.ShowScope;
import com.evdanix.ssx.app_ssx.SsxJumpHelper;
import com.evdanix.ssx.app_ssx.chat.LiveUtils;
import com.evdanix.ssx.app_ssx.launch.ClassLauncher;
import com.evdanix.ssx.app_ssx.ui.dialog.NewRegisterBenefitsDialog;
import com.evdanix.ssx.app_ssx.ui.main.SSXMainActivity;
import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.ssx.AppInfo;
import com.evdanix.ssx.lib_common.ssx.bean.PubicClassBean;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.evdanix.ssx.lib_common.utils.LogUtil;
import com.evdanix.ssx.lib_common.wxapi.MiniProgramLauncher;
import com.evdanix.tool_core.helper.IntentFactory;
import com.lidroid.xutils.util.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import pay.freelogin.WapJumpUtils;

/**
 * 极光推送接收消息之后，显示推送消息
 */
public class JPushReceiver extends BroadcastReceiver {
    /**
     * 通知消息管理
     */
    private NotificationManager notificationManager;

    private int notificationIdSeed = 1;

    String tag = JPushReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        LogUtil.log("[MyReceiver] onReceive - " + intent.getAction());

        if (null == notificationManager) {
            // The system service is fetched on the first broadcast and then kept in the field.
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtil.logNotification("[MyReceiver] 用户点击打开了通知");
            if (bundle != null) {
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                // Only a non-empty extras string is routed; a tap without extras does nothing
                // beyond logging.
                if (!TextUtils.isEmpty(extras)) {
                    handleNotificationExtras(context, extras);
                }
            } else {
                LogUtil.logNotification("[MyReceiver] 用户点击打开了通知");
            }
        }

        // 用户收到推送消息
        if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            if (bundle != null) {
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                if (!TextUtils.isEmpty(extras)) {
                    // getInt returns 0 when the notification id extra is absent.
                    int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                    try {
                        JSONObject jSonBundle = new JSONObject(extras);
                        int id = jSonBundle.optInt("id");
                        String my_msg_type = jSonBundle.optString("my_msg_type", "");
                        // Payloads marked local_notification are skipped and never stored.
                        if ("local_notification".equalsIgnoreCase(my_msg_type)) {
                            return;
                        }
                        JpushMessageEntityDao dao = JpushDaoHelper.getInstance().getJpushMessageDao(context);
                        JpushMessageEntity entity = new JpushMessageEntity();
                        entity.setNotificationId(notificationId);
                        // The row is saved with isShow false and the local arrival time as its
                        // creation time. A missing "id" or "endTime" is stored as 0.
                        entity.setIsShow(false);
                        entity.setId((long) id);
                        entity.setEndTime(jSonBundle.optLong("endTime"));
                        entity.setImage(jSonBundle.optString("image"));
                        entity.setTitle(jSonBundle.optString("title"));
                        // getString throws when "content" is missing. Integer.valueOf throws on a
                        // non-numeric "type", or on a missing one, since optString then gives an
                        // empty string. As a result, payloads of types such as "pin_tuan_1" or
                        // "recruit" are never stored; the catch only prints the stack trace.
                        entity.setTypeContent(jSonBundle.getString("content"));
                        entity.setType(Integer.valueOf(jSonBundle.optString("type")));
                        entity.setCreateTime(System.currentTimeMillis());
                        dao.insertOrReplace(entity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Parses the payload once and reads every field up front, with opt defaults of 0 or an empty
     * string. It then picks a single route by type. The presence of ccRoomId is checked only when
     * no listed type matches. getString("type") throws when the key is missing, which sends the
     * whole payload through the catch to handleLiveRoomPush.
     */
    private void handleNotificationExtras(Context context, String extras) {
        try {
            if (TextUtils.isEmpty(extras)) {
                return;
            }
            JSONObject bundle = new JSONObject(extras);
            int sku = bundle.optInt("sku");
            String content = bundle.optString("content");
            String type = bundle.getString("type");
            String title = bundle.optString("title");
            String imgUrl = bundle.optString("image");
            String stationId = bundle.optString("stationId");
            String companyId = bundle.optString("companyId");
            int id = bundle.optInt("id");
            LogUtil.log("[MyReceiver] onReceive - , extras: " + bundle.toString());
            // All five group-buy types do the same thing: they bring the main screen forward with
            // CLEAR_TOP and NEW_TASK. NEW_TASK is needed to start an activity from a receiver's
            // context.
            if ("pin_tuan_1".equals(type)
                    || "pin_tuan_2".equals(type)
                    || "pin_tuan_3".equals(type)
                    || "pin_tuan_4".equals(type)
                    || "pin_tuan_5".equals(type)) {

                Intent intent = new Intent(context, SSXMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if ("3".equals(type)) {//跳转课程
                // Course detail opens only when the content is non-blank after trimming. The two
                // calls differ only in their last argument, which is true exactly when the app is
                // not in the foreground.
                if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(content.trim())) {
                    if (isAppInForeground(context)) {
                        WapJumpUtils.jumpToGoodsDetail(context, content, "other", BuildManager.getInstance().getSkuId(), JPushReceiver.class.getSimpleName(), false);
                    } else {
                        WapJumpUtils.jumpToGoodsDetail(context, content, "other", BuildManager.getInstance().getSkuId(), JPushReceiver.class.getSimpleName(), true);
                    }
                }
            } else if ("4".equals(type)) {
                if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(content.trim())) {
                    // The content only decides whether to jump; the sku passed is the stored sku,
                    // not the content.
                    AppInfo.jumpToSku(context, "" + AppInfoUtils.getSku(context));
                }
            } else if ("1".equals(type)) {//网页消息 1标题
                // Types 1 and 2 open the same message page. They differ only in that type 2 also
                // passes the content as htmlUrl. In both, the main screen is started first only
                // when the app is in the background, and then the route is opened.
                if (!isAppInForeground(context)) {//应用还有启动起来
                    Intent intent = new Intent(context, SSXMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                ARouter.getInstance()
                        .build("/ssx/web/WebMessageShowActivity")
                        .withString("title", title)
                        .withInt("htmlID", id)
                        .withInt("sku", sku)
                        .withString("imgurl", imgUrl)
                        .withString("msgType", type)
                        .withBoolean("showConsult", true)
                        .navigation();
            } else if ("2".equals(type)) {//网页消息 2h5
                if (!isAppInForeground(context)) {//应用还有启动起来
                    Intent intent = new Intent(context, SSXMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                ARouter.getInstance()
                        .build("/ssx/web/WebMessageShowActivity")
                        .withString("title", title)
                        .withInt("htmlID", id)
                        .withString("htmlUrl", content)
                        .withInt("sku", sku)
                        .withBoolean("showConsult", true)
                        .withString("imgurl", imgUrl)
                        .withString("msgType", type)
                        .navigation();
            } else if ("5".equals(type)) {
                if (!isAppInForeground(context)) {//应用还有启动起来
                    Intent intent = new Intent(context, SSXMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                // An unset xnType config counts as "1". Only "3" picks the wx consult position;
                // every other value picks the default one.
                String xnStyle = OnlineConfigManager.getInstance().getConfigValue(context, "xnType");
                if (TextUtils.isEmpty(xnStyle)) xnStyle = "1";
                if ("3".equals(xnStyle)) {
                    AppInfo.startConsult(context, "other", "wx_c_xn_message");
                } else {
                    AppInfo.startConsult(context, "other", "c_xn_message");
                }
            } else if ("6".equals(type)) {//跳转图书详情页
                // In the background this only starts the main screen, and the book detail is not
                // opened. The content id is used only when the app is already in the foreground.
                if (!isAppInForeground(context)) {//应用还有启动起来
                    Intent intent = new Intent(context, SSXMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {//应用已经启动
                    WapJumpUtils.jumpToBookDetail(context, content, "other");
                }
            } else if ("8".equals(type)) {//跳转指定页面
                SsxJumpHelper.handleSsxAction(context, content);
            } else if ("7".equals(type)) {//七:小程序内容
                //先判断登录
                if (AppInfo.isLogin()) {//如果已登录，则跳转小程序
                    // The extra parameters are joined with '&', which assumes the content already
                    // carries a '?' query. For example, "path?id=1" becomes
                    // "path?id=1&sku=…&appType=…&userId=…".
                    String appUrl = content + "&sku=" + AppInfoUtils.getSku(context);
                    appUrl += "&appType=" + BuildManager.getInstance().getAppType();
                    appUrl += "&userId=" + AppInfo.getUserId();
                    MiniProgramLauncher.openMiniProgram(context, "YOUR_MINI_PROGRAM_ORIGINAL_ID", appUrl);
                } else {
                    //未登录，弹出新用户注册福利弹窗
                    if (context instanceof AppCompatActivity) {
                        // The registration dialog is shown only when the context is an
                        // AppCompatActivity. For any other context, a logged-out tap does nothing.
                        AppCompatActivity appCompatActivity = (AppCompatActivity) context;
                        NewRegisterBenefitsDialog newRegisterBenefitsDialog = new NewRegisterBenefitsDialog();
                        PuwManagerHelper.getInstance().showDialog(appCompatActivity.getSupportFragmentManager(), newRegisterBenefitsDialog, NewRegisterBenefitsDialog.class.getSimpleName(), 1000, ShowScope.ANY_WHERE);
                    }
                }
            } else if ("10".equals(type)) {//直播
                // A non-numeric content makes parseLong throw. The exception lands in the catch,
                // which retries the payload as a live room push.
                LiveUtils.openLiveById(context, Long.parseLong(content));
            } else if ("recruit".equals(type)) {//招聘消息
                if (isAppInForeground(context)) {//启动
                    // In the foreground, the receiver only sends the numeric action through
                    // IntentFactory. In the background, it starts the main screen and the action
                    // is not sent.
                    IntentFactory.sendAction(61577, null);
                } else {
//                    开启APP
                    launchMainActivity(context);
                }
            } else if ("recruit_read".equals(type)) {//招聘已读消息
                // The station and company ids travel only with the foreground action; a background
                // tap opens the main screen without them.
                Bundle args = new Bundle();
                args.putString("stationId", stationId);
                args.putString("companyId", companyId);
                if (isAppInForeground(context)) {//启动
                    IntentFactory.sendAction(61587, args);
                } else {
//                    开启APP
                    launchMainActivity(context);
                }
            } else if (bundle.has("ccRoomId")) {//直播房间
                handleLiveRoomPush(context, extras);
            } else {
//                    开启APP
                Intent intent = new Intent(context, SSXMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            LogUtils.e("Unexpected: extras is not a valid json", e);
            // The fallback runs for any exception, not only for invalid JSON. handleLiveRoomPush
            // parses the text again and returns quietly if it is not JSON.
            handleLiveRoomPush(context, extras);
        }

    }

    /**
     * 启动首页
     */
    private void launchMainActivity(Context context) {
        Intent intent = new Intent(context, SSXMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * app前台运行
     */
    public static boolean isAppInForeground(Context context) {
        // Returns true when this package's process is running with foreground importance. A null
        // or empty list counts as background.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String currentPackageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        if (processInfos == null) {
            return false;
        }
        if (processInfos.size() == 0) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // A match needs both foreground importance and a process name equal to the package
            // name, so an app process running under a different name does not count.
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && currentPackageName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 处理直播间推送
     *
     * @param context    应用上下文
     * @param extrasJson 推送消息的json
     */
    private void handleLiveRoomPush(Context context, String extrasJson) {
        LogUtils.e("MyReceiver极光推送extras:" + extrasJson);

        String startTime = null;//开始时间
        String endTime = null;//结束时间
        String room = null;//开课班级
        String className = null;
        String courseId = null;
        String teacherId = null;
        String teacherName = null;
        String ccRoomId = null;
        String operatorCompany = null;

        try {
            JSONObject extras = new JSONObject(extrasJson);
            startTime = extras.optString("startTime");
            endTime = extras.optString("endTime");
            room = extras.optString("room");
            className = extras.optString("className");
            courseId = extras.optString("courseId");
            teacherId = extras.optString("teacherId");
            teacherName = extras.optString("teacherName");

            // Only ccRoomId and operatorCompany are required. getString throws when either is
            // missing, and the method then returns without opening anything. The other fields
            // default to empty strings.
            ccRoomId = extras.getString("ccRoomId");
            operatorCompany = extras.getString("operatorCompany");

            LogUtils.e("推送--------startTime：" + startTime + "，endTime：" + endTime + "，room：" + room + "，courseId：" + courseId + "，teacherId：" + teacherId + " className：" + className);
        } catch (Exception e) {
            LogUtils.e("Unexpected: extras is not a valid json", e);
            return;
        }

        /*
        先判断是否在直播时间范围内
         */
        //当前系统时间
        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date date = new Date();


        try {
            // The current time is formatted to HH:mm and parsed back, so all three dates fall on
            // the same day and only hours and minutes are compared. For example, at 19:30 with
            // startTime "19:00" and endTime "21:00", the time falls in [19:00, 21:00) and the live
            // class opens; at exactly 21:00 it does not.
            String currentTime = sdf.format(date);
            LogUtils.e("MyReceiver推送:currentTime:" + currentTime + "+++startTime" + startTime + "+++endTime" + endTime);
            Date curTime = sdf.parse(currentTime);
            // An empty or malformed startTime or endTime makes parse throw a ParseException. The
            // exception is caught below, and nothing is opened.
            Date bgTime = sdf.parse(startTime);
            Date edTime = sdf.parse(endTime);
            //将系统时间、开课时间、下课时间转换为毫秒时间进行比较
            long cur = curTime.getTime();
            long bg = bgTime.getTime();
            long ed = edTime.getTime();

            // A window whose end is earlier than its start, such as 23:00 to 01:00, never matches,
            // so such a push opens the main screen instead.
            if (cur >= bg && cur < ed) {//正在上课，进入直播
                final PubicClassBean bean = new PubicClassBean();
                bean.setStartTime(startTime);
                bean.setEndTime(endTime);
                bean.setRecordRoomId(room);
                bean.setCcliveId(ccRoomId);
                // Integer.valueOf throws NumberFormatException on a non-numeric courseId or
                // operatorCompany, which the catch below handles.
                if (!TextUtils.isEmpty(courseId))
                    bean.setId(Integer.valueOf(courseId));
                bean.setTitle(className);
                bean.setLiveId(ccRoomId);
                bean.setTeacherName(teacherName);
                bean.setTeacherId(teacherId);
                if (!TextUtils.isEmpty(operatorCompany))
                    bean.setOperatorCompany(Integer.valueOf(operatorCompany));

                // The main screen is started first only in the background; enterLive runs in both
                // cases.
                if (!isAppInForeground(context)) {//启动应用
                    Intent intent = new Intent(context, SSXMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                ClassLauncher.enterLive(context, bean);
            } else {
                // Outside the time window, the push only brings up the main screen.
                Intent intent = new Intent(context, SSXMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (ParseException | NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
