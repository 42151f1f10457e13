/*
 * Drives the recruit résumé screens end to end from the app's start. A user is set in UserHelper,
 * the app launches, and Home's 求职 tile and the recruit title menu lead to the résumé, where each
 * editor is filled and saved. The AppBackend rule holds the server's data as JSON, which the tests
 * both seed beforehand and read back after each save. Helpers build each next screen from the
 * intent the previous one started, tap views by climbing to a clickable parent, turn picker wheels
 * with synthetic drags, and wait for background requests by letting the app settle. The signed-in
 * user is cleared after every test.
 */
package com.evdanix.recruit.ui.resume;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.evdanix.recruit.R;
import com.evdanix.recruit.ui.resume.view.ResumeActivity;
import com.evdanix.recruit.ui.resume.view.ResumeBaseInfoActivity;
import com.evdanix.recruit.ui.resume.view.ResumeCertificateActivity;
import com.evdanix.recruit.ui.resume.view.ResumeEducationActivity;
import com.evdanix.recruit.ui.resume.view.ResumeExperienceActivity;
import com.evdanix.recruit.ui.resume.view.ResumePurposeActivity;
import com.evdanix.recruit.ui.resume.view.ResumeSelfActivity;
import com.evdanix.recruit.ui.resume.view.ResumeTrainActivity;
import com.evdanix.recruit.ui.resume.view.TipResumeActivity;
import com.evdanix.ssx.app_ssx.AppStart;
import com.evdanix.tool_core.helper.ProgressCacheHelper;
import com.evdanix.tool_core.view.TitleView;
import com.evdanix.ssx.app_ssx.ui.home.SSXRecruitActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import duia.duiaapp.login.core.helper.UserHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import standin.AppBackend;

/** The résumé, reached from the launcher: Home's 求职 tile, the recruit title menu's "my resume". */
@RunWith(RobolectricTestRunner.class)
public class ResumeJobsTest {
    /**
     * Each test instance gets its own backend: state is a JsonObject the tests change directly,
     * and find looks up one record by a field's value.
     */
    @Rule public final AppBackend backend = new AppBackend();

    @After public void signOut() { UserHelper.getInstance().logout(); }

    /** Signs the user in (sign-in stand-in), starts the app and taps Home's 求职 tile, then "my resume". */
    static Activity openMyResume(int userId) {
        UserInfoEntity user = new UserInfoEntity();
        user.id = userId;
        UserHelper.getInstance().setUserInfo(user);
        Activity main = AppStart.launch().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // 0 is PackageManager.PERMISSION_GRANTED, given once for each of the two permissions in
        // the start's request.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0}); // the start's ask, granted
        await(() -> ProgressCacheHelper.getFinishProgress(main, null) != null);  // the start fetched the résumé's progress
        RecyclerView feed = main.findViewById(com.evdanix.ssx.app_ssx.R.id.ssx_rv_home_content);
        // Home's feed is measured 1080 px wide with up to 20000 px of height, so every tile is
        // bound and laid out and the 求职 label can be found.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        feed.layout(0, 0, 1080, feed.getMeasuredHeight());
        click(withText(feed, "求职"));
        // Robolectric does not start the recruit screen itself; it is built from the intent the
        // main activity sent.
        Activity recruit = Robolectric.buildActivity(SSXRecruitActivity.class, next(main, SSXRecruitActivity.class)).setup().get();
        AppStart.settle();
        recruit.findViewById(R.id.v_title_right).performClick();
        // The title's right button opens a popup window, and the résumé entry in that popup leads
        // on to the next screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_resume).performClick();
        return recruit;
    }

    /** The résumé of a user whose résumé was started before (the recruit screen opens it directly). */
    static ResumeActivity myResume(int userId) {
        return open(openMyResume(userId), ResumeActivity.class);
    }

    static Intent next(Activity from, Class<?> screen) {
        // Takes the started intents in order and drops each one that does not match, so an earlier
        // unrelated start does not end the search; once the queue is empty it fails, naming both
        // screens.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError(from.getClass().getSimpleName() + " did not open " + screen.getSimpleName());
    }

    static <T extends Activity> T open(Activity from, Class<T> screen) {
        // setup() runs the new activity through to resumed, then settle lets its first requests
        // answer.
        T a = Robolectric.buildActivity(screen, next(from, screen)).setup().get();
        AppStart.settle();
        return a;
    }

    /** Taps the view (or the part of the résumé holding it) and opens the screen it starts. */
    static <T extends Activity> T tap(Activity from, View v, Class<T> screen) {
        click(v);
        return open(from, screen);
    }

    static void click(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    static View withText(View v, String text) {
        // Depth-first search that returns the first TextView, in child order, whose text equals
        // the string; contentEquals compares any CharSequence, including styled text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = withText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Turns the open picker's wheels by so many items each (a finger drags them up and lets go), then confirms. */
    static void pick(int first, int second) {
        Dialog picker = ShadowDialog.getLatestDialog();
        turn(picker.findViewById(R.id.wheel_first), first);
        // A second count of 0 leaves the second wheel where it is.
        if (second > 0) turn(picker.findViewById(R.id.wheel_second), second);
        picker.findViewById(R.id.iv_sure).performClick();
    }

    static void turn(View wheel, int items) {
        // One wheel row is taken as 16 sp times 2.4 in pixels; at one pixel per sp that is 38.4
        // px, so turning 3 items drags from y = 900 to y = 784.8.
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, wheel.getResources().getDisplayMetrics()) * 2.4f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 900, 0));
        for (int i = 1; i <= 5; i++) {                                          // then holds still: no fling
            // Every move goes to the same end point, 200 ms apart, so by the release at 1100 ms
            // the finger has been still and the wheel settles on the item under it.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 200, MotionEvent.ACTION_MOVE, 10, 900 - items * row, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 10, 900 - items * row, 0));
        // One second of main-looper time lets the wheel finish settling before the picker is
        // confirmed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Lets the app run until the check holds (requests answer on other threads), for at most about 15 s. */
    static void await(BooleanSupplier check) {
        // Returns without failing once 15 rounds pass; callers assert the condition afterwards, so
        // a timeout shows up as an ordinary assertion failure.
        for (int i = 0; i < 15 && !check.getAsBoolean(); i++) AppStart.settle();
    }

    static void assertShows(String expected, Activity a, int id) {
        await(() -> expected.equals(text(a, id)));
        // If the wait ran out, this check gives the usual expected-versus-shown message.
        assertEquals(expected, text(a, id));
    }

    static void assertShows(View part, String text) {
        await(() -> withText(part, text) != null);
        assertNotNull(text, withText(part, text));
    }

    /** Saves the editor: it closes once the back end has it. */
    static void save(Activity editor) {
        editor.findViewById(R.id.tv_save).performClick();
        await(editor::isFinishing);
        // The latest toast goes into the failure message, so a refused save shows the app's
        // reason.
        assertTrue("saved: " + ShadowToast.getTextOfLatestToast(), editor.isFinishing());
    }

    static <T extends DialogFragment> T showing(FragmentActivity a, Class<T> dialog) {
        // Idling first commits any pending show transaction, so a dialog that was just asked for
        // is in the fragment list.
        ShadowLooper.idleMainLooper();
        T shown = showingOrNull(a, dialog);
        if (shown == null) throw new AssertionError(dialog.getSimpleName() + " is not showing");
        return shown;
    }

    static <T extends DialogFragment> T showingOrNull(FragmentActivity a, Class<T> dialog) {
        // Only the activity's own fragment manager is scanned, not child managers, and the first
        // instance of the class wins.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (dialog.isInstance(f)) return dialog.cast(f);
        return null;
    }

    JsonObject resume(int userId) {
        // Reads the user's résumé record from the backend's recruit.resumes collection.
        return backend.find("recruit.resumes", "userId", userId);
    }

    @Test
    public void tipPageThenEditorsSaveTheRequiredSections() {
        TipResumeActivity tip = open(openMyResume(1002), TipResumeActivity.class);  // 1002 has no résumé yet
        tip.findViewById(R.id.tv_create_resume).performClick();
        // Creating a résumé closes the tip page, and ResumeActivity is then built from the intent
        // the tip page sent.
        assertTrue(tip.isFinishing());
        ResumeActivity resume = open(tip, ResumeActivity.class);
        assertEquals(View.VISIBLE, resume.findViewById(R.id.tv_name_tip).getVisibility());
        // No section is filled yet, so the percent starts at 0%.
        assertShows("0%", resume, R.id.tv_resume_percent);
        assertShows(resume.findViewById(R.id.ll_job_intention), "请根据实际情况和经历填写意向");

        ResumeBaseInfoActivity info = tap(resume, resume.findViewById(R.id.rl_baseinfo), ResumeBaseInfoActivity.class);
        info.findViewById(R.id.tv_save).performClick();
        assertEquals("请填写真实姓名", ShadowToast.getTextOfLatestToast());   // a required field left empty is refused
        assertFalse(info.isFinishing());
        // Nothing reached the backend: resumeInfo is still JSON null.
        assertTrue(resume(1002).get("resumeInfo").isJsonNull());
        type(info, R.id.et_info_name, "小红");
        info.findViewById(R.id.v_replace_info_sex).performClick();
        pick(1, 0);                                                             // 女
        info.findViewById(R.id.v_replace_info_age).performClick();
        pick(30, 5);
        info.findViewById(R.id.v_replace_info_place).performClick();
        pick(3, 1);                                                             // 广东 深圳
        type(info, R.id.et_info_phone, "13800000002");
        type(info, R.id.et_info_email, "xh@mail.learnapp.example");
        save(info);
        JsonObject saved = resume(1002).getAsJsonObject("resumeInfo");
        // The second sex item, index 1, is stored as 2.
        assertEquals(2, saved.get("sex").getAsInt());
        assertEquals("1902", saved.get("cid").getAsString());
        assertShows("小红", resume, R.id.tv_name);
        // Province and city are joined by two spaces.
        assertShows("广东  深圳", resume, R.id.tv_city);

        ResumePurposeActivity purpose = tap(resume, resume.findViewById(R.id.ll_job_intention), ResumePurposeActivity.class);
        purpose.findViewById(R.id.v_replace_job).performClick();
        pick(1, 1);                                                             // 财务/会计 - 出纳
        purpose.findViewById(R.id.v_replace_city).performClick();
        pick(1, 0);                                                             // 北京 北京
        purpose.findViewById(R.id.v_replace_money).performClick();
        pick(2, 0);                                                             // 3-5千
        save(purpose);
        JsonObject intension = resume(1002).getAsJsonObject("resumeJobIntension");
        assertEquals(12, intension.get("sationId").getAsInt());
        // The salary is stored as the picked index, 2.
        assertEquals(2, intension.get("salary").getAsInt());
        assertShows("出纳", resume, R.id.tv_expect_position);
        assertShows("3-5千", resume, R.id.tv_expect_salary);

        ResumeEducationActivity edu = tap(resume, resume.findViewById(R.id.ll_edu_experience), ResumeEducationActivity.class);
        edu.findViewById(R.id.v_replace_edu_time).performClick();
        pick(60, 6);
        type(edu, R.id.et_edu_school, "广州财经学院");
        type(edu, R.id.et_edu_major, "财务管理");
        edu.findViewById(R.id.v_replace_edu_degree).performClick();
        pick(2, 0);                                                             // 大专
        save(edu);
        // The degree at picker index 2 is stored as edu 2.
        assertEquals(2, resume(1002).getAsJsonArray("resumeEduExperience").get(0).getAsJsonObject().get("edu").getAsInt());
        assertShows("广州财经学院", resume, R.id.tv_school);
        assertShows("财务管理 | 大专", resume, R.id.tv_professional);
        // 3 / 7 is 42.86%, rounded to 43%.
        assertShows("43%", resume, R.id.tv_resume_percent);              // 3 of 7 sections
    }

    @Test
    public void degreePickerOnADegreeNotInTheListConfirmsThePlaceholder() {
        ResumeActivity resume = myResume(1001);
        // Taps the existing education entry by its school name rather than the add area, so the
        // editor opens already filled.
        ResumeEducationActivity edu = tap(resume, withText(resume.findViewById(R.id.ll_edu_experience), "北京财经学院"),
                ResumeEducationActivity.class);
        assertShows("本科", edu, R.id.tv_edu_degree_content);
        ((TextView) edu.findViewById(R.id.tv_edu_degree_content)).setText("中专");    // a degree the loaded list lacks
        // The picker opens on a value it cannot find among its items, and confirming gives empty
        // text rather than keeping 中专.
        edu.findViewById(R.id.v_replace_edu_degree).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_sure).performClick();     // confirmed without turning the wheel
        assertEquals("the placeholder: no degree", "", text(edu, R.id.tv_edu_degree_content));
    }

    @Test
    public void editorsAddAndDeleteTheOtherSections() {
        ResumeActivity resume = myResume(1001);

        ResumeExperienceActivity work = tap(resume, resume.findViewById(R.id.ll_work_experience), ResumeExperienceActivity.class);
        work.findViewById(R.id.tv_work_time_left).performClick();
        pick(2, 3);                                                             // last year, April
        work.findViewById(R.id.tv_work_time_right).performClick();
        pick(1, 0);                                                             // 至今
        type(work, R.id.et_work_name, "广州明远财税");
        type(work, R.id.et_work_position, "出纳");
        type(work, R.id.et_work_content, "现金与银行账户管理");
        save(work);
        // Two entries after saving means 1001 already had one, and the new entry was added rather
        // than replacing it.
        assertEquals(2, resume(1001).getAsJsonArray("resumeWorkExperience").size());
        assertShows(resume.findViewById(R.id.ll_work_experience), "广州明远财税");

        ResumeTrainActivity train = tap(resume, resume.findViewById(R.id.ll_train_experience), ResumeTrainActivity.class);
        train.findViewById(R.id.tv_train_time_left).performClick();
        pick(2, 0);
        train.findViewById(R.id.tv_train_time_right).performClick();
        pick(2, 5);
        type(train, R.id.et_train_name, "纳税实务");
        type(train, R.id.et_train_institution, "示例教育");
        save(train);
        // The training name is stored in the title field of the first entry.
        assertEquals("纳税实务", resume(1001).getAsJsonArray("resumeTrainExperience").get(0).getAsJsonObject().get("title").getAsString());
        assertShows(resume.findViewById(R.id.ll_train_experience), "纳税实务");

        ResumeSelfActivity self = tap(resume, resume.findViewById(R.id.ll_introduction), ResumeSelfActivity.class);
        type(self, R.id.et_self_content, "三年出纳经验，熟悉税务申报");
        save(self);
        assertEquals("三年出纳经验，熟悉税务申报", resume(1001).getAsJsonObject("resumeIntroduce").get("content").getAsString());
        assertShows("三年出纳经验，熟悉税务申报", resume, R.id.tv_content);

        ResumeCertificateActivity cert = tap(resume, withText(resume.findViewById(R.id.ll_certificate), "初级会计职称"),
                ResumeCertificateActivity.class);
        ((TitleView) cert.findViewById(R.id.title_view)).getRightImg().performClick();
        // Confirming the two-button dialog deletes the entry, and the editor closes once the
        // backend has answered.
        showing(cert, com.evdanix.recruit.dialog.TwoBtTitleDialog.class).getView().findViewById(R.id.tv_action_right).performClick();
        await(cert::isFinishing);
        assertTrue(cert.isFinishing());
        assertEquals(0, resume(1001).getAsJsonArray("resumeQualiCert").size());
        // The résumé screen refreshes after the editor closes, so the wait polls until the
        // certificate text is gone.
        await(() -> withText(resume.findViewById(R.id.ll_certificate), "初级会计职称") == null);
        assertNull(withText(resume.findViewById(R.id.ll_certificate), "初级会计职称"));
        // 6 / 7 is 85.7%, shown as 86%.
        assertShows("86%", resume, R.id.tv_resume_percent);              // 6 of 7 sections
    }

    @Test
    public void overviewPhotoAndImportOfFinishedClasses() {
        JsonObject ended = new JsonObject();                                    // a class of 1001 that ended last month
        // A day is 24 × 3,600,000 ms = 86,400,000 ms, so the class ran from 120 days before now
        // until 30 days before now.
        long now = System.currentTimeMillis(), day = 24 * 3600_000L;
        ended.addProperty("userId", 1001);
        ended.addProperty("classId", 5502);
        ended.addProperty("skuId", 1);
        ended.addProperty("courseType", 0);
        ended.addProperty("classTypeTitle", "初级会计实务精讲班");
        ended.addProperty("classStudentStartTime", now - 120 * day);
        ended.addProperty("classStudentStopTime", now - 30 * day);
        ended.addProperty("classStopTime", now - 30 * day);
        // The class is added to the backend's classes list before the résumé opens, so the import
        // list can show it.
        backend.state.getAsJsonArray("classes").add(ended);
        // Granting the camera and storage permissions up front lets the photo path go on without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResumeActivity resume = myResume(1001);
        assertShows("小明", resume, R.id.tv_name);
        // 5 / 7 is 71.4%, shown as 71%.
        assertShows("71%", resume, R.id.tv_resume_percent);             // the progress cached at the start
        assertShows("会计", resume, R.id.tv_expect_position);
        assertShows("北京财经学院", resume, R.id.tv_school);

        resume.findViewById(R.id.sdv_touxiang).performClick();                  // photo from the camera
        ShadowDialog.getLatestDialog().findViewById(R.id.view_camero).performClick();
        ShadowActivity.IntentForResult camera = null;                           // the permissions are checked in the background
        for (int i = 0; i < 15 && camera == null; i++) {
            AppStart.settle();
            // Drains every started-for-result intent in each round and keeps the last
            // image-capture one.
            for (ShadowActivity.IntentForResult r; (r = shadowOf(resume).getNextStartedActivityForResult()) != null; ) {
                if (MediaStore.ACTION_IMAGE_CAPTURE.equals(r.intent.getAction())) camera = r;
            }
        }
        assertNotNull("the camera opened", camera);
        // The camera's answer carries a 640×480 bitmap in the "data" extra, the thumbnail form
        // that ACTION_IMAGE_CAPTURE returns when no output file is given.
        shadowOf(resume).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)));
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The uploaded head picture is stored under a path that starts with the user's id.
        assertTrue(resume(1001).getAsJsonObject("resumeInfo").get("picUrl").getAsString().startsWith("/resume/head/1001-"));

        resume.onRequestPermissionsResult(10001, new String[]{Manifest.permission.CAMERA},  // later denied for good
                new int[]{PackageManager.PERMISSION_DENIED});
        // The denial is remembered as true under the CAMERA permission name in that preferences
        // file.
        assertTrue(SPUtils.getInstance("DUIA_PERMISSION_ASK").getBoolean(Manifest.permission.CAMERA));

        resume.findViewById(R.id.tv_import_train).performClick();
        com.evdanix.recruit.ui.resume.other.ResumeImportDialog importing =
                showing(resume, com.evdanix.recruit.ui.resume.other.ResumeImportDialog.class);
        ListView classes = importing.getView().findViewById(R.id.list_view);
        // Both measure specs of 0 mean UNSPECIFIED, and the 1000×1000 layout makes the ListView
        // create its rows so the first one can be clicked.
        classes.measure(0, 0);
        classes.layout(0, 0, 1000, 1000);
        importing.getView().findViewById(R.id.tv_ok).performClick();
        assertEquals("请选择需要导入的培训经历", ShadowToast.getTextOfLatestToast());   // one class must be ticked
        classes.getChildAt(0).performClick();
        // One second on the main looper clears the click interval before the confirm tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        importing.getView().findViewById(R.id.tv_ok).performClick();
        await(() -> resume(1001).getAsJsonArray("resumeTrainExperience").size() > 0);
        JsonObject imported = resume(1001).getAsJsonArray("resumeTrainExperience").get(0).getAsJsonObject();
        // The imported entry keeps the class's id, 5502.
        assertEquals(5502, imported.get("classId").getAsInt());
        assertShows(resume.findViewById(R.id.ll_train_experience), "初级会计实务精讲班");
    }

    @Test
    public void sendingToFastRecruitingOnceAWeekAndSharing() {
        // Sets the flag on the params of every online config entry, so whichever entry the app
        // reads has it on.
        for (com.google.gson.JsonElement c : backend.state.getAsJsonArray("onlineConfig")) {    // the fast recruiting is on
            c.getAsJsonObject().getAsJsonObject("params").addProperty("v457_fast_recruit_activity", "1");
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResumeActivity resume = myResume(1001);
        TextView send = resume.findViewById(R.id.tv_send_resume);
        assertEquals(View.VISIBLE, send.getVisibility());
        // The button's background is a plain ColorDrawable, and the core color marks it as
        // sendable.
        int sendable = resume.getColor(R.color.recruit_cl_core);
        assertEquals(sendable, ((android.graphics.drawable.ColorDrawable) send.getBackground()).getColor());
        send.performClick();
        await(() -> showingOrNull(resume, com.evdanix.recruit.ui.resume.other.SendResumeDialog.class) != null);
        // The backend records a reminder for the résumé with id 7001.
        assertEquals(7001, backend.state.getAsJsonObject("recruit").getAsJsonArray("resumeReminders").get(0)
                .getAsJsonObject().get("resumeId").getAsInt());
        // After sending, the background no longer uses the core color.
        assertNotEquals(sendable, ((android.graphics.drawable.ColorDrawable) send.getBackground()).getColor());
        showing(resume, com.evdanix.recruit.ui.resume.other.SendResumeDialog.class).getView().findViewById(R.id.tv_go_share).performClick();
        // The dialog's share button starts a one-key share, and that share's title is checked.
        assertEquals("示例人才网", cn.sharesdk.onekeyshare.OnekeyShare.getLastShare().getTitle());

        send.performClick();                                                    // a second time this week is refused
        AppStart.settle();
        // The backend still holds one reminder after the second tap.
        assertEquals(1, backend.state.getAsJsonObject("recruit").getAsJsonArray("resumeReminders").size());
    }
}
