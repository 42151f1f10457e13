/*
 * Plain record of one watched lecture, serialised by Gson both in local storage and in server
 * responses, so its field names are the JSON keys.
 */
package com.evdanix.videotransfer.entity;

/**
 * 一条视频观看记录（视频模块的本地历史，可与服务端同步）
 */
public class UploadBean {
    private long userId;
    private int skuId;
    /**
     * courseId together with lectureId identifies a record; VideoTransferHelper.saveHistory keeps
     * one entry per pair.
     */
    private int courseId;
    private long lectureId;
    private String title;
    private String chapterName;
    private String lectureName;
    private int progress;
    private int videoLength;
    /**
     * Compared as a long to choose the newer record when merging and to order history newest
     * first.
     */
    private long updateTime;

    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public int getSkuId() { return skuId; }
    public void setSkuId(int skuId) { this.skuId = skuId; }
    public int getCourseId() { return courseId; }
    public void setCourseId(int courseId) { this.courseId = courseId; }
    public long getLectureId() { return lectureId; }
    public void setLectureId(long lectureId) { this.lectureId = lectureId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getChapterName() { return chapterName; }
    public void setChapterName(String chapterName) { this.chapterName = chapterName; }
    public String getLectureName() { return lectureName; }
    public void setLectureName(String lectureName) { this.lectureName = lectureName; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public int getVideoLength() { return videoLength; }
    public void setVideoLength(int videoLength) { this.videoLength = videoLength; }
    public long getUpdateTime() { return updateTime; }
    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
}
