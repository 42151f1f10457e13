/*
 * Tests the learning-record screen reached from a class home's 学习记录 row, using MyClasses and the
 * AppBackend rule. openRecords opens the class and then LearnReportActivity. tab pages the
 * report's ViewPager and returns the list of the LearnReportFragment with that index, and titles
 * reads each row's title. The tests cover the course, homework and question-bank tabs and what a
 * row opens, a record saved offline and uploaded later, an expired class refusing a record, and
 * the report's time, save and result query.
 */
package com.evdanix.ai_class.ui_new.report;

import static com.evdanix.ai_class.MyClasses.tap;
import static com.evdanix.ai_class.MyClasses.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.ai_class.MyClasses;
import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.RecordUploadEntity;
import com.evdanix.ai_class.hepler.VideoRecordingManager;
import com.evdanix.ai_class.ui.queryresult.QueryResultWebActivity;
import com.evdanix.ai_class.ui_new.course_home.CourseHomeActivity;
import com.evdanix.ai_class.ui_new.report.view.LearnReportActivity;
import com.evdanix.ai_class.ui_new.report.view.LearnReportFragment;
import com.evdanix.live.LiveLauncher;
import com.evdanix.qbank.api.QbankRouterHelper;
import com.evdanix.videotransfer.VideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppBackend;

/** A class's learning records and report, from the class home's learning-record item; an expired class refused. */
@RunWith(RobolectricTestRunner.class)
public class LearnRecordTest {
    @Rule public final AppBackend backend = new AppBackend();
    private MyClasses classes;
    /**
     * records is set by openRecords, or directly by a test, and is where tab looks for its
     * fragments.
     */
    private LearnReportActivity records;

    @After
    public void close() {
        if (classes != null) classes.close();
    }

    private void openRecords(int userId, int studentId, String className) {
        classes = new MyClasses(userId, studentId);
        CourseHomeActivity home = classes.openClass(className);
        tap(text(home.findViewById(R.id.rlv_course_home), "学习记录"));
        records = classes.open(LearnReportActivity.class);
    }

    /** The rows' titles of a record tab (0 course, 1 homework, 2 video, 3 question bank), the tab shown. */
    private RecyclerView tab(int index) {
        ((ViewPager) records.findViewById(R.id.report_pager)).setCurrentItem(index);
        // setCurrentItem only asks for the page; one wait lets its fragment create a view before
        // the search.
        MyClasses.wait(1);
        // Fragments are matched by getIndex because the pager keeps neighbouring pages alive, so
        // the first LearnReportFragment found may belong to another tab.
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f instanceof LearnReportFragment && ((LearnReportFragment) f).getIndex() == index) {
                return f.requireView().findViewById(R.id.ai_report_rc_list);
            }
        }
        // Fails the test when no fragment has that index.
        throw new AssertionError("no record tab " + index);
    }

    /**
     * Reads the text of view titleId in each row, in adapter order, through MyClasses.row.
     */
    private static List<String> titles(RecyclerView list, int titleId) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) MyClasses.row(list, i).findViewById(titleId)).getText().toString());
        }
        return titles;
    }

    @Test
    public void recordTabsFillFromTheBackEndAndARecordOpensItsLesson() {
        openRecords(1001, 880001, "会计从业全科班");
        RecyclerView courses = tab(0);
        assertEquals("the watch records of the user's classes of this kind",
                java.util.Arrays.asList("会计概述"), titles(courses, R.id.ai_view_course_tv_title));

        tap(MyClasses.row(courses, 0));
        assertNotNull(MyClasses.started(LiveLauncher.LiveRoomActivity.class));
        assertTrue("a lesson that is over plays back", LiveLauncher.isLastPlayback());
        assertEquals(5501, LiveLauncher.getLastParams().classID);
        // After lesson 720001's type changes to 99 at the back end, the same row opens
        // VideoPlayActivity with courseId 720001 instead of the live room.
        backend.find("aiClass.courseExtras", "courseId", 720001).addProperty("type", 99); // the class's own video
        tap(MyClasses.row(courses, 0));
        Intent video = MyClasses.started(VideoPlayActivity.class);
        assertEquals("the video player, for the record's lesson", 720001, video.getIntExtra("courseId", 0));

        // The homework tab holds three rows.
        assertEquals(3, tab(1).getAdapter().getItemCount());
        RecyclerView papers = tab(3);
        // The question-bank tab lists the mock paper 九月模考, then the chapter practice.
        assertEquals(java.util.Arrays.asList("九月模考", "第一章章节练习"), titles(papers, R.id.ai_view_qbank_tv_content));
        // The mock paper opens its answers with status 1, userPaperId tp-2, mockId 3301, sku 1 and
        // subject 101.
        tap(MyClasses.row(papers, 0));
        assertEquals("the paper's answers in the class's sku and subject",
                "Qbank answer paperType=2 status=1 paperId=tp-2 userPaperId=tp-2 mockId=3301 classId=5501 sku=1 subject=101",
                classes.shown(QbankRouterHelper.QbankActivity.class));
    }

    @Test
    public void aRecordSavedOfflineIsSyncedAndStaysListed() {
        classes = new MyClasses(1001, 880001);
        CourseHomeActivity home = classes.openClass("会计从业全科班");
        backend.offline = true;                     // a lesson watched while the back end cannot be reached
        // The record is for lesson 720002 of class 5501: progress 300, maximum 600, video length
        // 3600.
        RecordUploadEntity watched = new RecordUploadEntity();
        watched.setClassId(5501);
        watched.setClassScheduleCourseId(720002);
        watched.setStudentId(880001);
        watched.setWatchProgress(300);
        watched.setMaxProgress(600);
        watched.setVideoLength(3600);
        watched.setType(1);
        VideoRecordingManager.getInstance().saveProgress(1, watched, "会计要素", "第一章 总论");   // as the player saves it
        // The save is attempted while the back end is offline, so the upload cannot go through.
        MyClasses.wait(1);
        // Once back online, opening the records screen must upload the kept record.
        backend.offline = false;

        tap(text(home.findViewById(R.id.rlv_course_home), "学习记录"));
        records = classes.open(LearnReportActivity.class);
        assertEquals("the record, uploaded, comes back with its lesson's names",
                "会计要素", backend.find("aiClass.videoRecords", "classScheduleCourseId", 720002).get("courseName").getAsString());
        // Both lessons are listed, with the uploaded 会计要素 before 会计概述.
        assertEquals(java.util.Arrays.asList("会计要素", "会计概述"), titles(tab(0), R.id.ai_view_course_tv_title));
    }

    @Test
    public void anExpiredClassesRecordIsRefused() {
        // User 1003's class 会计基础冲刺班 is expired. Its record is still listed, but a tap only shows
        // the 班级已过期 toast and starts no live room.
        openRecords(1003, 880002, "会计基础冲刺班");
        RecyclerView courses = tab(0);
        assertEquals(java.util.Arrays.asList("会计基础导论"), titles(courses, R.id.ai_view_course_tv_title));
        tap(MyClasses.row(courses, 0));
        assertEquals("班级已过期", ShadowToast.getTextOfLatestToast());
        assertEquals(null, MyClasses.started(LiveLauncher.LiveRoomActivity.class));
    }

    @Test
    public void reportShowsTheLearnTimeSavesItselfAndOpensTheResultQuery() {
        openRecords(1001, 880001, "会计从业全科班");
        // 已学习30分钟 is formed from the back end's watched time for the class.
        assertEquals("the back end's watched time of the class", "已学习30分钟",
                ((TextView) records.findViewById(R.id.tv_report_time)).getText().toString());
        tap(records.findViewById(R.id.tv_report_save));
        assertEquals("学习报告已保存", ShadowToast.getTextOfLatestToast());
        tap(records.findViewById(R.id.tv_report_query));
        Intent query = MyClasses.started(QueryResultWebActivity.class);
        assertNotNull(query);
        // Only checks that the result query receives a non-empty url.
        assertTrue(query.getStringExtra("url").length() > 0);
    }
}
