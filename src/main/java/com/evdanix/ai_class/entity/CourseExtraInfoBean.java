/*
 * Extra details of one lesson, all set from outside: date and start and end times kept as Strings,
 * a lesson type, the lecture id, the player type, the video length and the exam points.
 */
package com.evdanix.ai_class.entity;

/**
 * 课节附加信息：上课日期与时间、课程类型、讲次与播放器、考点
 */
public class CourseExtraInfoBean {
    /**
     * type is an int code and classType is a String. They are separate fields and nothing here
     * links them.
     */
    private int type;
    /**
     * Date and times stay as raw Strings, so any parsing or comparison must happen in the caller.
     */
    private String classDate;
    private String startTime;
    private String endTime;
    private String classType;
    private String courseLectureId;
    private int playerType;
    /**
     * Video length is a String here, unlike the int videoLength in the watch-record types.
     */
    private String videoLength;
    private String examPoints;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getClassDate() { return classDate; }
    public void setClassDate(String classDate) { this.classDate = classDate; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public String getClassType() { return classType; }
    public void setClassType(String classType) { this.classType = classType; }
    public String getCourseLectureId() { return courseLectureId; }
    public void setCourseLectureId(String courseLectureId) { this.courseLectureId = courseLectureId; }
    public int getPlayerType() { return playerType; }
    public void setPlayerType(int playerType) { this.playerType = playerType; }
    public String getVideoLength() { return videoLength; }
    public void setVideoLength(String videoLength) { this.videoLength = videoLength; }
    public String getExamPoints() { return examPoints; }
    public void setExamPoints(String examPoints) { this.examPoints = examPoints; }
}
