/*
 * Holds one course booking as final fields set once by the constructor and read back through
 * getters; ClassBookEvent reuses it unchanged.
 */
package com.evdanix.ssx.lib_common.ssx.event;


/** Asks to book a live course and add it to the calendar. */
public class ReserveCourseEvent {

    private final int courseId;
    private final long startTime;
    private final long endTime;
    private final String courseName;

    /**
     * Nothing is checked here; a null name or an end time before the start passes through as
     * given.
     */
    public ReserveCourseEvent(int courseId, long startTime, long endTime, String courseName) {
        this.courseId = courseId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.courseName = courseName;
    }

    public int getCourseId() {
        return courseId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getCourseName() {
        return courseName;
    }
}
