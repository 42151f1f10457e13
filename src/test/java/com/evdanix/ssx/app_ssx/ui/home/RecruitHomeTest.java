/*
 * Tests for the job list opened from the home 求职 tile, run as user 1001 through RecruitScreen
 * against the per-test back end. The tests change back-end state before a screen opens, such as
 * online-config flags, mute records and file versions. They then check the screen's adapters, the
 * request log counted by asked(), and back-end or shared-preference state after taps. The
 * scenarios are paging, the job-direction and city pickers kept across a restart, and the
 * fast-recruit prompt's mute, both on the back end and locally for a signed-out user a day later.
 * The rest are the ad row's filtering and day-long close, the speech card's praise toggle, and the
 * signed-out title menu with sign-in's file downloads.
 */
package com.evdanix.ssx.app_ssx.ui.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.entity.RecruitJobEntity;
import com.evdanix.recruit.entity.SelectorJobEntity;
import com.evdanix.recruit.ui.address.AddressSelectorActivity;
import com.evdanix.recruit.ui.home.RecruitFragment;
import com.evdanix.recruit.ui.home.adapter.RecruitAdapter;
import com.evdanix.recruit.ui.home.view.FastRecruitDialog;
import com.evdanix.recruit.ui.records.SendRecordsActivity;
import com.evdanix.ssx.app_ssx.AppStart;
import com.evdanix.tool_core.utils.FileUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import duia.duiaapp.login.core.helper.UserHelper;
import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.AppBackend;
import standin.StandInBackend;

/** The job list from Home's 求职 tile, its pages, filters, ads, speech card and title menu. */
@RunWith(RobolectricTestRunner.class)
public class RecruitHomeTest {
    @Rule public final AppBackend backend = new AppBackend();
    private RecruitScreen jobs;

    /**
     * Both the user singleton and the screen are reset so that nothing carries into the next test.
     */
    @After public void close() { UserHelper.getInstance().logout(); if (jobs != null) jobs.close(); }

    private List<String> shownJobs() {
        List<String> names = new ArrayList<>();
        // This reads the adapter's data list rather than the laid-out rows, so jobs scrolled off
        // screen are counted too.
        for (Object o : ((RecruitAdapter) ((RecyclerView) jobs.view(R.id.rlv_recruit)).getAdapter()).getDatas()) {
            names.add(((RecruitJobEntity) o).getName());
        }
        return names;
    }

    /**
     * Counts the back end's seen requests whose path starts with the prefix. Tests compare counts
     * taken before and after an action.
     */
    private int asked(String path) {
        int n = 0;
        for (StandInBackend.Seen s : backend.seen()) if (s.path.startsWith(path)) n++;
        return n;
    }

    /** The sign-in SDK's sign-out, and the modules' record of the user cleared with it (the app does not hand it on yet). */
    static void signOut() {
        // Both records of the user are cleared, then settled so that listeners can react before
        // the next step.
        UserHelper.getInstance().logout();
        com.evdanix.common.UserInfoHelper.logout();
        AppStart.settle();
    }

    @Test
    public void filtersAreKeptAcrossARestart() {
        for (JsonElement c : backend.state.getAsJsonArray("onlineConfig")) {     // the fast-recruit activity is on
            // The flag is set on every onlineConfig entry, so whichever entry the app reads has it
            // on.
            c.getAsJsonObject().getAsJsonObject("params").addProperty("v457_fast_recruit_activity", "1");
        }
        RecruitScreen.moreTeachers(backend, 10);
        jobs = new RecruitScreen(1001);
        assertEquals("top first", "总账会计", shownJobs().get(0));
        assertEquals("a page", 10, shownJobs().size());
        // Pulling up loads page 2 and appends it: 10 + 5 = 15, where a replaced list would show 5.
        RecruitScreen.pullUp(jobs.view(R.id.refreshLayout_recruit));
        assertEquals("page 2 appended", 15, shownJobs().size());

        // No job chosen yet: the in-page picker lists the directions, then a direction's jobs (全部: the whole direction).
        View picker = jobs.view(R.id.layout_jobselector);
        // The picker shows because no job direction has been chosen yet.
        assertEquals(View.VISIBLE, picker.getVisibility());
        ListView choices = picker.findViewById(R.id.lv_job_content);
        assertEquals("财务/会计", ((SelectorJobEntity) choices.getAdapter().getItem(1)).getName());
        // performItemClick is given a null view and only the position matters: 1 picks the
        // direction, then 0 picks 全部 in that direction's list.
        choices.performItemClick(null, 1, 0);                   // 财务/会计
        choices.performItemClick(null, 0, 0);                   // 全部
        AppStart.settle();
        assertEquals(View.GONE, picker.getVisibility());
        assertEquals("财务/会计", ((TextView) jobs.view(R.id.tv_job)).getText().toString());
        // The direction 财务/会计 holds four jobs on the back end.
        assertEquals(4, shownJobs().size());

        // The city picker: 全国 first, then the provinces; a city comes back to the list.
        jobs.view(R.id.v_place).performClick();
        // The intent is kept so that the picker's result can later be delivered against the same
        // request.
        Intent ask = RecruitScreen.started(AddressSelectorActivity.class);
        Activity cities = org.robolectric.Robolectric.buildActivity(AddressSelectorActivity.class, ask).setup().get();
        AppStart.settle();
        RecyclerView provinces = cities.findViewById(R.id.rv_address_main);
        // Position 1 is the first province after 全国.
        RecruitScreen.tap(provinces, 1);
        assertEquals(4, provinces.getAdapter().getItemCount());
        RecruitScreen.tap(cities.findViewById(R.id.rv_address_sub), 0);        // 北京 → 北京市
        // Picking a city finishes the picker with a result. receiveResult hands that result to the
        // job list as if the framework had delivered it.
        assertTrue(cities.isFinishing());
        shadowOf(jobs.activity).receiveResult(ask, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        AppStart.settle();
        assertEquals("北京市", ((TextView) jobs.view(R.id.tv_city)).getText().toString());
        // With both direction and city applied, only two jobs are left.
        assertEquals(List.of("总账会计", "成本会计"), shownJobs());

        Activity main = jobs.home.activity;                     // the start's permission request answered: the online config comes
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission reads as granted.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        AppStart.settle();

        // A restart keeps both filters; then the fast-recruit prompt asks, and "don't remind" mutes it for 30 days.
        jobs.close();
        // The new screen shows both filters without any picking, so they were kept beyond the
        // closed activity.
        jobs = new RecruitScreen(1001);
        assertEquals("北京市", ((TextView) jobs.view(R.id.tv_city)).getText().toString());
        assertEquals("财务/会计", ((TextView) jobs.view(R.id.tv_job)).getText().toString());
        assertEquals(List.of("总账会计", "成本会计"), shownJobs());
        Fragment list = RecruitScreen.fragment(jobs.activity.getSupportFragmentManager(), RecruitFragment.class);
        // The prompt may need several rounds to appear, so this settles up to ten times until the
        // list fragment has a child fragment.
        for (int i = 0; i < 10 && list.getChildFragmentManager().getFragments().isEmpty(); i++) AppStart.settle();
        // The remind query is sent exactly once for this opening.
        assertEquals("asked whether to remind", 1, asked("/api/job/activity/user-remind"));
        DialogFragment prompt = RecruitScreen.fragment(list.getChildFragmentManager(), FastRecruitDialog.class);
        prompt.getView().findViewById(R.id.tv_no_tip).performClick();
        AppStart.settle();
        // The back end stores the mute under recruit.remindUntil.
        JsonObject muted = backend.state.getAsJsonObject("recruit").getAsJsonArray("remindUntil").get(0).getAsJsonObject();
        // The mute must end more than 29 days ahead: 29 × 24 × 3600 × 1000 = 2,505,600,000 ms, a
        // day short of the 30 days to allow for the time passed during the test.
        assertTrue(muted.get("until").getAsLong() > System.currentTimeMillis() + 29L * 24 * 3600 * 1000);
    }

    /** The job list as a signed-out user has it: opened (Home's tile asks for sign-in first), then signed out. */
    private Fragment jobsSignedOut() {
        // Expects a screen already open. It reopens it as 1001, because reaching the list goes
        // through sign-in, then signs out. The pause and resume let the screen react to the
        // sign-out before the fragment is returned.
        jobs.close();
        jobs = new RecruitScreen(1001);
        signOut();
        jobs.controller.pause().resume();
        AppStart.settle();
        return RecruitScreen.fragment(jobs.activity.getSupportFragmentManager(), RecruitFragment.class);
    }

    @Test
    public void signedOutDontRemindStillHoldsADayLater() {
        for (JsonElement c : backend.state.getAsJsonArray("onlineConfig")) {     // the fast-recruit activity is on
            c.getAsJsonObject().getAsJsonObject("params").addProperty("v457_fast_recruit_activity", "1");
        }
        // With 1001 muted for 60 days on the back end, any prompt shown here comes from the
        // signed-out path.
        JsonObject muted = new JsonObject();                                     // 1001 itself is not reminded
        muted.addProperty("userId", 1001);
        muted.addProperty("until", System.currentTimeMillis() + 60L * 24 * 3600 * 1000);
        backend.state.getAsJsonObject("recruit").getAsJsonArray("remindUntil").add(muted);
        jobs = new RecruitScreen(1001);
        ListView choices = jobs.view(R.id.layout_jobselector).findViewById(R.id.lv_job_content);
        choices.performItemClick(null, 1, 0);                   // 财务/会计
        choices.performItemClick(null, 0, 0);                   // 全部
        Activity main = jobs.home.activity;                     // the start's permission request answered: the online config comes
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);

        Fragment list = jobsSignedOut();
        // The signed-out user is prompted, and "don't remind" is tapped there.
        RecruitScreen.fragment(list.getChildFragmentManager(), FastRecruitDialog.class).getView().findViewById(R.id.tv_no_tip).performClick();
        SharedPreferences marks = RuntimeEnvironment.getApplication().getSharedPreferences("duia_share_common", 0);
        // Every Long in that preferences file is moved back 86,400,000 ms; a time t becomes t −
        // 86,400,000, as if a day had passed. Values of other types are left unchanged.
        SharedPreferences.Editor dayLater = marks.edit();       // a day later: what the app noted is a day old
        for (Map.Entry<String, ?> e : marks.getAll().entrySet()) {
            if (e.getValue() instanceof Long) dayLater.putLong(e.getKey(), (Long) e.getValue() - 24 * 3600_000L);
        }
        // commit() writes synchronously, so the next screen reads the shifted times.
        dayLater.commit();
        list = jobsSignedOut();
        // No child fragment of the list may be the prompt.
        for (Fragment f : list.getChildFragmentManager().getFragments()) assertFalse("not reminded again", f instanceof FastRecruitDialog);
    }

    @Test
    public void adsCloseForADay_andTheSpeechCardTakesPraise() {
        jobs = new RecruitScreen(1001);
        // The ad row's adapter holds a single item, and that item is itself the list of ads.
        List<?> ads = (List<?>) ((RecruitAdapter) ((RecyclerView) jobs.view(R.id.rlv_recruit_ad)).getAdapter()).getDatas().get(0);
        assertEquals("the host drops type 5", 3, ads.size());
        for (Object ad : ads) assertNotEquals(5, ((RecruitAdEntity) ad).getAdType());

        assertEquals("李会计", ((TextView) jobs.view(R.id.speech_item_name)).getText().toString());
        assertEquals("1", ((TextView) jobs.view(R.id.tv_speech_num)).getText().toString());
        jobs.view(R.id.ll_speech_good).performClick();
        AppStart.settle();
        assertEquals("2", ((TextView) jobs.view(R.id.tv_speech_num)).getText().toString());
        // The back end's praisers for speech 301 grow from 1 to 2, matching the shown count.
        assertEquals(2, backend.find("recruit.jobWords", "id", 301).getAsJsonArray("praisers").size());
        // The clock is advanced one second so that the second tap is not dropped by the click
        // interval.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);   // past the click interval
        jobs.view(R.id.ll_speech_good).performClick();                            // taken back
        AppStart.settle();
        assertEquals("1", ((TextView) jobs.view(R.id.tv_speech_num)).getText().toString());
        assertEquals(1, backend.find("recruit.jobWords", "id", 301).getAsJsonArray("praisers").size());

        RecyclerView adRow = jobs.view(R.id.rlv_recruit_ad);
        RecruitScreen.tap(adRow, 0);  // lays it out
        // Closing the first banner empties the whole ad row.
        adRow.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_banner_close).performClick();
        assertEquals(0, adRow.getAdapter().getItemCount());
        // The ad request count is taken before the restart; an equal count afterwards means the
        // reopened screen sent no ad request.
        int asked = asked("/api/ad/g-ads");
        jobs.close();
        jobs = new RecruitScreen(1001);
        assertEquals("closed for 24 h: not asked again", asked, asked("/api/ad/g-ads"));
        // The adapter is never set on the reopened screen.
        assertNull(((RecyclerView) jobs.view(R.id.rlv_recruit_ad)).getAdapter());
    }

    @Test
    public void signedOutMenuGoesToSignIn_andSignInFetchesTheRecruitData() {
        jobs = new RecruitScreen(1001);
        signOut();                                              // signed out on the job list

        // Signed out, the title menu's record item leads to sign-in instead of the records screen.
        // The extras scene, position and the scheme's task identify where the user came from.
        jobs.view(R.id.v_title_right).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.ll_record).performClick();
        Intent signIn = RecruitScreen.started(LoginActivity.class);
        assertEquals("job_index", signIn.getStringExtra("scene"));
        assertEquals("r_jylbyzcwz_jobregister", signIn.getStringExtra("position"));
        assertEquals("finish", signIn.getBundleExtra("scheme").getString("task"));

        // Baselines for the two per-sign-in requests, which are compared after each sign-in.
        int versions = asked("/common/city"), progress = asked("/resume/getFinishProgress");
        RecruitScreen.signIn(1001);
        assertEquals(versions + 1, asked("/common/city"));
        assertEquals(progress + 1, asked("/resume/getFinishProgress"));
        // The first sign-in downloads each file once.
        assertEquals(1, asked("/files/city.json"));
        assertEquals(1, asked("/files/edu.json"));
        signOut();
        RecruitScreen.signIn(1001);                             // each sign-in asks the files' versions again
        assertEquals(versions + 2, asked("/common/city"));
        assertEquals(1, asked("/files/city.json"));             // nothing new: the files are read from disk
        assertEquals(1, asked("/files/edu.json"));
        assertTrue(FileUtils.isFileExist(FileUtils.getCityJsonPath()) && FileUtils.isFileExist(FileUtils.getMapJsonPath()));
        // Raising only the city file's version to "4" makes the next sign-in download the city
        // file alone: city 2, edu still 1.
        backend.state.getAsJsonObject("recruit").getAsJsonObject("files").getAsJsonObject("city").addProperty("version", "4");
        signOut();
        RecruitScreen.signIn(1001);                             // a new version is downloaded once
        assertEquals(2, asked("/files/city.json"));
        assertEquals(1, asked("/files/edu.json"));

        // The clock is moved past the click interval since the earlier title tap.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        jobs.view(R.id.v_title_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_record).performClick();
        // Signed in again, the same menu item is tapped and the send-records screen is looked up.
        RecruitScreen.started(SendRecordsActivity.class);
    }
}
