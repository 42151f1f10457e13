/*
 * A watch record for one lesson that serves both as the local copy and as the server's record. It
 * carries the ids, two progress values, the video length and update time, an upload flag, a type
 * code, and display texts for the chapter, lesson, class number and title. It has no logic of its
 * own.
 */
package com.evdanix.ai_class.entity;

/**
 * 视频观看记录（本地表 VIDEO_RECORDING_BEAN，也是服务端返回的记录）。
 * 同一学生、班级、课节只保留一条记录。
 */
public class VideoRecordingBean {
    /**
     * Boxed, so a record that has not been stored yet can have no id.
     */
    private Long id;
    private int classId;
    /**
     * A Long, unlike the int in RecordUploadEntity. It can be null, so unboxing it without a check
     * throws NullPointerException.
     */
    private Long classScheduleCourseId;
    private int studentId;
    private int progress;
    private int videoLength;
    private int maxProgress;
    private long updateTime;
    /**
     * A plain flag with no logic attached. Setting and clearing it is up to the code that writes
     * the record.
     */
    private boolean needUpload;
    private int type;
    private String chapterName;
    private String courseName;
    private String classNo;
    private String title;

    public VideoRecordingBean() {
    }

    /**
     * Takes all fourteen fields in declaration order. Several neighbouring ints and Strings share
     * a type, so a misplaced argument compiles and goes unnoticed.
     */
    public VideoRecordingBean(Long id, int classId, Long classScheduleCourseId, int studentId, int progress,
                              int videoLength, int maxProgress, long updateTime, boolean needUpload, int type,
                              String chapterName, String courseName, String classNo, String title) {
        this.id = id;
        this.classId = classId;
        this.classScheduleCourseId = classScheduleCourseId;
        this.studentId = studentId;
        this.progress = progress;
        this.videoLength = videoLength;
        this.maxProgress = maxProgress;
        this.updateTime = updateTime;
        this.needUpload = needUpload;
        this.type = type;
        this.chapterName = chapterName;
        this.courseName = courseName;
        this.classNo = classNo;
        this.title = title;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public int getClassId() { return classId; }
    public void setClassId(int classId) { this.classId = classId; }
    public Long getClassScheduleCourseId() { return classScheduleCourseId; }
    public void setClassScheduleCourseId(Long classScheduleCourseId) { this.classScheduleCourseId = classScheduleCourseId; }
    public int getStudentId() { return studentId; }
    public void setStudentId(int studentId) { this.studentId = studentId; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public int getVideoLength() { return videoLength; }
    public void setVideoLength(int videoLength) { this.videoLength = videoLength; }
    public int getMaxProgress() { return maxProgress; }
    public void setMaxProgress(int maxProgress) { this.maxProgress = maxProgress; }
    public long getUpdateTime() { return updateTime; }
    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
    /**
     * Named getNeedUpload rather than isNeedUpload, so callers and any bean-style mapping must use
     * this exact name.
     */
    public boolean getNeedUpload() { return needUpload; }
    public void setNeedUpload(boolean needUpload) { this.needUpload = needUpload; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getChapterName() { return chapterName; }
    public void setChapterName(String chapterName) { this.chapterName = chapterName; }
    public String getCourseName() { return courseName; }
    public void setCourseName(String courseName) { this.courseName = courseName; }
    public String getClassNo() { return classNo; }
    public void setClassNo(String classNo) { this.classNo = classNo; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
