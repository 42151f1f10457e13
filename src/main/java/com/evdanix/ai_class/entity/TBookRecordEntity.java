/*
 * Mutable record of a student's progress in a digital textbook within a class. It holds the ids,
 * the play progress against the total length, an update time and display strings. It can be built
 * all at once through the ten-argument constructor, or built empty and then filled with setters
 * that each return this for chaining.
 */
package com.evdanix.ai_class.entity;

public class TBookRecordEntity {
    private int id;//id
    private int studentId;//学生id
    private int classId;//科目 id

    /**
     * This is a boxed Long rather than a long, so the id can be null; getStudyTbookId returns it
     * unchanged, and unboxing a null value into a long throws NullPointerException.
     */
    private Long studyTbookId;//数字教材id
    private int progress;//当前播放
    private int totalLenght;//总播放
    private long updateTime;//修改时间
    private String title;//教材标题
    private String classNo;//课程号
    private String bookName;//教材名称

    /**
     * Arguments map one-to-one onto the fields in declaration order, so swapping two adjacent ints
     * such as progress and totalLenght compiles but stores the wrong values.
     */
    public TBookRecordEntity(int id, int studentId, int classId, Long studyTbookId, int progress, int totalLenght, long updateTime, String title, String classNo, String bookName) {
        this.id = id;
        this.studentId = studentId;
        this.classId = classId;
        this.studyTbookId = studyTbookId;
        this.progress = progress;
        this.totalLenght = totalLenght;
        this.updateTime = updateTime;
        this.title = title;
        this.classNo = classNo;
        this.bookName = bookName;
    }

    /**
     * Leaves every int and the long at 0, and studyTbookId and the three strings at null, until
     * their setters run.
     */
    public TBookRecordEntity() {

    }


    public int getId() {
        return id;
    }

    public TBookRecordEntity setId(int id) {
        this.id = id;
        return this;
    }

    public int getStudentId() {
        return studentId;
    }

    public TBookRecordEntity setStudentId(int studentId) {
        this.studentId = studentId;
        return this;
    }

    public int getClassId() {
        return classId;
    }

    public TBookRecordEntity setClassId(int classId) {
        this.classId = classId;
        return this;
    }

    public Long getStudyTbookId() {
        return studyTbookId;
    }

    public TBookRecordEntity setStudyTbookId(Long studyTbookId) {
        this.studyTbookId = studyTbookId;
        return this;
    }

    public int getProgress() {
        return progress;
    }

    public TBookRecordEntity setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public int getTotalLenght() {
        return totalLenght;
    }

    public TBookRecordEntity setTotalLenght(int totalLenght) {
        this.totalLenght = totalLenght;
        return this;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public TBookRecordEntity setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    /**
     * The three string getters put an empty string in place of null, so an unset title reads as
     * blank text rather than null.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    public TBookRecordEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getClassNo() {
        return classNo == null ? "" : classNo;
    }

    public TBookRecordEntity setClassNo(String classNo) {
        this.classNo = classNo;
        return this;
    }

    public String getBookName() {
        return bookName == null ? "" : bookName;
    }

    public TBookRecordEntity setBookName(String bookName) {
        this.bookName = bookName;
        return this;
    }
}
