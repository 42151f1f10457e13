/*
 * Plain data holder for one homework record. It keeps a time both as a String, doTitleTime, and as
 * a long, dotime, and marks the kind with the AItype flag. No field is checked or derived here, so
 * values are stored exactly as set.
 */
package com.evdanix.ai_class.entity;

/**
 * 一条作业记录（普通作业或AI作业）
 */
public class ClassLearnHWorkBean {
    private String courseName;
    private int courseId;
    private int status;
    /**
     * A double with no range enforced here.
     */
    private double accuracy;
    /**
     * Held as text, separate from the numeric dotime below.
     */
    private String doTitleTime;
    private long dotime;
    /**
     * The capitalized name is kept as is, and the accessors are isAItype and setAItype.
     */
    private boolean AItype;
    /**
     * Both paper and lecture ids are Strings, not numbers.
     */
    private String userPaperId;
    private String currentLectureId;

    public String getCourseName() { return courseName; }
    public void setCourseName(String courseName) { this.courseName = courseName; }
    public int getCourseId() { return courseId; }
    public void setCourseId(int courseId) { this.courseId = courseId; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public double getAccuracy() { return accuracy; }
    public void setAccuracy(double accuracy) { this.accuracy = accuracy; }
    public String getDoTitleTime() { return doTitleTime; }
    public void setDoTitleTime(String doTitleTime) { this.doTitleTime = doTitleTime; }
    public long getDotime() { return dotime; }
    public void setDotime(long dotime) { this.dotime = dotime; }
    public boolean isAItype() { return AItype; }
    public void setAItype(boolean AItype) { this.AItype = AItype; }
    public String getUserPaperId() { return userPaperId; }
    public void setUserPaperId(String userPaperId) { this.userPaperId = userPaperId; }
    public String getCurrentLectureId() { return currentLectureId; }
    public void setCurrentLectureId(String currentLectureId) { this.currentLectureId = currentLectureId; }
}
