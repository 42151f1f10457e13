package com.evdanix.ssx.app_ssx;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.evdanix.common.DeviceHelper;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.ssx.lib_common.ssx.AppInfo;
import com.evdanix.ssx.lib_common.ssx.event.BookPaySuccessEvent;
import com.evdanix.ssx.lib_common.ssx.event.HomeTabEvent;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.evdanix.ssx.lib_common.wxapi.MiniProgramLauncher;

import org.greenrobot.eventbus.EventBus;

import pay.clientZfb.paypost.creater.PayCallback;
import pay.clientZfb.paypost.creater.PayCreater;
import pay.clientZfb.paypost.creater.WapUserInfo;
import pay.freelogin.WapJumpUtils;
import pay.util.ToastUtils;

/**
 * This app's side of the pay pages: the user the pages are opened for, and the app screens a page
 * jumps to. The pay page carries the user as a cookie, so the pages NewWapLoginUrlUtil lists are built
 * locally; the others get the free-login URL. What the app has no screen for is answered as the pay
 * pages answer it ("暂不支持使用").
 */
public class SsxPayCallback implements PayCallback {

    private final Context context;

    public SsxPayCallback(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean openCookie() {
        return true;
    }

    @Override
    public WapUserInfo getWapUserInfo() {
        return new WapUserInfo(AppInfo.getUserId(), DeviceHelper.getDeviceId());
    }

    /** The bought class is listed on the courses tab. */
    @Override
    public void jumpToClass(Bundle bundle) {
        EventBus.getDefault().post(new HomeTabEvent(1, 0));
    }

    @Override
    public void jumpToClassList(int from) {
        EventBus.getDefault().post(new HomeTabEvent(1, 0));
    }

    @Override
    public void operateBookSuccess(Bundle bundle) {
        EventBus.getDefault().post(new BookPaySuccessEvent());
    }

    @Override
    public void js_jumpToGoodsDetail(String goodsId) {
        WapJumpUtils.jumpToGoodsDetail(context, goodsId, "other");
    }

    @Override
    public void jumpToPingjia(String url) {
        AppInfo.openUrl(context, url);
    }

    @Override
    public void jumpToInsurance(String url) {
        AppInfo.openUrl(context, url);
    }

    @Override
    public void jumpToLogin(Activity activity, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
        AppInfo.goLogin(activity, AppInfoUtils.getSku(activity), "other", "other");
    }

    @Override
    public void jsToDayPractice(Activity activity) {
        QbankTransferHelper.toHomePage();
    }

    /** The page's consult: the chat entry its site names, from the scene the page was opened from. */
    @Override
    public void SJJ_showDialog(Activity activity, String site, int courseType) {
        SsxJumpHelper.openConsult(activity, PayCreater.getInstance().getScene(), "other", Integer.parseInt(site), "other");
    }

    @Override
    public void js_jumpToGoodsList(String classTypeId) {
        ToastUtils.show("暂不支持使用");
    }

    /** The page names a page of the app's mini program. */
    @Override
    public void jumpToWxMiniProject(String params) {
        MiniProgramLauncher.open(context, "YOUR_MINI_PROGRAM_ID", params);
    }

    @Override
    public void jumpToIntegralCenter(Activity activity) {
        ToastUtils.show("暂不支持使用");
    }

    @Override
    public void jsToBookOrderList(Activity activity) {
        ToastUtils.show("暂不支持使用");
    }

    /** A statistics hook of the book pay page; this app counts nothing there. */
    @Override
    public void onClickBookGoodsConfirmPayBtn() {
    }

    /** The class page's course type and buy status; no screen of this app shows them. */
    @Override
    public void notifyClassCourseType(String classCourseType, String buyStatus) {
    }
}
