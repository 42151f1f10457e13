/*
 * Drives the jobs screen, reached through RecruitScreen, against the JSON state of the AppBackend
 * rule. The tests cover the sent-resume records and job recommendations opened from the title
 * menu, and the company join form opened from the first banner ad. Each test builds the screen for
 * user 1001, follows the intents it starts with RecruitScreen.open or started, and checks both the
 * views and what the app wrote into backend.state. Changes to backend.state must be made before
 * the RecruitScreen is built so the app reads them. menu clicks a view of jobs, so it can only run
 * after that field is set.
 */
package com.evdanix.ssx.app_ssx.ui.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.dialog.TwoBtTitleDialog;
import com.evdanix.recruit.ui.company.JoinCompanyActivity;
import com.evdanix.recruit.ui.recommend.JobRecommendActivity;
import com.evdanix.recruit.ui.records.SendRecordsActivity;
import com.evdanix.recruit.ui.webview.other.RecruitSupportJS;
import com.evdanix.recruit.ui.webview.view.WebViewActivity;
import com.evdanix.ssx.app_ssx.AppStart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import duia.duiaapp.login.core.helper.UserHelper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import pay.webview.PayWebActivity;
import standin.AppBackend;

/** Recommendations and sent-resume records from the title menu, joining as a company from its ad. */
@RunWith(RobolectricTestRunner.class)
public class RecruitRecordsTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own rule and its own
     * back-end state.
     */
    @Rule public final AppBackend backend = new AppBackend();
    /**
     * Stays null until a test builds the screen, which is why the teardown checks it.
     */
    private RecruitScreen jobs;

    /**
     * Signs the user out and tears the screen down after each test, so neither a sign-in nor a
     * live activity carries into the next test.
     */
    @After public void close() { UserHelper.getInstance().logout(); if (jobs != null) jobs.close(); }

    private void menu(int item) {
        // Runs the main looper's tasks due within the next second and moves its clock forward,
        // before the title's right button is clicked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);   // past the click interval
        jobs.view(R.id.v_title_right).performClick();
        // Takes the popup window the application showed last and clicks a row inside it, so item
        // must be an id of that menu's content, such as R.id.ll_record or R.id.ll_job_recommend.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }

    /** What a free-login page URL asks for (its wapLoginFree JSON). */
    private static JsonObject asks(String url) {
        // Uri.getQueryParameter returns the decoded value, so the JSON text can be parsed
        // directly; for example a URL whose wapLoginFree holds {"saId":"sa9002"} yields an object
        // with saId sa9002.
        return JsonParser.parseString(Uri.parse(url).getQueryParameter("wapLoginFree")).getAsJsonObject();
    }

    @Test
    public void sentRecordsPageOnAndMarkAReadSeen() {
        // The seeded record list is edited in place, before the screen exists, so the records page
        // loads all eleven entries.
        JsonArray sent = backend.state.getAsJsonObject("recruit").getAsJsonArray("sendRecords");
        for (int id = 2; id <= 11; id++) {                      // ten more sends, newer than the seeded one
            // Each copy takes every field of the seeded record, then gets its own id, the unread
            // flag and station 9001, so only record 1 keeps its original read state and job.
            JsonObject r = sent.get(0).getAsJsonObject().deepCopy();
            r.addProperty("id", id);
            r.addProperty("isRead", 0);
            r.addProperty("stationId", 9001);
            sent.add(r);
        }
        jobs = new RecruitScreen(1001);
        menu(R.id.ll_record);
        SendRecordsActivity records = RecruitScreen.open(SendRecordsActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_recruit_sendrecords);
        // Eleven records exist, but only ten come with the first page.
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling to the last row puts the list's end in view, so the pull-up below reaches the
        // load-more footer.
        list.scrollToPosition(9);
        AppStart.settle();
        RecruitScreen.pullUp(records.findViewById(R.id.refresh_recruit_sendrecords));
        // The second page adds the one remaining record.
        assertEquals(11, list.getAdapter().getItemCount());

        // The oldest was read by the company: tapping it marks the read seen and opens the job.
        RecruitScreen.tap(list, 10);
        // Only the tapped record, id 1, gets isReadKnow set to 1; record 2 is unread and is left
        // at 0.
        assertEquals(1, backend.find("recruit.sendRecords", "id", 1).get("isReadKnow").getAsInt());
        assertEquals(0, backend.find("recruit.sendRecords", "id", 2).get("isReadKnow").getAsInt());
        Intent job = RecruitScreen.started(WebViewActivity.class);
        // The opened job is the seeded record's own, sa9002, not the 9001 of the copies, which
        // shows that position 10 is the oldest record.
        assertEquals("sa9002", asks(job.getStringExtra("url")).get("saId").getAsString());
    }

    @Test
    public void recommendationsTakeFeedback() {
        jobs = new RecruitScreen(1001);
        menu(R.id.ll_job_recommend);
        JobRecommendActivity pushed = RecruitScreen.open(JobRecommendActivity.class);
        RecyclerView list = pushed.findViewById(R.id.rv_job_recommend);
        assertEquals("the jobs of the resume's intended category", 4, list.getAdapter().getItemCount());

        // Clicks the row's cl_job_bg view rather than the row itself, which opens the job's web
        // page.
        RecruitScreen.tap(list, 0, R.id.cl_job_bg);
        WebViewActivity detail = RecruitScreen.open(WebViewActivity.class);
        String saId = asks(shadowOf(RecruitScreen.web(detail.getWindow().getDecorView())).getLastLoadedUrl()).get("saId").getAsString();
        // Drops the two-letter prefix of the saId to get the numeric job id, for example sa9004
        // gives 9004, which the feedback call and the later URL both use as msgId.
        int msgId = Integer.parseInt(saId.substring(2));
        // The bridge object the page's script reaches under the name supportJs, so calling it here
        // acts as the page would.
        RecruitSupportJS page = (RecruitSupportJS) shadowOf(RecruitScreen.web(detail.getWindow().getDecorView()))
                .getJavascriptInterface("supportJs");
        page.positionFeedback(msgId, 2);                       // the page's feedback
        AppStart.settle();
        // Giving feedback closes the detail page and shows a thank-you toast.
        assertTrue(detail.isFinishing());
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());

        // Back on the list, which tap laid out earlier, so the row's view holder exists; its
        // feedback icon opens a pay web page instead of the job.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_job_feedback).performClick();
        JsonObject push = asks(RecruitScreen.started(PayWebActivity.class).getStringExtra("url"));
        // The pushed page's URL asks for urlType 48 and carries the feedback value 2 and the msgId
        // given on the detail page.
        assertEquals("48", push.get("urlType").getAsString());
        assertEquals(2, push.get("feedback").getAsInt());
        assertEquals(msgId, push.get("msgId").getAsInt());
    }

    @Test
    public void joinCompanyChecksThePhoneAndPosts() {
        jobs = new RecruitScreen(1001);
        RecyclerView adRow = jobs.view(R.id.rlv_recruit_ad);
        RecruitScreen.tap(adRow, 0);                            // lays the banner out
        RecyclerView.ViewHolder banner = adRow.findViewHolderForAdapterPosition(0);
        // The ViewPager is the first child of the banner view; its first page is the first ad.
        androidx.viewpager.widget.ViewPager pages = (androidx.viewpager.widget.ViewPager)
                ((android.view.ViewGroup) banner.itemView.findViewById(R.id.banner_recruit)).getChildAt(0);
        pages.getChildAt(0).performClick();                     // the first ad: 企业入驻
        JoinCompanyActivity join = RecruitScreen.open(JoinCompanyActivity.class);

        ((EditText) join.findViewById(R.id.et_name)).setText("示例科技");
        ((EditText) join.findViewById(R.id.et_person)).setText("张三");
        ((EditText) join.findViewById(R.id.et_phone)).setText("2345678901");
        // A ten-digit number is refused with a toast, and no application reaches the back end.
        join.findViewById(R.id.tv_save).performClick();
        assertEquals("请正确填写手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.state.getAsJsonObject("recruit").getAsJsonArray("joinApplications").size());

        // Leaving with input asks first; its right button saves.
        ((EditText) join.findViewById(R.id.et_phone)).setText("13800000009");
        // Sends the back key to the activity directly; with fields filled in, it shows a
        // two-button dialog instead of finishing.
        join.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppStart.settle();
        assertFalse(join.isFinishing());
        // Fails with an AssertionError if the dialog was not added to the activity's fragment
        // manager.
        DialogFragment leave = RecruitScreen.fragment(join.getSupportFragmentManager(), TwoBtTitleDialog.class);
        leave.getView().findViewById(R.id.tv_action_right).performClick();
        AppStart.settle();
        // Saving from the dialog posts the form as the first join application, holding the company
        // name and the corrected phone number.
        JsonObject applied = backend.state.getAsJsonObject("recruit").getAsJsonArray("joinApplications").get(0).getAsJsonObject();
        assertEquals("示例科技", applied.get("cname").getAsString());
        assertEquals("13800000009", applied.get("tel").getAsString());
        assertEquals("信息提交成功", ShadowToast.getTextOfLatestToast());
        // The form closes after a successful save.
        assertTrue(join.isFinishing());
    }
}
