/*
 * Stores watch records through VideoRecordingManager and reads them back through its queries, over
 * the tables that DatabaseManager's session opens. A CourseBean is inserted first so that returned
 * records can carry course and chapter names. Four saves across two classes and two courses check
 * three things: a repeat of class and course replaces the earlier row, getRecordings puts the
 * newest first, and a student with no records gets null.
 */
package com.evdanix.ai_class.hepler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evdanix.ai_class.entity.CourseBean;
import com.evdanix.ai_class.entity.VideoRecordingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Watch records go through ClassDbOpenHelper's SQLite tables and come back by the manager's queries. */
@RunWith(RobolectricTestRunner.class)
public class VideoRecordingManagerTest {

    /**
     * Builds a record for student 7 with type 0; only the class, course, update time and progress
     * vary between calls.
     */
    private static VideoRecordingBean record(int classId, long courseId, long updateTime, int progress) {
        VideoRecordingBean bean = new VideoRecordingBean();
        bean.setClassId(classId);
        bean.setClassScheduleCourseId(courseId);
        bean.setStudentId(7);
        bean.setProgress(progress);
        bean.setUpdateTime(updateTime);
        bean.setType(0);
        return bean;
    }

    @Test
    public void savedRecordsComeBackNewestFirstOnePerCourse() {
        // This is course 101 of class 3. Records of that course take "第一讲" and "第一章" from this
        // row.
        CourseBean course = new CourseBean(null, 3, 101, "第一讲", "第一章");
        DatabaseManager.getInstance().getDaoSession().getCourseBeanDao().insert(course);

        VideoRecordingManager manager = VideoRecordingManager.getInstance();
        manager.saveRecording(record(3, 101, 1000L, 30));
        manager.saveRecording(record(3, 102, 2000L, 40));
        // the same course again replaces its row
        manager.saveRecording(record(3, 101, 3000L, 90));
        // This record is for class 4, so it stays out of class 3's results even though it shares
        // course id 101.
        manager.saveRecording(record(4, 101, 4000L, 10));

        // Class 3, student 7 now holds course 101 (time 3000, progress 90) and course 102 (time
        // 2000), giving two rows with 101 first.
        List<VideoRecordingBean> list = manager.getRecordings(3, 7);
        assertEquals(2, list.size());
        assertEquals(101L, (long) list.get(0).getClassScheduleCourseId());
        assertEquals(90, list.get(0).getProgress());
        // names filled in from the course table
        assertEquals("第一讲", list.get(0).getCourseName());
        assertEquals("第一章", list.get(0).getChapterName());

        assertEquals(90, manager.findRecording(3, 101, 7).getProgress());
        // Course 103 was never saved, so the lookup gives null.
        assertNull(manager.findRecording(3, 103, 7));
        assertEquals(3000L, manager.getLatestRecording(3, 7).getUpdateTime());
        assertEquals(2, manager.getRecordingMap(3, 7).size());
        // Student 8 has no records in class 3.
        assertNull(manager.getLatestRecording(3, 8));
    }
}
