/*
 * Reads a class's appointment and face-to-face settings from ClassListBean; getCourseMode turns
 * any non-zero appointment mode into 1.
 */
package com.evdanix.ai_class.ui.aiclass.other;

import com.evdanix.ai_class.frame.ClassListBean;

/**
 * 班级的上课方式
 */
public class ClassCourseTypeHelper {

    /** 1：先预约分班再上课（进预约页），0：直接上课 */
    public static int getCourseMode(ClassListBean classBean) {
        // For example, modes 1 and 2 both give 1, and mode 0 gives 0.
        return classBean.getAppointmentMode() != 0 ? 1 : 0;
    }

    /** 预约分班方式：1 老师开启后可预约，2 可直接预约，0 无 */
    public static int getAppointmentMode(ClassListBean classBean) {
        return classBean.getAppointmentMode();
    }

    /** 面授标记：2 为需预约的面授班 */
    public static int getInterviewTag(ClassListBean classBean) {
        return classBean.getInterviewTag();
    }
}
