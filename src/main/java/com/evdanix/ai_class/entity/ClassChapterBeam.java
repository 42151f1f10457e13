/*
 * Data holders for a chapter and its lessons. Each lesson carries server fields plus a local check
 * flag that records the user's selection in the list.
 */
package com.evdanix.ai_class.entity;

import java.util.List;

/**
 * 章节列表（PDF作业选课用）：章节及其课节，课节可勾选
 */
public class ClassChapterBeam {
    private int chapterId;
    private String chapterName;
    /**
     * Null unless set; callers should not assume a non-null list.
     */
    private List<CourseListBean> courseList;

    public int getChapterId() { return chapterId; }
    public void setChapterId(int chapterId) { this.chapterId = chapterId; }
    public String getChapterName() { return chapterName; }
    public void setChapterName(String chapterName) { this.chapterName = chapterName; }
    public List<CourseListBean> getCourseList() { return courseList; }
    public void setCourseList(List<CourseListBean> courseList) { this.courseList = courseList; }

    /**
     * One selectable lesson; every field except check is plain data copied in from outside.
     */
    public static class CourseListBean {
        private int courseId;
        private String courseName;
        private String courseUUID;
        /** 0 普通课节，其他为AI课节 */
        private int aiStatus;
        /**
         * Stored as an int count with no range checks here.
         */
        private int workNumber;
        /** 本地勾选状态 */
        private transient boolean check;

        public int getCourseId() { return courseId; }
        public void setCourseId(int courseId) { this.courseId = courseId; }
        public String getCourseName() { return courseName; }
        public void setCourseName(String courseName) { this.courseName = courseName; }
        public String getCourseUUID() { return courseUUID; }
        public void setCourseUUID(String courseUUID) { this.courseUUID = courseUUID; }
        public int getAiStatus() { return aiStatus; }
        public void setAiStatus(int aiStatus) { this.aiStatus = aiStatus; }
        public int getWorkNumber() { return workNumber; }
        public void setWorkNumber(int workNumber) { this.workNumber = workNumber; }
        /**
         * Starts false for each new instance because the field is transient and never persisted
         * with the rest.
         */
        public boolean isCheck() { return check; }
        public void setCheck(boolean check) { this.check = check; }
    }
}
