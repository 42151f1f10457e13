/*
 * Groups static helpers for the recruitment screens: timestamps and flags kept through SpUtils,
 * screen height, login-free web URLs for several page types, opening the job push page in
 * PayWebActivity, fetching share content before a job is shared, and building and encoding picture
 * URLs. Most helpers reach the application through AppContextHolder and the pay module through
 * PayCreater's singleton, so both must be set up before these helpers are called. The 24-hour and
 * monthly show checks pair with their setters, which store the current time under keys built from
 * a fixed prefix and the banji argument.
 */
package com.evdanix.recruit.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.evdanix.library.sp.SpUtils;
import com.evdanix.recruit.RecruitHelper;
import com.evdanix.recruit.api.ReuseRecruitApi;
import com.evdanix.recruit.api.ShareCallBack;
import com.evdanix.tool_core.helper.AppContextHolder;
import com.evdanix.tool_core.helper.TimeHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.utils.ImageUrlHelper;
import com.evdanix.user.UserHelper;

import io.reactivex.disposables.Disposable;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLEncoder;

import pay.clientZfb.paypost.ShareContentEntity;
import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.CommonUtils;
import pay.freelogin.NewWapLoginUrlUtil;
import pay.freelogin.WapLoginFree;
import pay.webview.PayWebActivity;

public class RecruitUtils {

    public static final String JOB_RECOMMEND_FORMAT = "yyyy年MM月dd日";

    public static final String POS_R_R_JYLBYZCWZ_JOBREGISTER = "r_jylbyzcwz_jobregister";
    public static final String POS_R_JYLBYZC_JOBREGISTER = "r_jygyzc_jobregister";
    public static final String POS_R_ZWXQYZCWZ_JOBREGISTER = "r_zwxqyzcwz_jobregister";
    public static final String STRIP_FLAG = "#@LG@#";

    public static final String SCENE_JOB_INDEX = "job_index";
    /**
     * RECRUIT_SP_KEY_BASE is used as a whole key for the resume-sent flag, while BANJI_SP_KEY_BASE
     * prefixes per-banji keys such as "banji_fast_recruit_" followed by the banji value.
     */
    private final static String RECRUIT_SP_KEY_BASE = "recruit_";
    private final static String BANJI_SP_KEY_BASE = "banji_";
    private static final String DUIA_SHARE_COMMON = "duia_share_common";
    private static final int OS = 0;

    /**
     * 记录的时间是否与当前时间是同一天
     */
    public static boolean getFastRecruit24hIsShow(String banji) {
        // A missing key reads as 0L; the result is true only when DateUtils.getDayStart gives the
        // same value for the stored time and the current time.
        long sp = SpUtils.getLong(AppContextHolder.getContext(), DUIA_SHARE_COMMON, BANJI_SP_KEY_BASE + "fast_recruit_" + banji, 0L);
        if (DateUtils.getDayStart(TimeHelper.getCurrentTime()) == DateUtils.getDayStart(sp)) {
            return true;
        } else {
            return false;
        }
    }

    public static void setFastRecruit24hIsShow(String banji) {
        SpUtils.putLong(AppContextHolder.getContext(), DUIA_SHARE_COMMON, BANJI_SP_KEY_BASE + "fast_recruit_" + banji, TimeHelper.getCurrentTime());
    }

    public static void setFastRecruitMonthIsShow(String banji) {
        SpUtils.putLong(AppContextHolder.getContext(), DUIA_SHARE_COMMON, BANJI_SP_KEY_BASE + "fast_recruit_month_" + banji, TimeHelper.getCurrentTime());
    }

    public static boolean getFastRecruitMonthIsShow(String banji) {
        long sp = SpUtils.getLong(AppContextHolder.getContext(), DUIA_SHARE_COMMON, BANJI_SP_KEY_BASE + "fast_recruit_month_" + banji, 0L);
        // The 30-day span is 2,592,000,000 ms, which exceeds the int range, so 30L keeps the
        // multiplication in long arithmetic; the result is true once the current day start reaches
        // the stored day start plus that span.
        if (DateUtils.getDayStart(TimeHelper.getCurrentTime()) >=
                DateUtils.getDayStart(sp) + 30L * 24 * 60 * 60 * 1000) {
            return true;
        } else {
            return false;
        }
    }

    public static int getScreenHeight() {
        WindowManager windowManager = (WindowManager) AppContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager, the height from the display metrics is used instead.
        if (windowManager == null) {
            return AppContextHolder.getContext().getResources().getDisplayMetrics().heightPixels;
        } else {
            int screenHeight;
            Point point = new Point();
            // From API 17 getRealSize includes system decorations such as the navigation bar;
            // getSize on older versions leaves them out.
            if (Build.VERSION.SDK_INT >= 17) {
                windowManager.getDefaultDisplay().getRealSize(point);
            } else {
                windowManager.getDefaultDisplay().getSize(point);
            }
            screenHeight = point.y;
            return screenHeight;
        }
    }


    public static void setResumeSentState(boolean isSent) {
        // A single global flag under one fixed key, not split by banji.
        SpUtils.putBoolean(AppContextHolder.getContext(), DUIA_SHARE_COMMON, RECRUIT_SP_KEY_BASE, isSent);
    }

    public static boolean getResumeSentState() {
        return SpUtils.getBoolean(AppContextHolder.getContext(), DUIA_SHARE_COMMON, RECRUIT_SP_KEY_BASE, false);
    }


    public static String jumpToResumeCase() {
        // Each URL helper sets appType from PayCreater plus its page-specific fields, then asks
        // NewWapLoginUrlUtil for the URL of the given page code.
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        return NewWapLoginUrlUtil.getWapUrl("29", wapLoginFree);
    }

    //简历预览页

    public static String getResumePreviewUrl() {
        WapLoginFree wapLoginFree = new WapLoginFree();
        // Appending to an empty string turns the user id into text.
        wapLoginFree.setUserId(UserHelper.getUserId() + "");
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        return NewWapLoginUrlUtil.getWapUrl("28", wapLoginFree);
    }

    //职位详情页

    public static String jumpToJobDetail(String saId) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        wapLoginFree.setSaId(saId);
        return NewWapLoginUrlUtil.getWapUrl("35", wapLoginFree);
    }

    //公司详情页

    public static String jumpToFirmDetail(String cId) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setCid(cId);
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        return NewWapLoginUrlUtil.getWapUrl("34", wapLoginFree);
    }


    //跳转职位推荐页
    public static void jumpToPositionPush(Context context, int feedback, int msgId) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setFeedback(feedback);
        wapLoginFree.setMsgId(msgId);
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        String url = NewWapLoginUrlUtil.getWapUrl("48", wapLoginFree);
        Intent intent = new Intent(context, PayWebActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("urlType", "48");
        intent.putExtra("url", url);

        // The page opens only when the device id from the pay callback passes
        // CommonUtils.checkString; otherwise a toast asks the user to grant the permission to read
        // phone device information.
        if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 展示职位
     */
    public static void showZhiweiContent(final Context context, final int id, final String mName,
                                         final String mCompanyName, final String city, final String number, final ShareCallBack callBack) {
        // callBack must be non-null here, because showShareLoading is called on it before the
        // request starts.
        callBack.showShareLoading();
        // The share result goes to RecruitHelper's callback rather than to callBack, which only
        // receives the loading state and the subscription.
        ReuseRecruitApi.getShareContent(RecruitHelper.getInstance().getZwShareId(), new BaseObserver<ShareContentEntity>() {
            @Override
            protected void onSuccess(ShareContentEntity shareContentEntity) {
                if (callBack == null)
                    return;
                callBack.hideShareLoading();
                // Sharing needs the fetched content plus a non-empty job name and company name;
                // otherwise shareZhiweiError is reported with id and mName.
                if (shareContentEntity != null && !TextUtils.isEmpty(mName) && !TextUtils.isEmpty(mCompanyName)) {
                    RecruitHelper.getInstance().getCallBack().shareZhiwei(shareContentEntity, id, mName, mCompanyName, city, number);
                } else {
                    RecruitHelper.getInstance().getCallBack().shareZhiweiError(id, mName);
                }
            }

            @Override
            protected void onException(BaseModel baseModel) {
                super.onException(baseModel);
                if (callBack == null)
                    return;
                callBack.hideShareLoading();
                RecruitHelper.getInstance().getCallBack().shareZhiweiError(id, mName);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (callBack == null)
                    return;
                callBack.hideShareLoading();
                RecruitHelper.getInstance().getCallBack().shareZhiweiError(id, mName);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (callBack == null) {
                    d.dispose();
                    return;
                }
                // Handing the Disposable to callBack lets the caller dispose of the pending
                // request.
                callBack.onShareSubscribe(d);
            }
        });
    }

    /**
     * 获取图片地址
     */
    public static String getPicUrl(String pictureUrl, String baseUrlTemp) {
        if (TextUtils.isEmpty(pictureUrl)) {
            return "";
        }
        // Paths containing neither "http" nor "Http" are treated as relative: baseUrlTemp, then a
        // slash if the path lacks one, then the path, e.g. "host" and "img/x.png" give
        // "host/img/x.png" before encoding.
        if (!pictureUrl.contains("http") && !pictureUrl.contains("Http")) {
            StringBuffer pictureUrlBuffer = new StringBuffer();
            pictureUrlBuffer.append(baseUrlTemp);
            if (!pictureUrl.startsWith("/")) {
                pictureUrlBuffer.append("/");
            }
            pictureUrlBuffer.append(pictureUrl);
            return getStringReplaceCN(pictureUrlBuffer.toString());
        } else {
            return getStringReplaceCN(pictureUrl);
        }
    }

    /**
     * This overload has no base URL; it delegates to ImageUrlHelper and skips the encoding step
     * above.
     */
    public static String getPicUrl(String pictureUrl) {
        return ImageUrlHelper.getImageUrl(pictureUrl);
    }

    /**
     * URL-encodes the whole string as UTF-8, then turns '+' into %20 and restores ':' and '/',
     * e.g. "a b/c中" becomes "a%20b/c%E4%B8%AD"; other reserved characters such as '?' and '=' stay
     * encoded, and an exception yields the empty string.
     */
    private static String getStringReplaceCN(String str) {
        String desStr = "";
        try {
            desStr = URLEncoder.encode(str, "utf-8");
            desStr = desStr.replaceAll("\\+", "%20");
            desStr = desStr.replaceAll("%3A", ":");
            desStr = desStr.replaceAll("%2F", "/");
        } catch (Exception e) {
        }

        return desStr;
    }

    public static Bitmap getLoacalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            try {
                // decodeStream returns null when the data cannot be decoded; the stream is closed
                // either way, and a missing file also yields null.
                return BitmapFactory.decodeStream(fis);  //把流转化为Bitmap图片
            } finally {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
