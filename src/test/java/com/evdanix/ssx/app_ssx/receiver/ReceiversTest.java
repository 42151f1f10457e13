/*
 * Checks how pushes and the live SDK's broadcasts are handled once the app is running. A push is
 * handed to JPushInterface.deliver, which posts a notification; sending that notification's
 * content intent runs the app's routing, and the test then looks for the activity that was
 * started. Kept pushes live in the message store and the pop-up queue, which outlive a single
 * start, so keptPushPopUp delivers on one start and looks for the dialog on the next. The live
 * SDK's outside actions are sent as package-scoped broadcasts and checked by the screen, share or
 * toast they lead to.
 */
package com.evdanix.ssx.app_ssx.receiver;

import static com.evdanix.ssx.app_ssx.Screens.started;
import static com.evdanix.ssx.app_ssx.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.evdanix.duiba.luntan.forumhome.ForumHomeActivity;
import com.evdanix.live.LiveLauncher;
import com.evdanix.notice.model.JpushMessageEntity;
import com.evdanix.notice.utils.JpushDaoHelper;
import com.evdanix.puwmanager.PuwManagerHelper;
import com.evdanix.ssx.app_ssx.AppStart;
import com.evdanix.ssx.app_ssx.Screens;
import com.evdanix.ssx.app_ssx.ui.main.SSXMainActivity;
import com.evdanix.ssx.app_ssx.ui.web.WebMessageShowActivity;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.evdanix.ssx.robot_chat.RobotChatHelper;
import com.evdanix.tool_core.helper.IntentFactory;
import com.example.duia_customerService.CustomerServiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.xiaoneng.uiapi.Ntalker;
import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity;
import duia.duiaapp.login.ui.userlogin.register.view.RegisterActivity;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import pay.webview.PayWebActivity;
import standin.AppBackend;

/**
 * A push the JPush stand-in delivers is kept and, opened, routes by its type; a kept push is the main
 * screen's pop-up at the next start; the live SDK's outside actions reach sign-in, share and consult.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    @Rule public final AppBackend backend = new AppBackend();
    private ActivityController<Activity> main;
    /**
     * The application context, shared by delivery, the message store, tip flags and broadcasts.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Sku 1's mock and estimate tips were seen on an earlier start: they hold no push's pop-up back. */
    @Before
    public void tipsSeen() {
        AppInfoUtils.addShownMockTip(app, 3301);
        AppInfoUtils.addShownEstimateTip(app, 3401);
    }

    @After
    public void close() {
        // Only the main screen is held; the screens that pushes start are never built, so there is
        // nothing else to tear down.
        if (main != null) main.pause().stop().destroy();
    }

    /**
     * Builds a push's extras JSON with the title 消息 plus the id, which the kept message is checked
     * against; for example, push(502, "3", "901", "") gives a type-3 push whose content is 901.
     * The values are not escaped, so they must hold no quotes.
     */
    private static String push(int id, String type, String content, String image) {
        return "{\"id\":" + id + ",\"type\":\"" + type + "\",\"title\":\"消息" + id + "\",\"content\":\"" + content
                + "\",\"image\":\"" + image + "\",\"endTime\":0}";
    }

    /** The push arrives, then the user taps its notification. */
    private void open(String extras) throws PendingIntent.CanceledException {
        // deliver returns the id of the posted notification, which is looked up below.
        int id = JPushInterface.deliver(app, "会计从业", "点击查看", extras);
        AppStart.settle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending the notification's content intent acts as the user's tap and runs the app's
        // routing.
        shadowOf(nm).getNotification(id).contentIntent.send();
    }

    /** The push arrives, then the user taps its notification; returns the screen of that class it started. */
    private Intent tap(String extras, Class<?> screen) throws PendingIntent.CanceledException {
        open(extras);
        // A one-slot array carries the found intent out of the lambda.
        Intent[] found = new Intent[1];
        waitUntil("the push opens " + screen.getSimpleName(), () -> (found[0] = started(screen)) != null);
        return found[0];
    }

    @Test
    public void pushIsKeptAndItsNotificationRoutesByType() throws Exception {
        main = Screens.launch();
        // Type 2 opens its content as a web page.
        Intent web = tap(push(501, "2", "https://m.learnapp.example/news/501", ""), WebMessageShowActivity.class);
        assertEquals("https://m.learnapp.example/news/501", web.getStringExtra("htmlUrl"));
        // Type 3 carries a goods id and opens that goods page in the pay web view.
        String goods = tap(push(502, "3", "901", ""), PayWebActivity.class).getStringExtra("url");
        assertEquals(goods, true, goods.contains("c/901.html"));
        // The push is also kept in the message store under its id, with its type stored as a
        // number.
        JpushMessageEntity kept = JpushDaoHelper.getInstance().getJpushMessageDao(app).load(502L);
        assertEquals(3, kept.getType());
        assertEquals("消息502", kept.getTitle());
        assertEquals("901", kept.getTypeContent());
        // Type 8 names a page: SSXCommunity opens the forum home, and SSXFeedBack opens the
        // feedback page with showConsult set to false.
        tap(push(503, "8", "SSXCommunity", ""), ForumHomeActivity.class);
        assertEquals("the feedback page, without the consult", false,
                tap(push(509, "8", "SSXFeedBack", ""), IntentFactory.PageActivity.class).getBooleanExtra("showConsult", true));
        // SSXNewWelfare starts no activity but shows a dialog over the main screen, so open is
        // used here and the wait looks for the fragment instead.
        open(push(507, "8", "SSXNewWelfare", ""));
        waitUntil("the new-user welfare shows over the screen on top", () -> ((FragmentActivity) main.get())
                .getSupportFragmentManager().findFragmentByTag("NewRegisterBenefitsDialog") != null);
        // Type 5 opens the Xiaoneng chat.
        assertEquals("a consult push opens the Xiaoneng chat of sku 1's setting", "kf_1001_sku1",
                tap(push(508, "5", "", ""), Ntalker.ChatActivity.class).getStringExtra("settingId"));
        // Type 10 opens the live room of the class id given in its content.
        tap(push(504, "10", "8002", ""), LiveLauncher.LiveRoomActivity.class);
        assertEquals("class 8002 is live now", "8002", String.valueOf(LiveLauncher.getLastParams().classID));
        // A push of type live carries its room in its own fields; its window of 00:00 to 23:59
        // covers any test time, so the room opens.
        tap("{\"id\":505,\"type\":\"live\",\"ccRoomId\":\"cc-room-9\",\"operatorCompany\":\"1\",\"courseId\":\"8003\","
                + "\"className\":\"串讲\",\"startTime\":\"00:00\",\"endTime\":\"23:59\"}", LiveLauncher.LiveRoomActivity.class);
        assertEquals("a live-room push within its time", "cc-room-9", LiveLauncher.getLastParams().liveId);
        // The unknown type 99 falls back to the main screen.
        assertNotNull("a type the router does not know opens the main screen",
                tap(push(506, "99", "x", ""), SSXMainActivity.class));
    }

    /** A push kept on one start: the next start's pop-up (the message store and the pop-up queue outlive a test). */
    private DialogFragment keptPushPopUp(int id) {
        // Clearing the dialog's shown flag lets it be queued again, since the queue keeps state
        // from earlier tests.
        PuwManagerHelper.getInstance().setShown("JpushMessageDialog", false);
        main = Screens.launch();
        String picture = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
        // Type 16 with content 1 names chat entry 1; its image is given inline as a data URI.
        JPushInterface.deliver(app, "咨询", "老师在线", push(id, "16", "1", picture));
        AppStart.settle();
        // Ending this start leaves the push in the store for the next one.
        main.pause().stop().destroy();

        main = Screens.launch();
        FragmentActivity home = (FragmentActivity) main.get();
        // The chat entries are read before the pop-up is looked for, since the pop-up's message
        // opens entry 1.
        waitUntil("the chat entries are read", () -> RobotChatHelper.isUpStat(1));
        DialogFragment[] popUp = new DialogFragment[1];
        waitUntil("the kept push is shown", () ->
                (popUp[0] = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("JpushMessageDialog")) != null);
        return popUp[0];
    }

    @Test
    public void keptPushIsTheNextStartsPopUpAndOpensItsMessage() throws Exception {
        ((ViewGroup) keptPushPopUp(601).getView()).getChildAt(0).performClick();
        // Settling lets the click on the pop-up's first child route its message.
        AppStart.settle();
        Intent chat = started(CustomerServiceActivity.class);
        // entNumber 1 comes from the push's content, and opening it marks the message as shown in
        // the store.
        assertEquals("a type-16 push opens its chat entry", 1, chat.getIntExtra("entNumber", 0));
        assertEquals(true, JpushDaoHelper.getInstance().getJpushMessageDao(app).load(601L).getIsShow());
    }

    @Test
    public void keptPushPopUpThatTheScreenRecreatesCloses() {
        keptPushPopUp(602);
        // After the screen is recreated and settled, no fragment with the dialog's tag may remain.
        main.recreate();
        AppStart.settle();
        assertNull("no empty pop-up", ((FragmentActivity) main.get()).getSupportFragmentManager().findFragmentByTag("JpushMessageDialog"));
    }

    @Test
    public void liveSdkActionsReachSignInShareAndConsult() {
        main = Screens.launch();
        // Entry 1013 is the live room's consult entry; the consult action below needs it to have
        // been read.
        waitUntil("the chat entries are read", () -> RobotChatHelper.isUpStat(1013));
        Intent login = send("duia.living.outside.JUMP_LOGIN", LoginActivity.class);
        // The scheme bundle carries the live data's sku, the scene liveg_index and a position
        // built from r_, the broadcast's location and livingregister.
        Bundle scheme = login.getBundleExtra("scheme");
        assertEquals(LVDataTransfer.getInstance().getLvData().skuID, scheme.getInt("sku"));
        assertEquals("liveg_index", scheme.getString("scene"));
        assertEquals("r_直播底部_livingregister", scheme.getString("position"));
        // Builds the sign-in page to check that its first content child shows that routing as
        // text.
        TextView page = (TextView) ((ViewGroup) Robolectric.buildActivity(LoginActivity.class, login).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("the sign-in page shows the routing", "LoginActivity sku=" + scheme.getInt("sku")
                + " scene=liveg_index position=r_直播底部_livingregister", page.getText().toString());
        assertEquals("liveg_index", send("duia.living.outside.JUMP_REGISTER", RegisterActivity.class)
                .getBundleExtra("scheme").getString("scene"));

        // Share actions start no screen, so send returns null and the last share is read back
        // instead.
        send("duia.living.outside.SHARE_QQ", null);
        assertEquals(QQ.NAME, OnekeyShare.getLastPlatform());
        assertEquals("财经法规串讲", OnekeyShare.getLastShare().getTitle());
        send("duia.living.outside.SHARE_FRIENDCIRCLE", null);
        assertEquals(WechatMoments.NAME, OnekeyShare.getLastPlatform());
        // Sharing to Sina only shows a not-yet-available toast.
        send("duia.living.outside.SHARE_SINA", null);
        assertEquals("暂未开通", ShadowToast.getTextOfLatestToast());

        Intent consult = send("duia.living.outside.JUMP_CONSULTATION", CustomerServiceActivity.class);
        assertEquals("the live room's consult entry (scene code J)", 1013, consult.getIntExtra("entNumber", 0));
    }

    /** The live SDK's broadcast of an outside action, from the room at the bottom of a live class. */
    private Intent send(String action, Class<?> screen) {
        // Scoped to the app's package so only its own receivers get it; every action carries the
        // same location, title and url, which the sign-in and share checks read.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra("location", "直播底部")
                .putExtra("title", "财经法规串讲").putExtra("url", "https://m.learnapp.example/live/8002"));
        AppStart.settle();
        // A null class means the action starts no screen to look for.
        return screen == null ? null : started(screen);
    }
}
