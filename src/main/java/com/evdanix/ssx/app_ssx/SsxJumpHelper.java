/*
 * Static helpers that route app navigation. handlePushMessage dispatches a push message by its
 * type code to one of several targets: goods or book detail pages, a routed web message screen,
 * LiveUtils, MiniProgramLauncher, customer service, or the main activity. Type 8 is handed to
 * handleSsxAction, which branches on a fixed action string. When that branch needs a fragment
 * manager and the context is not an AppCompatActivity, it falls back to getTopActivity, which
 * reads the framework's private activity records by reflection. The consultation entry points
 * share sendConsultMessage, and openConsult chooses between it and CustomerServiceLauncher from an
 * online config value.
 */
package com.evdanix.ssx.app_ssx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdanix.duiba.luntan.forumhome.ForumHomeActivity;
import com.evdanix.notice.model.JpushMessageEntity;
import com.evdanix.onlineconfig.api.OnlineConfigManager;
import com.evdanix.puwmanager.PuwManagerHelper;
import com.evdanix.puwmanager.PuwPosition;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.ssx.app_ssx.chat.CustomerServiceLauncher;
import com.evdanix.ssx.app_ssx.chat.LiveUtils;
import com.evdanix.ssx.app_ssx.ui.advertising.AdvertisingBanner;
import com.evdanix.ssx.app_ssx.ui.dialog.NewRegisterBenefitsDialog;
import com.evdanix.ssx.app_ssx.ui.main.SSXMainActivity;
import com.evdanix.ssx.lib_common.ssx.SsxFeedbackLauncher;
import com.evdanix.ssx.lib_common.ssx.event.SsxRefreshEvent;
import com.evdanix.ssx.lib_common.ssx.event.HomeTabEvent;
import com.evdanix.ssx.lib_common.ssx.bean.BigMainBean;
import com.evdanix.ssx.lib_common.ssx.AppInfo;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.evdanix.ssx.lib_common.utils.BigMainInfoManager;
import com.evdanix.ssx.lib_common.utils.NetworkUtils;
import com.evdanix.ssx.lib_common.wxapi.MiniProgramLauncher;
import com.lidroid.xutils.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import pay.clientZfb.JumpTarget;
import pay.freelogin.WapJumpUtils;

public class SsxJumpHelper {
    /**
     * 跳转到商品详情页
     */
    public static void jumpGoodsDetail(Context context, String id, JumpTarget.Item item) {
        // item must be non-null; only its type is forwarded, as the third argument beside the id.
        WapJumpUtils.jumpToGoodsDetail(context, id, item.getType());
    }

    /**
     * 跳转到图书详情
     *
     * @param context 上下文
     * @param id      图书id
     * @param item    原始bean
     */
    public static void jumpBookDetail(Context context, String id, JumpTarget.Item item) {
        // As in jumpGoodsDetail, a null item throws here, and only item.getType() reaches
        // WapJumpUtils.
        WapJumpUtils.jumpToBookDetail(context, id, item.getType());
    }

    /**
     * 处理推送消息
     */
    public static void handlePushMessage(Context context, JpushMessageEntity message, String resource) {
        try {
            int sku = message.getSku();

            String content = message.getTypeContent();
            // The type is turned into a string so every branch below compares strings; for
            // example, a type of 3 gives "3" and selects the goods branch.
            String typeInt = "" + message.getType();
            String title = message.getTitle();
            String imgurl = message.getImage();
            // htmlID is a long, but the web branches pass it with withInt, so the (int) cast
            // truncates values outside the int range.
            long htmlID = message.getId();
            // 拼团消息
            if ("pin_tuan_1".equals(typeInt) || "pin_tuan_2".equals(typeInt) ||
                    "pin_tuan_3".equals(typeInt) || "pin_tuan_4".equals(typeInt) ||
                    "pin_tuan_5".equals(typeInt)) {
                // NEW_TASK lets a non-activity context start the activity; CLEAR_TOP reuses an
                // existing SSXMainActivity and finishes activities above it instead of stacking a
                // new copy.
                Intent intent = new Intent(context, SSXMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
            //商品详情跳转
            else if ("3".equals(typeInt)) {
                //商品
                if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(content.trim())) {
                    WapJumpUtils.jumpToGoodsDetail(context, content, resource);
                }
            } else if ("4".equals(typeInt)) {
                //升级
                if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(content.trim())) {
                    // The content only gates the check; the upgrade check itself receives the sku
                    // id from AppInfoUtils, turned into a string.
                    AppInfo.checkUpgrade(context, "" + AppInfoUtils.getSkuId(context));
                }
            } else if ("1".equals(typeInt)) {//webview
                // Both web branches navigate through ARouter without a context. Type 1 passes no
                // htmlUrl, while type 2 passes the content as htmlUrl.
                ARouter.getInstance().build("/ssx/web/WebMessageShowActivity")
                        .withString("title", title)
                        .withInt("htmlID", (int) htmlID)
                        .withInt("sku", sku)
                        .withString("imgurl", imgurl)
                        .withString("msgType", typeInt)
                        .withBoolean("showConsult", true)
                        .navigation();
            } else if ("2".equals(typeInt)) { //url
                ARouter.getInstance().build("/ssx/web/WebMessageShowActivity")
                        .withString("title", title)
                        .withInt("htmlID", (int) htmlID)
                        .withString("htmlUrl", content)
                        .withInt("sku", sku)
                        .withBoolean("showConsult", true)
                        .withString("imgurl", imgurl)
                        .withString("msgType", typeInt)
                        .navigation();
            } else if ("5".equals(typeInt)) {//小能
                // The preload runs before sendConsultMessage, which gets "other" as resource and
                // "c_xn_message" as content.
                com.evdanix.xn.XnHelper.getInstance()
                        .preload(context, AppInfoUtils.getSkuId(context));
                sendConsultMessage(context, "other", "c_xn_message");
            } else if ("6".equals(typeInt)) {//图书详情跳转
                WapJumpUtils.jumpToBookDetail(context, content, "other");
            } else if ("8".equals(typeInt)) {
                // Type 8 carries an action keyword in its content; handleSsxAction lists the
                // accepted values.
                handleSsxAction(context, content);
            } else if ("7".equals(typeInt)) {
                MiniProgramLauncher.open(context, message.getOriginalId(), message.getTypeContent());
            } else if (typeInt.equals("10")){
                // Non-numeric content makes Long.parseLong throw; the outer catch logs it and
                // nothing is opened.
                LiveUtils.openLiveById(context, Long.parseLong(message.getTypeContent()));
            } else if (typeInt.equals("12")){
                // Unlike the other branches, this one uses typeContent2, passes the literal 12 and
                // hands over no context.
                AdvertisingBanner.openWebMessage(String.valueOf(message.getId()), message.getTypeContent2(), message.getOriginalId(), 12, message.getTitle());
            } else if (typeInt.equals("16")){
                String typeContent = message.getTypeContent();
                // This parse has its own catch, so bad content is printed and nothing else
                // happens.
                try {
                    CustomerServiceLauncher.startCustomerService(context, Integer.parseInt(typeContent), "c_xn_message", "other");
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
            }
            else {//default 跳转到tap首页
                // Any unlisted type string, including "null" from a null type, lands on the main
                // activity with the same flags as the first branch.
                Intent i = new Intent(context, SSXMainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
        } catch (Exception e) {
            // Every exception from the branches above ends here and is only logged, so a bad push
            // does not propagate to the caller.
            LogUtils.e("Unexpected: extras is not a valid json",
                    e);
        }
    }

    /**
     * 处理ssx推送跳转
     */
    public static void handleSsxAction(Context context, String content) {
        // content must not be null, because equals is called on it. Through handlePushMessage, a
        // NullPointerException is absorbed by that method's catch, but other callers would receive
        // it. A value that matches no branch does nothing.
        if (content.equals("SSXFeedBack")) {
            // Without a connection, a short toast is shown instead of opening feedback.
            if (NetworkUtils.isConnected(context)) {
                SsxFeedbackLauncher.getInstance()
                        .open(context, false);
            } else {
                Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        } else if (content.equals("SSSLivingList")) {
            //选择精选tab
            EventBus.getDefault()
                    .post(new HomeTabEvent(1, 1));
            //刷新精选数据
            EventBus.getDefault()
                    .postSticky(new SsxRefreshEvent());
        } else if (content.equals("SSXTK")) {
            QbankTransferHelper.toHomePage();
        } else if (content.equals("SSXCommunity")) {
            //duiba跳转
            Intent forum = new Intent(context, ForumHomeActivity.class);
            if (!(context instanceof Activity)) {
                // A push opens it from the receiver's context, which has no task of its own.
                forum.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(forum);
        } else if (content.equals("SSXNewWelfare")){
            // fragmentManager stays null unless an AppCompatActivity is given or found; in that
            // case the dialog is skipped without notice.
            FragmentManager fragmentManager = null;
            if(context instanceof AppCompatActivity) {
                fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
            }else {
                // For a non-activity context, such as one from a push, the unpaused activity is
                // looked up by reflection instead.
                Activity act = getTopActivity();
                if(act instanceof FragmentActivity) {
                    fragmentManager = ((FragmentActivity)act).getSupportFragmentManager();
                }
            }
            if(fragmentManager != null) {
                PuwManagerHelper.getInstance().show(fragmentManager, new NewRegisterBenefitsDialog(),
                        NewRegisterBenefitsDialog.class.getSimpleName(), 1000, PuwPosition.Type.ANY_WHERE);
            }
        }
    }

    /**
     * Reads ActivityThread.currentActivityThread() and its private mActivities map by reflection.
     * It returns the activity of the first record whose private paused flag is false, in the map's
     * iteration order. It returns null if every record is paused, or if a reflective lookup fails
     * with one of the caught exceptions, which are only printed.
     */
    public static Activity getTopActivity() {
        Class activityThreadClass = null;
        try {
            activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread")
                    .invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    return activity;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 发送咨询消息
     */
    public static void sendConsultMessage(Context context, String resource, String content) {
        // When no BigMainBean is available, an empty string is passed in place of getXiaoneng(),
        // together with the calling context's simple class name.
        BigMainBean bigMainBean = BigMainInfoManager.getInstance()
                .getBigMainBean(context);
        AppInfo.openXiaoNeng(context, bigMainBean != null ? bigMainBean.getXiaoneng() : "",
                context.getClass()
                        .getSimpleName(), resource, content);
    }

    /**
     * Preloads XnHelper for the app's sku, then picks the consult path from the online config key
     * learning_consultant. "1" goes through sendConsultMessage with type as resource. "2", which
     * is also used when the key is empty or missing, starts CustomerServiceLauncher with sku and
     * title. Any other value does nothing after the preload.
     */
    public static void openConsult(Context context, String type, String consultContent, int sku,
                                   String title) {
        //预热
        com.evdanix.xn.XnHelper.getInstance()
                .preload(context, AppInfoUtils.getSkuId(context));
        String firstCon = OnlineConfigManager.getInstance()
                .getConfig(context, "learning_consultant");
        if (TextUtils.isEmpty(firstCon)) {
            firstCon = "2";
        }
        if ("1".equals(firstCon)) {
            sendConsultMessage(context, type, consultContent);
        }
        if ("2".equals(firstCon)) {
            CustomerServiceLauncher.startCustomerService(context, sku, title, type);
        }
    }
}
