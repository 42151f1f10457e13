/*
 * Turns a PubicClassBean into LiveStartParams and starts a live room or a playback through
 * LiveLauncher, then reports the entry to the server. Both entry methods fill the same user, sku
 * and teacher fields and add action flags with setAction. They differ in their base flags and in
 * the ids they pass: the live room takes liveId, and playback takes recorded-video ids and times.
 * openCourseDetail instead passes the bean as JSON to the course detail screen.
 */
package com.evdanix.ssx.app_ssx.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evdanix.appconfig.ClassRouter;
import com.evdanix.live.LiveLauncher;
import com.evdanix.live.LiveStartParams;
import com.evdanix.onlineconfig.core.OnlineConfigManager;
import com.evdanix.opencourse.info.OpenCourseDetailActivity;
import com.evdanix.ssx.app_ssx.api.KetangApiManager;
import com.evdanix.ssx.lib_common.rx.ResultSubscriber;
import com.evdanix.ssx.lib_common.ssx.AppInfo;
import com.evdanix.ssx.lib_common.ssx.bean.BigMainBean;
import com.evdanix.ssx.lib_common.ssx.bean.KeTangHttpResult;
import com.evdanix.ssx.lib_common.ssx.bean.PubicClassBean;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.evdanix.ssx.lib_common.utils.BigMainInfoManager;
import com.google.gson.Gson;

import duia.duiaapp.login.core.helper.UserHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * <p>课程启动器</p>
 */
public class ClassLauncher {

  /**
   * 进入直播课
   * @param context 上下文
   * @param bean 课程实体
   */
  public static void enterLive(Context context, PubicClassBean bean) {
    // setAction adds flags to d and containAction later reads them, so the flag checks below
    // depend on the steps that run before them.
    LiveStartParams d = new LiveStartParams();
    d.isLogin = AppInfo.isLogin();
    d.setAction(1, 1024);
    d.classID = bean.getId();
    // Operator company 1 adds flag 64 and any other value adds flag 32; the live id is copied
    // either way.
    if (bean.getOperatorCompany() == 1) {
      d.setAction(64);
      d.liveId = bean.getLiveId();
    } else {
      d.setAction(32);
      d.liveId = bean.getLiveId();
    }

    UserInfoEntity user = AppInfo.getUserInfo();
    // User fields are filled only for a logged-in user with a user record; otherwise they stay
    // unset.
    if (AppInfo.isLogin() && user != null) {
      d.picUrl = user.getPicUrl();
      d.username = user.getUsername();
      d.userID = user.getId();
      d.userPassWord = user.getPassword();
      d.studentId = user.getStudentId();
    }

    d.title = bean.getTitle();
    d.skuID = AppInfoUtils.getSkuId(context);
    d.skuName = "";
    BigMainBean bigMain = BigMainInfoManager.getInstance().getCurrentBigMain(context);
    if (bigMain != null) {
      d.skuName = bigMain.getSkuName();
    }

    // Flag 512 is added only for a logged-in user who is VIP for the current sku.
    if (UserHelper.getInstance()
        .isLogin()
        && (UserHelper.getInstance().isSkuVip(AppInfoUtils.getSkuId(context)))
        ) {
      d.setAction(512);
    }

    if ("1".equals(OnlineConfigManager.getInstance().getConfig(context, "xnType"))) {
      d.setAction(2048);
    }

    d.id = bean.getId();
    d.courseId = bean.getId();
    d.teacherName = bean.getTeacherName();
    d.teacherId = bean.getAuthorityUserId();
    d.paperId = bean.getPaperId();

    // Flag 2048 comes either from the "xnType" config being "1" or, for a user without flag 512,
    // from ClassRouter.isXiaoNengEnabled. Example: a non-VIP user with "xnType" "0" and that check
    // true gets 2048, but a VIP user with "xnType" "0" never does.
    if (!d.containAction(512)) {
      if (ClassRouter.isXiaoNengEnabled(context)) {
        d.setAction(2048);
      }
    }

    LiveLauncher.startLive(d);

    // The entry is reported after the launch call, and the launch does not wait for the report.
    reportEntry(context, bean.getId());
  }

  /**
   * 进入直播回放
   * @param context 上下文
   * @param bean 课程实体
   */
  public static void enterPlayback(Context context, PubicClassBean bean) {
    LiveStartParams d = new LiveStartParams();
    d.isLogin = AppInfo.isLogin();
    d.setAction(4, 1024);
    d.classID = bean.getId();

    d.id = bean.getId();
    d.startTime = bean.getStartTime();
    d.endTime = bean.getEndTime();

    // For operator company 1 the play URL is getCcliveId and the record id is getCcPlaybackId.
    // Otherwise the play URL is getRecordRoomId and getCcliveId becomes the chat id.
    if (bean.getOperatorCompany() == 1) {
      d.vodPlayUrl = bean.getCcliveId();
      d.vodccRecordId = bean.getCcPlaybackId();
      d.setAction(64);
    } else {
      d.vodPlayUrl = bean.getRecordRoomId();
      d.vodPostChatID = bean.getCcliveId();
      d.setAction(32);
    }

    UserInfoEntity user = AppInfo.getUserInfo();
    if (AppInfo.isLogin() && user != null) {
      d.picUrl = user.getPicUrl();
      d.username = user.getUsername();
      d.userID = user.getId();
      d.userPassWord = user.getPassword();
      d.studentId = user.getStudentId();
    }

    d.title = bean.getTitle();
    d.skuID = AppInfoUtils.getSkuId(context);
    d.skuName = "";
    BigMainBean bigMain = BigMainInfoManager.getInstance().getCurrentBigMain(context);
    if (bigMain != null) {
      d.skuName = bigMain.getSkuName();
    }

    if (UserHelper.getInstance()
        .isLogin()
        && (UserHelper.getInstance().isSkuVip(AppInfoUtils.getSkuId(context)))
        ) {
      d.setAction(512);
    }

    if ("1".equals(OnlineConfigManager.getInstance().getConfig(context, "xnType"))) {
      d.setAction(2048);
    }

    d.id = bean.getId();
    d.courseId = bean.getId();
    d.teacherName = bean.getTeacherName();
    d.teacherId = bean.getAuthorityUserId();
    d.paperId = bean.getPaperId();

    // Follows the same 2048 rule as enterLive, so only users without flag 512 reach the
    // ClassRouter check.
    if (!d.containAction(512)) {
      if (ClassRouter.isXiaoNengEnabled(context)) {
        d.setAction(2048);
      }
    }

    LiveLauncher.startPlayback(d);

    reportEntry(context, bean.getId());
  }

  /**
   * 记录点击行为
   *
   * @param context 上下文
   * @param liveId 直播课ID
   */
  private static void reportEntry(Context context, int liveId) {
    // Sends the user id, the current sku id and the class id on an io thread; the empty consumer
    // ignores the response.
    KetangApiManager.getInstance()
        .getApi()
        .reportEntry(
            (long) AppInfo.getUserId(),
            AppInfoUtils.getSkuId(context),
            liveId
        )
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(new ResultSubscriber<>(new Consumer<KeTangHttpResult<String>>() {
          @Override
          public void accept(KeTangHttpResult<String> result) throws Exception {

          }
        }));
  }

  /**
   * 公开课详情
   */
  public static void openCourseDetail(Context context, PubicClassBean bean) {
    Intent intent = new Intent(context, OpenCourseDetailActivity.class);
    // The bean travels as Gson JSON under the "open_course" extra, so the receiving screen finds
    // it under that key.
    intent.putExtra("open_course", new Gson().toJson(bean));
    if (!(context instanceof Activity)) {
      // opened from a receiver or a background callback, whose context has no task
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }
}
