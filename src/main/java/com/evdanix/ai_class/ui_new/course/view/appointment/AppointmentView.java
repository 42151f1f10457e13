/*
 * CourseActivity overrides this and forwards the status to its fragment.
 */
package com.evdanix.ai_class.ui_new.course.view.appointment;

import com.evdanix.ai_class.entity.ClassInterViewBean;

/**
 * 预约分班的状态到了（没有预约信息时为null）
 */
public interface AppointmentView {
    void updateAppointment(ClassInterViewBean interViewBean);
}
