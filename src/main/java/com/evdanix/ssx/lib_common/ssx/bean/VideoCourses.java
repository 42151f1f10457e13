/*
 * Holds one free video course as plain fields with getters and setters. AppInfo.onVideoCourseClick
 * reads getId and turns it into a string as the event value when it counts a tap.
 */
package com.evdanix.ssx.lib_common.ssx.bean;

/** A free video course offered on the home page. */
public class VideoCourses {

    private int id;
    private String title;
    /**
     * studentsNum, chapterNum and lectureNum are separate counts, each 0 when unset. Nothing here
     * checks how lectures relate to chapters.
     */
    private int studentsNum;
    private int chapterNum;
    private int lectureNum;
    /**
     * coverUrl is null until set, so an image loader reading it must handle null.
     */
    private String coverUrl;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStudentsNum() {
        return studentsNum;
    }

    public void setStudentsNum(int studentsNum) {
        this.studentsNum = studentsNum;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public int getLectureNum() {
        return lectureNum;
    }

    public void setLectureNum(int lectureNum) {
        this.lectureNum = lectureNum;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
