/*
 * One lesson of a class: the lesson id and name together with the name of its chapter, so lessons
 * can be grouped by chapter without a second lookup.
 */
package com.evdanix.ai_class.entity;

/**
 * 班级课节（本地表 COURSE_BEAN），带所属章节名。
 */
public class CourseBean {
    /**
     * Boxed Long, so an instance can exist with no id set.
     */
    private Long id;
    private int classId;
    private int courseId;
    private String courseName;
    private String chapterName;

    public CourseBean() {
    }

    /**
     * Arguments follow field order. Swapping the two Strings compiles, but it silently puts the
     * chapter name into courseName.
     */
    public CourseBean(Long id, int classId, int courseId, String courseName, String chapterName) {
        this.id = id;
        this.classId = classId;
        this.courseId = courseId;
        this.courseName = courseName;
        this.chapterName = chapterName;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public int getClassId() { return classId; }
    public void setClassId(int classId) { this.classId = classId; }
    public int getCourseId() { return courseId; }
    public void setCourseId(int courseId) { this.courseId = courseId; }
    public String getCourseName() { return courseName; }
    public void setCourseName(String courseName) { this.courseName = courseName; }
    public String getChapterName() { return chapterName; }
    public void setChapterName(String chapterName) { this.chapterName = chapterName; }
}
