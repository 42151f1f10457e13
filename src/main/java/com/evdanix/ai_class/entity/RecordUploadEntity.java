/*
 * One watch record as sent to the server: class, lesson and student, two progress values, the
 * video length, a finish flag, platform, source and type codes, and the update time.
 */
package com.evdanix.ai_class.entity;

/**
 * 上传到服务端的一条观看记录
 */
public class RecordUploadEntity {
    /**
     * Unlike VideoRecordingBean, id and classScheduleCourseId are ints here. Filling them from
     * that bean narrows its Long values, and a null one must be handled first.
     */
    private int id;
    private int classId;
    private int classScheduleCourseId;
    private int studentId;
    /**
     * Nothing here ties the two progress values to videoLength, so whoever fills the record has to
     * keep them consistent.
     */
    private int watchProgress;
    private int maxProgress;
    private int videoLength;
    /**
     * The finish flag is an int, not a boolean, so it goes out as a number.
     */
    private int isFinish;
    private int platform;
    private int source;
    private int type;
    private long updateTime;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getClassId() { return classId; }
    public void setClassId(int classId) { this.classId = classId; }
    public int getClassScheduleCourseId() { return classScheduleCourseId; }
    public void setClassScheduleCourseId(int classScheduleCourseId) { this.classScheduleCourseId = classScheduleCourseId; }
    public int getStudentId() { return studentId; }
    public void setStudentId(int studentId) { this.studentId = studentId; }
    public int getWatchProgress() { return watchProgress; }
    public void setWatchProgress(int watchProgress) { this.watchProgress = watchProgress; }
    public int getMaxProgress() { return maxProgress; }
    public void setMaxProgress(int maxProgress) { this.maxProgress = maxProgress; }
    public int getVideoLength() { return videoLength; }
    public void setVideoLength(int videoLength) { this.videoLength = videoLength; }
    public int getIsFinish() { return isFinish; }
    public void setIsFinish(int isFinish) { this.isFinish = isFinish; }
    public int getPlatform() { return platform; }
    public void setPlatform(int platform) { this.platform = platform; }
    public int getSource() { return source; }
    public void setSource(int source) { this.source = source; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public long getUpdateTime() { return updateTime; }
    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
}
