package com.evdanix.ai_class.hepler;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdanix.ai_class.entity.CourseExtraInfoBean;
import com.evdanix.tool_core.helper.AppContextHolder;

/**
 * Opens a lesson of an AI class: the class, the lesson and how it is played go out as a local
 * broadcast that the screen hosting the class's player answers.
 */
public class ClassCourseJumper {
    public static final String ACTION_JUMP_COURSE = "com.evdanix.ai_class.JUMP_COURSE";

    public static void jumpCourse(int classId, int courseId, CourseExtraInfoBean extraInfo) {
        send(classId, courseId, extraInfo, false);
    }

    public static void jumpInterviewCourse(int classId, int courseId, CourseExtraInfoBean extraInfo) {
        send(classId, courseId, extraInfo, true);
    }

    private static void send(int classId, int courseId, CourseExtraInfoBean extraInfo, boolean interview) {
        Intent intent = new Intent(ACTION_JUMP_COURSE);
        intent.putExtra("classId", classId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("interview", interview);
        intent.putExtra("classType", extraInfo.getClassType());
        intent.putExtra("playerType", extraInfo.getPlayerType());
        intent.putExtra("courseLectureId", extraInfo.getCourseLectureId());
        LocalBroadcastManager.getInstance(AppContextHolder.getContext()).sendBroadcast(intent);
    }
}
