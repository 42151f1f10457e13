/*
 * One student's courseware reading progress for one lesson of one class, plus the time of the last
 * update. It only carries values.
 */
package com.evdanix.ai_class.entity;

/**
 * 课件阅读记录（本地表 COURSEWARE_RECORD_BEAN）。
 */
public class CoursewareRecordBean {
    /**
     * Boxed Long, so a record can exist before it has an id.
     */
    private Long id;
    private int classId;
    private int courseId;
    private int studentId;
    /**
     * progress and updateTime have no range check here, so the caller decides their unit and
     * scale.
     */
    private int progress;
    private long updateTime;

    public CoursewareRecordBean() {
    }

    /**
     * classId, courseId, studentId and progress are all ints in a row, so passing them in the
     * wrong order compiles silently.
     */
    public CoursewareRecordBean(Long id, int classId, int courseId, int studentId, int progress, long updateTime) {
        this.id = id;
        this.classId = classId;
        this.courseId = courseId;
        this.studentId = studentId;
        this.progress = progress;
        this.updateTime = updateTime;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public int getClassId() { return classId; }
    public void setClassId(int classId) { this.classId = classId; }
    public int getCourseId() { return courseId; }
    public void setCourseId(int courseId) { this.courseId = courseId; }
    public int getStudentId() { return studentId; }
    public void setStudentId(int studentId) { this.studentId = studentId; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public long getUpdateTime() { return updateTime; }
    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
}
