/*
 * Drives the consult flows end to end under Robolectric against the back end the AppBackend rule
 * serves, whose JSON state the tests both seed and read back. Each test launches the main screen
 * through Screens and waits for the chat entries and the online config. It then taps a consult
 * entry and builds the chat activity from the intent that was started, because Robolectric records
 * started activities rather than running them. The helpers lay RecyclerViews out at fixed sizes so
 * their view holders exist, and poll with waitUntil until rows, options or CRM records appear.
 * After each test, close signs the user out and tears down whichever screens were opened.
 */
package com.evdanix.ssx.app_ssx.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.evdanix.ssx.app_ssx.Screens.started;
import static com.evdanix.ssx.app_ssx.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.common.AppConfig;
import com.evdanix.ssx.app_ssx.AppStart;
import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.app_ssx.Screens;
import com.evdanix.onlineconfig.core.OnlineConfigManager;
import com.evdanix.ssx.robot_chat.RobotChatHelper;
import com.example.duia_customerService.CustomerServiceActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import cn.xiaoneng.uiapi.Ntalker;
import duia.duiaapp.login.core.helper.UserHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity;
import standin.AppBackend;
import standin.StandInBackend;
import unnamed.ChatbotApiProvider;

/**
 * The consult entries open the robot chat when its entry is deployed on the back end; the chat runs its
 * script, asks for sign-in, then shows the teacher's WeChat card and records the chosen options at the CRM.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultTest {
    /**
     * The rule holds the back end's state for each test. Its chatbot object is where WeChat
     * requests and consultations land, and tests edit it before launching to change what the chat
     * is served.
     */
    @Rule public final AppBackend backend = new AppBackend();
    /**
     * Kept as fields so close can tear them down; each stays null when a test never opens that
     * screen.
     */
    private ActivityController<Activity> main;
    private ActivityController<CustomerServiceActivity> chat;

    @After
    public void close() {
        // Signing out keeps the user that signIn set on the shared login helper from reaching the
        // next test, which may need a signed-out user.
        UserHelper.getInstance().logout();
        // The chat is torn down before the main screen it was opened from, the reverse of the
        // order they were built.
        if (chat != null) chat.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
    }

    /**
     * Puts a user straight into the login helper instead of going through the sign-in screen; the
     * mobile set here is the one later checked in the WeChat request.
     */
    private static void signIn() {
        UserInfoEntity user = new UserInfoEntity();
        user.id = 1001;
        user.mobile = "13800000001";
        UserHelper.getInstance().setUserInfo(user);
    }

    /** Launches the app with the chat entries and the online config read from the back end. */
    private Activity launch() {
        main = Screens.launch();
        // Both conditions are needed. Entry 1 being deployed decides whether the consult icon
        // opens the robot chat, and the chat's title comes from the online config, so a tap before
        // either has arrived would take another path.
        waitUntil("the chat entries and the online config are read from the back end", () -> RobotChatHelper.isUpStat(1)
                && !OnlineConfigManager.getInstance().getConfig(main.get(), "customer_service_title").isEmpty());
        return main.get();
    }

    /** Launches the app and taps Home's consult icon; returns the chat screen it opened, or null. */
    private CustomerServiceActivity consultFromHome() {
        launch().findViewById(R.id.ssx_home_iv_nav_xn).performClick();
        AppStart.settle();
        // A null result means the tap started no chat screen, which the caller reports as the
        // entry not being deployed.
        Intent intent = started(CustomerServiceActivity.class);
        if (intent == null) return null;
        // setup takes the activity through create, start and resume, so the chat begins its script
        // as soon as it is built.
        chat = Robolectric.buildActivity(CustomerServiceActivity.class, intent).setup();
        return chat.get();
    }

    /** The home banner's pages, once its three ads have come. */
    private static RecyclerView banner(Activity home, String ads) {
        RecyclerView feed = home.findViewById(R.id.ssx_rv_home_content);
        // Measures and lays out the home feed at a fixed 1080-pixel width with a tall AT_MOST
        // height so every section, the banner among them, gets a bound view; without this layout
        // pass findViewById could not reach views inside the feed's rows.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        feed.layout(0, 0, 1080, feed.getMeasuredHeight());
        // The banner's first child is taken to be its inner RecyclerView of pages.
        RecyclerView pages = (RecyclerView) ((ViewGroup) feed.findViewById(R.id.ssx_home_banner)).getChildAt(0);
        // Polls until the pages adapter holds three items; ads is the text waitUntil is given to
        // describe what it waits for.
        waitUntil(ads, () -> pages.getAdapter().getItemCount() == 3);
        return pages;
    }

    private static View page(RecyclerView pages, int position) {
        // Scrolling alone does not bind the page; the measure and layout at 1080 by 400 that
        // follow create its holder, and without them findViewHolderForAdapterPosition would return
        // null.
        pages.scrollToPosition(position);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 400);
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView rows(Activity chat) {
        RecyclerView list = chat.findViewById(com.example.duia_customerService.R.id.main_recyclerview);
        // The list is laid out 40000 pixels tall so that every row of these short chats has a
        // bound holder and can be reached by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 40000);
        return list;
    }

    /** Waits for a chat row of that type (the last one) and returns its view. */
    private static View row(Activity chat, int type) {
        // Scans from the newest end and stops at the first row of the type, so the wait ends as
        // soon as one exists.
        waitUntil("a chat row of type " + type, () -> {
            RecyclerView.Adapter<?> a = rows(chat).getAdapter();
            for (int i = a.getItemCount() - 1; i >= 0; i--) if (a.getItemViewType(i) == type) return true;
            return false;
        });
        // The list is laid out again, since rows may have been added after the wait's last check.
        RecyclerView list = rows(chat);
        // The loop has no end test of its own: the wait above ensures a row of this type exists,
        // so the loop stops at the newest one.
        for (int i = list.getAdapter().getItemCount() - 1; ; i--) {
            if (list.getAdapter().getItemViewType(i) == type) return list.findViewHolderForAdapterPosition(i).itemView;
        }
    }

    /** Whether a teacher's message of the chat reads text. */
    private static boolean shows(Activity chat, String text) {
        RecyclerView list = rows(chat);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            // A position with no bound holder, or a row with no teacher_text view, is skipped, so
            // only teacher messages are matched, and only when their whole text is equal.
            TextView v = h == null ? null : h.itemView.findViewById(com.example.duia_customerService.R.id.teacher_text);
            if (v != null && text.contentEquals(v.getText())) return true;
        }
        return false;
    }

    private static void tapOption(Activity chat, String title) {
        // Options are looked up only in the newest row of type 11, so options from earlier
        // questions cannot be tapped.
        RecyclerView options = row(chat, 11).findViewById(com.example.duia_customerService.R.id.tv_recyclerview);
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1080, 2000);
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView tv = options.getChildAt(i).findViewById(com.example.duia_customerService.R.id.tv);
            // Matches the option by its label text, then clicks the option's cl view rather than
            // the label.
            if (title.equals(tv.getText().toString())) {
                options.getChildAt(i).findViewById(com.example.duia_customerService.R.id.cl).performClick();
                return;
            }
        }
        // Fails with the option's title named, instead of leaving a later wait to time out.
        throw new AssertionError("no option " + title);
    }

    private JsonObject chatbot() {
        // Reads the live JSON state, so each call sees what requests have added since the last
        // one.
        return backend.state.getAsJsonObject("chatbot");
    }

    /** The CRM's record of the chosen options, the i-th sent; waits for it. */
    private JsonObject consultation(int i) {
        // i is zero-based: consultation(1) waits until at least two records exist.
        waitUntil("the chosen options are recorded at the CRM", () -> chatbot().getAsJsonArray("consultations").size() > i);
        return chatbot().getAsJsonArray("consultations").get(i).getAsJsonObject();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeConsultChatsThenShowsTheTeachersWeChatAndTheStudyMiniProgram() throws Exception {
        // Signed in first, so choosing an option goes straight to the card instead of to sign-in,
        // as the banner test shows for a signed-out user.
        signIn();
        CustomerServiceActivity screen = consultFromHome();
        assertNotNull("entry 1 is deployed: Home's consult icon opens the robot chat", screen);
        assertEquals("the title of the online config", "在线咨询",
                ((TextView) screen.findViewById(com.example.duia_customerService.R.id.tv_title)).getText().toString());
        waitUntil("the greeting", () -> shows(screen, "你好，我是备考小助手，想了解什么？"));

        tapOption(screen, "联系老师");
        // Row type 24 is the teacher's card; its fields fill in only once the back end answers,
        // hence the wait on tv4.
        View card = row(screen, 24);
        waitUntil("sku 1's sales person", () -> text(card, com.example.duia_customerService.R.id.tv4).equals("kj_teacher_wang"));
        assertEquals("4000000001", text(card, com.example.duia_customerService.R.id.tv2));
        assertEquals("添加老师微信，领取备考资料", text(card, com.example.duia_customerService.R.id.tv1));
        // The first WeChat request must carry the signed-in user's mobile and the position code of
        // Home's consult icon.
        JsonObject asked = chatbot().getAsJsonArray("wechatRequests").get(0).getAsJsonObject();
        assertEquals("13800000001", asked.get("mobile").getAsString());
        assertEquals("c_rt_consult", asked.get("position").getAsString());
        // Choosing that option is recorded at the CRM as option 102 of chat 4101.
        assertEquals("102", consultation(0).get("optionIds").getAsString());
        assertEquals("4101", consultation(0).get("chatId").getAsString());

        // tv3 dials the card's number: the next started activity must be a dial intent for it.
        card.findViewById(com.example.duia_customerService.R.id.tv3).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000001", dial.getDataString());
        card.findViewById(com.example.duia_customerService.R.id.tv5).performClick();
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        waitUntil("the WeChat id is copied", clip::hasPrimaryClip);
        assertEquals("kj_teacher_wang", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // tv5 copies the WeChat id and opens WeChat. The loop drains every started activity until
        // one belongs to the WeChat app's package, since other starts may come first.
        waitUntil("WeChat is opened", () -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && "com.tencent.mm".equals(i.getComponent().getPackageName())) return true;
            }
            return false;
        });

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);      // the phone's storage, where the save writes
        // The save goes into a ZoomImage folder of external storage, where the test finds its
        // file.
        File gallery = new File(Environment.getExternalStorageDirectory(), "ZoomImage");
        View save = card.findViewById(com.example.duia_customerService.R.id.tv7);
        // The tap is repeated inside the wait because a tap before the QR picture has loaded saves
        // nothing; the first file that appears is then taken as the saved one.
        waitUntil("the QR picture is saved (a tap before it has come saves nothing)", () -> {
            save.performClick();
            return gallery.list() != null && gallery.list().length > 0;
        });
        File saved = gallery.listFiles()[0];
        assertEquals("已保存到本地相册", ShadowToast.getTextOfLatestToast());
        // The newest broadcast must be a media-scan request for exactly that file, so the gallery
        // lists it.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("the gallery is told", Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.get(sent.size() - 1).getAction());
        assertEquals(Uri.fromFile(saved), sent.get(sent.size() - 1).getData());
        // Reads the saved file back into pixels and decodes it with ZXing, checking that the
        // picture holds the sales person's WeChat id and is not just any image.
        Bitmap qr = BitmapFactory.decodeFile(saved.getPath());
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("the sales person's QR", "kj_teacher_wang", new QRCodeReader().decode(new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        tapOption(screen, "学习小程序");
        // The install-WeChat toast is the sign that the mini-program option ran; it is recorded at
        // the CRM as option 103.
        waitUntil("the study mini program is asked of WeChat", () -> "请先安装微信！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("103", consultation(1).get("optionIds").getAsString());

        View bar = screen.findViewById(com.example.duia_customerService.R.id.cl_bottom);
        waitUntil("the person-service bar", () -> bar.getVisibility() == View.VISIBLE);
        // The bar's button and the card's line share the id tv1; checking the card as well shows
        // that filling the bar did not change the card.
        assertEquals("the bar's own button", "转人工", text(bar, com.example.duia_customerService.R.id.tv1));
        assertEquals("the card keeps its line", "添加老师微信，领取备考资料", text(card, com.example.duia_customerService.R.id.tv1));
        // tv2 is the human-service button; it answers with a waiting text and a new type-24 card,
        // which row picks up as the newest.
        bar.findViewById(com.example.duia_customerService.R.id.tv2).performClick();
        waitUntil("人工服务 answers with the person config's card", () -> shows(screen, "请稍候，老师马上来。")
                && text(row(screen, 24), com.example.duia_customerService.R.id.tv1).equals("人工老师的微信，有问题直接问"));
    }

    @Test
    public void personServiceBarButtonShowsEveryConfiguredReply() {
        // Adds a second reply to the first chat's first person config before launch, so the bar's
        // tv1 button must show both the configured reply and this one.
        chatbot().getAsJsonArray("chats").get(0).getAsJsonObject().getAsJsonArray("personConfigs").get(0)
                .getAsJsonObject().getAsJsonArray("buttonSideReplyMsgs").add("请留下你想咨询的问题");
        signIn();
        CustomerServiceActivity screen = consultFromHome();
        waitUntil("the greeting", () -> shows(screen, "你好，我是备考小助手，想了解什么？"));
        tapOption(screen, "联系老师");
        View bar = screen.findViewById(com.example.duia_customerService.R.id.cl_bottom);
        waitUntil("the person-service bar", () -> bar.getVisibility() == View.VISIBLE);
        bar.findViewById(com.example.duia_customerService.R.id.tv1).performClick();
        waitUntil("both of the button's replies", () -> shows(screen, "正在为你转接老师") && shows(screen, "请留下你想咨询的问题"));
    }

    @Test
    public void bannerConsultAsksASignedOutUserToSignInAndOpensNothingForAnEntryNotDeployed() {
        // No signIn here: the user stays signed out so that choosing an option leads to sign-in.
        Activity home = launch();
        ((DrawerLayout) home.findViewById(R.id.dl_home_main)).openDrawer(Gravity.LEFT);
        // Settling lets the drawer open before its list is tapped; the third item, position 2,
        // switches the home screen to sku 3, whose three ads the banner then waits for.
        AppStart.settle();
        ((RecyclerView) home.findViewById(R.id.rv_ssx_home_navi)).findViewHolderForAdapterPosition(2).itemView.performClick();
        AppStart.settle();
        RecyclerView pages = banner(home, "sku 3's three ads");
        page(pages, 2).performClick();
        AppStart.settle();
        // The ad on page 2 names entry 3, which is not deployed, so no chat screen may start.
        assertNull("ad 711 names entry 3, which has upState 0", started(CustomerServiceActivity.class));

        page(pages, 1).performClick();
        AppStart.settle();
        Intent intent = started(CustomerServiceActivity.class);
        assertNotNull("ad 710 names entry 1", intent);
        chat = Robolectric.buildActivity(CustomerServiceActivity.class, intent).setup();
        CustomerServiceActivity screen = chat.get();
        tapOption(screen, "联系老师");
        // A one-slot array lets the lambda hand back the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] login = new Intent[1];
        waitUntil("a signed-out user is sent to sign in", () -> (login[0] = started(LoginActivity.class)) != null);
        // The sign-in intent carries the chat id and chosen option in its scheme bundle, and the
        // banner consult's position code as its own extra.
        Bundle scheme = login[0].getBundleExtra("scheme");
        assertEquals("4101", scheme.getString("chatId"));
        assertEquals("102", scheme.getString("optionIds"));
        assertEquals("c_lbtggxn_consult", login[0].getStringExtra("position"));

        signIn();
        // Pausing and resuming the chat lets it notice the new sign-in, as coming back from the
        // sign-in screen would.
        chat.pause().resume();
        waitUntil("the text after sign-in", () -> shows(screen, "已为你保存咨询记录"));
        View card = row(screen, 24);
        waitUntil("sku 3 has no sales person of its own: the default one", () ->
                text(card, com.example.duia_customerService.R.id.tv4).equals("learnapp_service"));
        // The option chosen before sign-in is the one recorded at the CRM once the user has signed
        // in.
        assertEquals("102", consultation(0).get("optionIds").getAsString());
    }

    @Test
    public void learningConsultantOneOpensTheXiaonengChat() {
        // Setting learning_consultant to 1 in the first online config's params routes the consult
        // entries to the Xiaoneng chat instead of the robot chat.
        backend.state.getAsJsonArray("onlineConfig").get(0).getAsJsonObject().getAsJsonObject("params")
                .addProperty("learning_consultant", "1");
        signIn();
        Activity home = launch();
        home.findViewById(R.id.ssx_home_iv_nav_xn).performClick();
        AppStart.settle();
        Intent xiaoneng = started(Ntalker.ChatActivity.class);
        // The Xiaoneng chat is opened with sku 1's setting id and, as its content, the same
        // position code the robot chat's Home entry uses.
        assertEquals("sku 1's Xiaoneng setting", "kf_1001_sku1", xiaoneng.getStringExtra("settingId"));
        assertEquals("c_rt_consult", xiaoneng.getStringExtra("content"));

        page(banner(home, "sku 1's three ads"), 0).performClick();        // ad 701, a consult ad (type 4)
        AppStart.settle();
        // The banner's consult ad takes the same route with the same setting.
        assertEquals("kf_1001_sku1", started(Ntalker.ChatActivity.class).getStringExtra("settingId"));
    }

    @Test
    public void chatbotRequestsGoToTheHostOfTheEnvironmentSigned() {
        AppStart.settle();                          // the start's own chat-config request lands first
        // Reinitialises the app config with the values this test checks against, before createApi
        // reads it.
        AppConfig.init(16, 16, "", 127474);
        // A code of 0 means the back end accepted the signed request; blockingFirst waits for its
        // single reply.
        assertEquals("the stand-in takes the signature", 0, ChatbotApiProvider.createApi().getChats(16).blockingFirst().getCode());
        // The last request the back end saw is this one, because the settle above let the start's
        // own request land earlier.
        StandInBackend.Seen seen = backend.seen().get(backend.seen().size() - 1);
        assertEquals("chatbot.api.test.service.example", seen.host);
        assertTrue(seen.path, seen.path.contains("appId=16") && seen.path.contains("&signature="));
    }
}
