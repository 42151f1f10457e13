/*
 * Opens a live class by its id and brings the app forward. openLiveById fetches the class on an
 * RxJava io thread and unwraps the response body, and routeByState then hands it to ClassLauncher
 * according to its state. A failed request is logged and posts a HomeTabEvent. isAppForeground
 * tells bringAppToFront whether to relaunch the launcher task or restart the main screen.
 */
package com.evdanix.ssx.app_ssx.chat;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evdanix.ssx.app_ssx.api.KetangApiManager;
import com.evdanix.ssx.app_ssx.launch.ClassLauncher;
import com.evdanix.ssx.app_ssx.ui.main.SSXMainActivity;
import com.evdanix.ssx.lib_common.ssx.bean.KeTangHttpResult;
import com.evdanix.ssx.lib_common.ssx.bean.PubicClassBean;
import com.evdanix.ssx.lib_common.ssx.event.HomeTabEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class LiveUtils {

  /**
   * 根据直播课ID打开直播课
   *
   * @param context
   * @param liveId
   */
  public static void openLiveById(Context context, long liveId) {
    // Because of observeOn(io), routeByState and onLiveNotFound also run on an io thread, not the
    // main thread.
    KetangApiManager.getInstance().getApi()
        .getClassById(liveId)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .map(new Function<KeTangHttpResult<PubicClassBean>, PubicClassBean>() {
          @Override
          public PubicClassBean apply(KeTangHttpResult<PubicClassBean> liveDetail) throws Exception {
            return liveDetail.getResInfo();
          }
        })
        .subscribe(
            liveDetail -> routeByState(context, liveDetail),
            e -> onLiveNotFound(e)
        )
        .isDisposed();
  }

  /**
   * State 0 opens the course detail, 1 enters the live room and 2 opens the playback; any other
   * state does nothing.
   */
  private static void routeByState(Context context, PubicClassBean live) throws Exception {
    final int state = live.getStates();

    switch (state) {
      case 0:
        ClassLauncher.openCourseDetail(context, live);
        break;
      case 1:
        ClassLauncher.enterLive(context, live);
        break;
      case 2:
        ClassLauncher.enterPlayback(context, live);
        break;
    }
  }

  private static void onLiveNotFound(Throwable e) throws Exception {
    Log.d("LiveUtils", "未找到直播课");
    // Posts HomeTabEvent(1, 1) on the default bus, so its subscribers can react when the class
    // can't be loaded.
    EventBus.getDefault().post(new HomeTabEvent(1, 1));
  }

  /**
   * 判断应用是否位于前台
   * @param context 上下文
   * @return 前台返回 true
   */
  public static boolean isAppForeground(Context context) {
    ActivityManager am = (ActivityManager) context.getSystemService(
        Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
    // Only a process whose name equals this app's own process name and whose importance is
    // foreground counts.
    for (ActivityManager.RunningAppProcessInfo info : infos) {
      if ((info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) && info.processName.equals(
          context.getApplicationInfo().processName)) {
        return true;
      }
    }
    return false;
  }

  /**
   * 置顶应用到前台
   * @param context 上下文
   */
  public static void bringAppToFront(Context context) {
    // In the background, an intent for this package's launcher component with RESET_TASK_IF_NEEDED
    // brings the existing task forward. In the foreground, CLEAR_TOP removes any activities above
    // an existing SSXMainActivity in its task.
    if (!isAppForeground(context)) {
      Intent intent = new Intent(Intent.ACTION_MAIN);
      intent.addCategory(Intent.CATEGORY_LAUNCHER);
      ComponentName componentName = context.getPackageManager()
          .getLaunchIntentForPackage(context.getPackageName())
          .getComponent();
      intent.setComponent(componentName);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
      // 如果是服务里调用，必须加入new task标识
      context.startActivity(intent);
    } else {
      Intent intent = new Intent(context, SSXMainActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      context.startActivity(intent);
    }
  }
}
