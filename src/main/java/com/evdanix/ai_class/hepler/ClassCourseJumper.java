package com.evdanix.ai_class.hepler;

import com.evdanix.ai_class.entity.CourseExtraInfoBean;
import com.evdanix.ai_class.frame.ClassListBean;
import com.evdanix.common.UserInfoHelper;
import com.evdanix.live.LiveLauncher;
import com.evdanix.live.LiveStartParams;
import com.evdanix.tool_core.helper.TimeHelper;
import com.evdanix.tool_core.utils.DateUtils;

/**
 * Opens a lesson of an AI class in the live SDK: a lesson whose end (classDate endTime) has passed
 * opens as its replay, any other one as its live room.
 */
public class ClassCourseJumper {

    /** A lesson of the class (today's course of the main screen's notice). */
    public static void jumpCourse(int classId, int courseId, CourseExtraInfoBean extraInfo) {
        if (isOver(extraInfo)) {
            jumpToCourse(classId, courseId, extraInfo);
        } else {
            jumpToLive(classId, courseId, extraInfo);
        }
    }

    /** A lesson of an interview class, opened as any other lesson. */
    public static void jumpInterviewCourse(int classId, int courseId, CourseExtraInfoBean extraInfo) {
        jumpCourse(classId, courseId, extraInfo);
    }

    /** The replay of a lesson. */
    public static void jumpToCourse(long classId, int courseId, CourseExtraInfoBean extraInfo) {
        LiveLauncher.startPlayback(params(classId, courseId, extraInfo));
    }

    /** The live room of a lesson. */
    public static void jumpToLive(long classId, int courseId, CourseExtraInfoBean extraInfo) {
        LiveLauncher.startLive(params(classId, courseId, extraInfo));
    }

    private static boolean isOver(CourseExtraInfoBean info) {
        return DateUtils.parseToMillis(info.getClassDate() + " " + info.getEndTime(), "yyyy-MM-dd HH:mm") < TimeHelper.getCurrentTime();
    }

    private static LiveStartParams params(long classId, int courseId, CourseExtraInfoBean info) {
        LiveStartParams p = new LiveStartParams();
        p.isLogin = UserInfoHelper.isLogin();
        p.classID = (int) classId;
        p.id = courseId;
        p.courseId = courseId;
        p.liveId = info.getCourseLectureId();
        p.vodPlayUrl = info.getCourseLectureId();
        p.startTime = info.getClassDate() + " " + info.getStartTime();
        p.endTime = info.getClassDate() + " " + info.getEndTime();
        p.userID = (int) UserInfoHelper.getUserId();
        p.studentId = (int) UserInfoHelper.getStudentId();
        ClassListBean classBean = AiClassHelper.findClassById((int) classId);
        if (classBean != null) {
            p.skuID = classBean.getSkuId();
            p.title = classBean.getClassTypeTitle();
        }
        return p;
    }
}
