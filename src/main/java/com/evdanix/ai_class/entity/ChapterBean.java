/*
 * Plain data holder for one chapter: an int id, a name and its list of CourseBean lessons.
 */
package com.evdanix.ai_class.entity;

import java.util.List;

/**
 * 班级章节，含其下的课节
 */
public class ChapterBean {
    private int chapterId;
    private String chapterName;
    /**
     * Null unless set; callers should not assume a non-null list.
     */
    private List<CourseBean> courseList;

    public int getChapterId() { return chapterId; }
    public void setChapterId(int chapterId) { this.chapterId = chapterId; }
    public String getChapterName() { return chapterName; }
    public void setChapterName(String chapterName) { this.chapterName = chapterName; }
    public List<CourseBean> getCourseList() { return courseList; }
    public void setCourseList(List<CourseBean> courseList) { this.courseList = courseList; }
}
