package com.evdanix.ssx.lib_common.ssx.event;


/** A class booking posted from a course list: a ReserveCourseEvent under its poster's name. */
public class ClassBookEvent extends ReserveCourseEvent {

    public ClassBookEvent(int courseId, long startTime, long endTime, String courseName) {
        super(courseId, startTime, endTime, courseName);
    }
}
