/*
 * Opens the first job of the jobs list in its web page and calls the page's supportJs bridge the
 * way the page's script would. The calls cover delivering a resume, the map, videos, sharing and
 * signing in. jobPage builds the screen for a user, opens the job and stores the web activity in
 * webPage, which answer then uses to click a button of the open TwoBtContentDialog. Back-end
 * edits, such as resume sections or share texts, are made on backend.state and take effect for
 * calls made after them.
 */
package com.evdanix.ssx.app_ssx.ui.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.evdanix.library.share.ShareHelper;
import com.evdanix.recruit.R;
import com.evdanix.recruit.dialog.TwoBtContentDialog;
import com.evdanix.recruit.ui.map.view.MapActivity;
import com.evdanix.recruit.ui.webview.other.RecruitSupportJS;
import com.evdanix.recruit.ui.webview.view.PreviewResumeActivity;
import com.evdanix.recruit.ui.webview.view.WebViewActivity;
import com.evdanix.ssx.app_ssx.AppStart;
import com.evdanix.ssx.app_ssx.ui.video.VideoListActivity;
import com.evdanix.videotransfer.VideoPlayActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import duia.duiaapp.login.core.helper.UserHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppBackend;

/** A job's page and what it asks of the app (deliver the resume, map, videos, share, sign-in). */
@RunWith(RobolectricTestRunner.class)
public class RecruitWebTest {
    @Rule public final AppBackend backend = new AppBackend();
    private RecruitScreen jobs;
    /**
     * Set by jobPage, so answer can only be used after jobPage has run.
     */
    private WebViewActivity webPage;

    @After public void close() { UserHelper.getInstance().logout(); if (jobs != null) jobs.close(); }

    /** The first job of the list (总账会计, job 9001) opened, and its page's bridge to the app. */
    private RecruitSupportJS jobPage(int userId) {
        jobs = new RecruitScreen(userId);
        RecruitScreen.tap(jobs.view(R.id.rlv_recruit), 0, R.id.cl_root);
        webPage = RecruitScreen.open(WebViewActivity.class);
        return (RecruitSupportJS) shadowOf(RecruitScreen.web(webPage.getWindow().getDecorView())).getJavascriptInterface("supportJs");
    }

    /**
     * Clicks one button of the two-button content dialog held by the screen, then settles the app
     * so the dialog's action completes.
     */
    private static void answer(androidx.fragment.app.FragmentActivity screen, int button) {
        DialogFragment dialog = RecruitScreen.fragment(screen.getSupportFragmentManager(), TwoBtContentDialog.class);
        dialog.getView().findViewById(button).performClick();
        AppStart.settle();
    }

    @Test
    public void aJobPageDeliversTheResumeThroughItsPreview() throws Exception {
        JsonObject resume = backend.find("recruit.resumes", "id", 7001);     // every section filled: 100%
        // Adds a self-introduction and a training entry, copied from the first certificate record,
        // to resume 7001 before the job page opens.
        JsonObject self = new JsonObject();
        self.addProperty("id", 8);
        self.addProperty("content", "认真负责");
        resume.add("resumeIntroduce", self);
        resume.getAsJsonArray("resumeTrainExperience").add(resume.getAsJsonArray("resumeQualiCert").get(0).deepCopy());
        RecruitSupportJS page = jobPage(1001);

        // Takes the user id, the job id and a 0; the app answers with a two-button dialog, preview
        // or confirm.
        page.Resumes(1001, 9001, 0);
        AppStart.settle();
        answer(webPage, R.id.tv_action_left);             // 预览简历
        PreviewResumeActivity preview = RecruitScreen.open(PreviewResumeActivity.class);
        String shown = RecruitScreen.page(preview);
        // The preview page's URL asks for urlType 28 and userId 1001.
        assertTrue(shown, shown.contains("urlType 28") && shown.contains("userId=1001"));
        preview.findViewById(R.id.tv_bottom).performClick();
        AppStart.settle();
        assertEquals("投递成功", ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing());
        JsonArray sent = backend.state.getAsJsonObject("recruit").getAsJsonArray("sendRecords");
        // The newest send record is the last in the array, and it links job 9001 with resume 7001.
        JsonObject record = sent.get(sent.size() - 1).getAsJsonObject();
        assertEquals(9001, record.get("stationId").getAsInt());
        assertEquals(7001, record.get("resumeId").getAsInt());

        page.Resumes(1001, 9001, 0);                            // once per job
        AppStart.settle();
        // The right button confirms delivery straight away; the back end refuses a second send for
        // the same job, and the app shows a failure toast.
        answer(webPage, R.id.tv_action_right);           // 确认投递
        assertEquals("投递失败", ShadowToast.getTextOfLatestToast());
        assertEquals(sent.size(), backend.state.getAsJsonObject("recruit").getAsJsonArray("sendRecords").size());
    }

    @Test
    public void aJobPageOpensTheMapVideosAndShares() {
        RecruitSupportJS page = jobPage(1001);
        // Coordinates, company name and address; the map screen receives the name as its name
        // extra.
        page.jumpToMap(39.9, 116.4, "北京明远财税", "朝阳区");
        Intent map = RecruitScreen.started(MapActivity.class);
        assertEquals("北京明远财税", map.getStringExtra("name"));

        // SPXQ&1&55 names sku 1 and course 55; the player gets course 55 and a VIP flag of 0,
        // because the user has no VIP in sku 1.
        page.jumpNativePage("SPXQ&1&55");
        Intent play = RecruitScreen.started(VideoPlayActivity.class);
        assertEquals(55, play.getIntExtra(VideoPlayActivity.EXTRA_COURSE_ID, 0));
        assertEquals("not a VIP of sku 1", 0, play.getIntExtra(VideoPlayActivity.EXTRA_VIP, -1));
        // Adding sku 1 to the signed-in user's vipSkus makes the same call pass a VIP flag of 1.
        UserInfoEntity vip = UserHelper.getInstance().getUserInfo();
        vip.vipSkus.add(1L);
        page.jumpNativePage("SPXQ&1&55");
        assertEquals(1, RecruitScreen.started(VideoPlayActivity.class).getIntExtra(VideoPlayActivity.EXTRA_VIP, -1));
        page.jumpNativePage("SPLB&12");                         // the sku's video list
        assertEquals(12, RecruitScreen.started(VideoListActivity.class).getIntExtra("ExternalSku", 0));

        // The share title comes from the back end's share text; with the share list replaced by an
        // empty array, the title falls back to the job name in brackets.
        page.getNewInformation(9001, "总账会计", "北京明远财税", "北京市", "9001");
        AppStart.settle();
        assertEquals("高薪急招总账会计", ShareHelper.getLastShared().getTitle());
        // The shared link points at the job's station share path for 9001.
        assertTrue(ShareHelper.getLastShared().getUrl().contains("share/station/9001"));
        backend.state.getAsJsonObject("recruit").add("share", new JsonArray());   // no share text: the plain job share
        page.getNewInformation(9001, "总账会计", "北京明远财税", "北京市", "9001");
        AppStart.settle();
        assertEquals("高薪急招【总账会计】", ShareHelper.getLastShared().getTitle());

        RecruitHomeTest.signOut();
        page.jumpNativePage("WSJL");                            // write a resume: signed out, sign in first
        Intent signIn = RecruitScreen.started(LoginActivity.class);
        // The sign-in screen is told the scene job_index and gets a scheme bundle marking the
        // resume flow from the jobs screen.
        assertEquals("job_index", signIn.getStringExtra("scene"));
        assertEquals("lg", signIn.getBundleExtra("scheme").getString("resume_from_recruit"));
    }
}
