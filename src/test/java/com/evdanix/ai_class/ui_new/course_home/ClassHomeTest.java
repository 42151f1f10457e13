/*
 * Drives the class home screen end to end under Robolectric. MyClasses opens the app as a given
 * user and class-student id, and the AppBackend rule holds the back end's JSON state. Tests may
 * edit that state before the app starts and read it after taps. Each test opens a class by name,
 * taps rows of rlv_course_home by their text, and then checks the started intent, its extras, or
 * the string MyClasses.shown renders for it. The tests cover the notice and services, mock exams
 * and courseware, a placement class, chapters with the last watched lesson, homework and its PDF,
 * and today's live lesson.
 */
package com.evdanix.ai_class.ui_new.course_home;

import static com.evdanix.ai_class.MyClasses.tap;
import static com.evdanix.ai_class.MyClasses.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ai_class.MyClasses;
import com.evdanix.ai_class.R;
import com.evdanix.ai_class.dialog.NoticeDialog;
import com.evdanix.ai_class.dialog.TwoBtContentDialog;
import com.evdanix.ai_class.ui_new.course.view.appointment.AppointmentActivity;
import com.evdanix.ai_class.ui_new.course.view.course.CourseActivity;
import com.evdanix.ai_class.ui_new.course.view.work.WorkActivity;
import com.evdanix.ai_class.ui_new.report.view.LearnReportActivity;
import com.evdanix.live.LiveLauncher;
import com.evdanix.qbank.api.QbankRouterHelper;
import com.evdanix.tool_core.helper.IntentFactory;
import com.google.gson.JsonObject;

import java.util.Calendar;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pay.webview.NormalWebActivity;
import standin.AppBackend;
import standin.StandInBackend;

/** The class home reached from the Courses tab, its services, placement, chapters and homework (its PDF). */
@RunWith(RobolectricTestRunner.class)
public class ClassHomeTest {
    /**
     * A new rule is built for each test, so one test's edits to its state do not reach the next.
     */
    @Rule public final AppBackend backend = new AppBackend();
    private MyClasses classes;

    @After
    public void close() {
        // classes is null when a test fails before MyClasses is built.
        if (classes != null) classes.close();
    }

    /**
     * Web pages receive their address in the "url" extra.
     */
    private static String url(Intent web) {
        return web.getStringExtra("url");
    }

    /**
     * Returns the view of the first fragment of the given type in the activity's fragment manager,
     * or null if there is none. A null after closing therefore shows the dialog is gone.
     */
    private static View dialogView(CourseHomeActivity home, Class<?> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        return null;
    }

    @Test
    public void classHomeShowsTheClassItsNoticeAndServicesAndCloses() {
        // This is user 1001, whose class-student id 880001 appears in the exit-class address
        // below.
        classes = new MyClasses(1001, 880001);
        CourseHomeActivity home = classes.openClass("会计从业全科班");
        assertEquals("KJ2026-01", ((TextView) home.findViewById(R.id.tv_title_num)).getText().toString());
        assertTrue(((TextView) home.findViewById(R.id.tv_title_tip)).getText().toString().startsWith("直播课至"));

        // The unread notice opens on entry, and showing it records user 1001 among the readers of
        // notice 301 at the back end.
        View notice = dialogView(home, NoticeDialog.class);
        assertNotNull("the class's unread notice", notice);
        assertNotNull(text(notice, "本周六晚七点直播答疑，请按时参加。"));
        assertTrue("seen at the back end", backend.find("aiClass.notices", "id", 301).getAsJsonArray("readers").toString().contains("1001"));
        tap(text(notice, "关闭"));
        assertEquals(null, dialogView(home, NoticeDialog.class));

        RecyclerView rows = home.findViewById(R.id.rlv_course_home);
        tap(text(rows, "班级冲刺直播"));
        // started gives the intent last started for that activity class; here the banner's address
        // is compared in full.
        assertEquals("the class home's banner", "https://m.learnapp.example/class/1404", url(MyClasses.started(NormalWebActivity.class)));
        tap(text(rows, "学习记录"));
        assertNotNull("learning records", MyClasses.started(LearnReportActivity.class));
        tap(text(rows, "退班"));
        // The exit-class service passes type 3 together with class 5501 and class-student 880001.
        assertTrue(url(MyClasses.started(NormalWebActivity.class)).endsWith("status?type=3&classId=5501&classStudentId=880001"));
        tap(text(rows, "《考试保障协议》  已签署"));
        assertTrue(url(MyClasses.started(NormalWebActivity.class)).contains("agreement/insurance?classId=5501"));
        tap(text(rows, "社区"));
        // shown renders the page intent as a string: the page code, then the class id, class type
        // and sku.
        assertEquals("the class community", "Page 61573 classId=5501 classType=1 sku=1", classes.shown(IntentFactory.PageActivity.class));
        // The less-used services sit behind 更多服务, in the panel rl_other_layout.
        tap(text(rows, "更多服务"));
        tap(text(home.findViewById(R.id.rl_other_layout), "我的证书"));
        assertEquals("the certificates", "Page 61571", classes.shown(IntentFactory.PageActivity.class));

        tap(text(rows, "更多服务"));
        tap(text(home.findViewById(R.id.rl_other_layout), "关闭班级"));
        // Confirming the two-button dialog sets the class's isShow to 1 at the back end and
        // finishes the home screen.
        tap(text(dialogView(home, TwoBtContentDialog.class), "确认关闭"));
        assertEquals("closed: hidden from the class list", 1, backend.find("classes", "classId", 5501).get("isShow").getAsInt());
        assertTrue(home.isFinishing());
    }

    @Test
    public void mockExamCardOpensItsPaperCoursewareAndTheOtherMocks() throws Exception {
        // Before the app starts, a second mock exam, 3302, is copied from 3301 with its own PDF
        // address. The card still starts paper p-3301 of mock 3301.
        JsonObject other = backend.find("aiClass.mockExams", "id", 3301).deepCopy();
        other.addProperty("id", 3302);
        other.addProperty("pptUrl", "https://recruit-api.example/files/mock-3302.pdf");
        backend.state.getAsJsonObject("aiClass").getAsJsonArray("mockExams").add(other);
        classes = new MyClasses(1001, 880001);
        CourseHomeActivity home = classes.openClass("会计从业全科班");
        RecyclerView rows = home.findViewById(R.id.rlv_course_home);
        // 去考试 starts a new paper: status -1, an empty userPaperId and paperType 11.
        tap(text(rows, "去考试"));
        assertTrue("a new paper of the class's mock", classes.shown(QbankRouterHelper.QbankActivity.class)
                .startsWith("Qbank answer paperType=11 status=-1 paperId=p-3301 userPaperId= mockId=3301 classId=5501 "));
        tap(text(rows, "全部模考"));
        // 全部模考 opens page 61576 with the class and its sku.
        assertEquals("Page 61576 classId=5501 skuId=1", classes.shown(IntentFactory.PageActivity.class));

        tap(text(rows, "下载课件"));
        // Waits for the courseware download to finish before the open button is tapped.
        MyClasses.wait(2);
        tap(text(rows, "打开课件"));
        Intent file = MyClasses.started(IntentFactory.PageActivity.class);
        // The file page gets the mock's name, source 2 and a path; reading that path shows the
        // bytes the back end served for mock 3301 were saved.
        assertEquals("九月模考", file.getStringExtra("fileName"));
        assertEquals(2, file.getIntExtra("source", 0));
        assertEquals("Courseware 3301 九月模考", new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get(file.getStringExtra("filePath"))), java.nio.charset.StandardCharsets.UTF_8));
    }

    @Test
    public void placementClassOpensItsBookingPage() {
        // This is user 1003 with class-student 880002. The booking address later ends with 880003,
        // so it is not the id passed here.
        classes = new MyClasses(1003, 880002);
        CourseHomeActivity home = classes.openClass("会计面授分班");
        // For this placement class, 去上课 leads to AppointmentActivity instead of the chapters.
        tap(text(home.findViewById(R.id.rlv_course_home), "去上课"));
        AppointmentActivity appointment = classes.open(AppointmentActivity.class);
        assertEquals("课程已开启预约分班请选择自己适合的课程", ((TextView) appointment.findViewById(R.id.tv_middle)).getText().toString());
        TextView book = appointment.findViewById(R.id.tv_bottom);
        assertEquals("预约分班", book.getText().toString());
        tap(book);
        assertTrue(url(MyClasses.started(NormalWebActivity.class)).endsWith("appointment?classStudentId=880003"));
    }

    @Test
    public void chaptersShowTheLastWatchedLessonAndOpenIt() {
        classes = new MyClasses(1001, 880001);
        CourseHomeActivity home = classes.openClass("会计从业全科班");
        RecyclerView rows = home.findViewById(R.id.rlv_course_home);
        tap(text(rows, "学习记录"));
        // The watch time checked below, 已观看到20:00, relies on the records synced by this step.
        classes.open(LearnReportActivity.class);        // its course tab syncs the watch records
        tap(text(rows, "去上课"));
        CourseActivity course = classes.open(CourseActivity.class);
        // Gives the chapter tabs one wait to load before they are read.
        MyClasses.wait(1);
        assertNotNull("the chapters' tabs", text(course.findViewById(R.id.moretab_indicator), "第二章 会计科目"));
        assertEquals("会计概述", ((TextView) course.findViewById(R.id.tv_course_name)).getText().toString());
        assertEquals("已观看到20:00", ((TextView) course.findViewById(R.id.tv_watch_time)).getText().toString());
        // The three CourseBean rows show the chapters' courses were stored in the local table.
        assertEquals("the courses are kept for the records' names", 3,
                com.evdanix.ai_class.hepler.DatabaseManager.getInstance().getDaoSession().getCourseBeanDao().count());

        // Lesson 720001 is over, so play opens a playback of class 5501 with vodPlayUrl L720001.
        tap(course.findViewById(R.id.tv_play));
        assertNotNull(MyClasses.started(LiveLauncher.LiveRoomActivity.class));
        assertTrue("a lesson that is over plays back", LiveLauncher.isLastPlayback());
        assertEquals(5501, LiveLauncher.getLastParams().classID);
        assertEquals("L720001", LiveLauncher.getLastParams().vodPlayUrl);

        // recreateLast rebuilds the last activity as a rotation does. The new CourseActivity must
        // load its chapter's lessons into the pager again.
        CourseActivity rotated = (CourseActivity) classes.recreateLast();
        MyClasses.wait(1);
        assertNotNull("the chapter's lessons after a rotation", text(rotated.findViewById(R.id.moretab_viewPager), "会计概述"));
    }

    @Test
    public void homeworkListsTheChaptersAndPicksCoursesForAPdf() throws Exception {
        classes = new MyClasses(1001, 880001);
        CourseHomeActivity home = classes.openClass("会计从业全科班");
        tap(text(home.findViewById(R.id.rlv_course_home), "作业"));
        WorkActivity work = classes.open(WorkActivity.class);
        RecyclerView chapters = work.findViewById(R.id.rv_work_chapters);
        // There are two homework chapters.
        assertEquals(2, chapters.getAdapter().getItemCount());
        // Tapping the first chapter opens its list of two courses.
        tap(MyClasses.row(chapters, 0));
        RecyclerView courses = MyClasses.row(chapters, 0).findViewById(R.id.class_qbank_list_chapter_course);
        assertEquals("the chapter opens on its courses", 2, courses.getAdapter().getItemCount());
        // Tapping the second course opens its homework paper c-720002: paperType 10, status -1,
        // mockId -1.
        tap(MyClasses.row(courses, 1));
        assertTrue("the course's homework", classes.shown(QbankRouterHelper.QbankActivity.class)
                .startsWith("Qbank answer paperType=10 status=-1 paperId=c-720002 userPaperId= mockId=-1 classId=5501 "));

        // Switching the title to PDF作业 turns taps into picks, and the PDF button stays disabled
        // until a course is picked.
        tap(text(work.findViewById(R.id.title_view), "PDF作业"));
        View pdf = work.findViewById(R.id.tv_work_pdf);
        assertTrue(!pdf.isEnabled());
        tap(MyClasses.row(MyClasses.row(chapters, 0).<RecyclerView>findViewById(R.id.class_qbank_list_chapter_course), 1));
        assertTrue("a course picked", pdf.isEnabled());
        boolean asked = false;
        // Scans every request the back end saw for a chapters call whose body has mold=work.
        for (StandInBackend.Seen s : backend.seen()) asked |= s.path.startsWith("/classChapter/getChapters") && s.body.contains("mold=work");
        assertTrue("the homework chapters were asked for", asked);

        // With the first course picked as well, the made PDF names both papers, hw-720002 and
        // hw-720001, with their question counts.
        tap(MyClasses.row(MyClasses.row(chapters, 0).<RecyclerView>findViewById(R.id.class_qbank_list_chapter_course), 0));
        tap(pdf);                                   // the question bank makes the picked lessons' PDF, which opens
        Intent file = MyClasses.started(IntentFactory.PageActivity.class);
        // The file name joins the class name, the class number KJ2026-01 and PDF作业.
        assertEquals("会计从业全科班KJ2026-01PDF作业", file.getStringExtra("fileName"));
        String made = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(file.getStringExtra("filePath"))),
                java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(made, made.startsWith("%PDF") && made.contains("(Homework of class 5501, hw-720002: 1 questions, hw-720001: 2 questions)"));
    }

    @Test
    public void todaysLiveLessonInTheCourseNoticeOpensItsRoom() {
        // Before the app starts, class 5501 is given today's course 720002 with status 2. That
        // lesson is dated today and ends at 23:59, so it has not ended when the main screen loads.
        com.google.gson.JsonObject c = backend.find("classes", "classId", 5501);
        c.addProperty("todayCourseStatus", 2);
        c.addProperty("hasTodayCourse", true);
        c.addProperty("todayCourseId", 720002);
        com.google.gson.JsonObject lesson = backend.find("aiClass.courseExtras", "courseId", 720002);
        lesson.addProperty("classDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()));
        lesson.addProperty("endTime", "23:59");
        classes = new MyClasses(1001, 880001);
        // Waits for the main screen's course notice bubble to fill.
        MyClasses.wait(4);
        TextView bubble = classes.main.findViewById(com.evdanix.ssx.app_ssx.R.id.ssx_tv_notice_content);
        assertEquals("正在上课", bubble.getText().toString());
        tap(bubble);
        // The bubble opens the live room itself for liveId L720002 in class 5501, not a playback.
        assertNotNull(MyClasses.started(LiveLauncher.LiveRoomActivity.class));
        assertTrue("a lesson on now opens live", !LiveLauncher.isLastPlayback());
        assertEquals(5501, LiveLauncher.getLastParams().classID);
        assertEquals("L720002", LiveLauncher.getLastParams().liveId);
    }
}
