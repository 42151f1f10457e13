/*
 * Bundles the ids, status codes and display strings that describe one student in one class into a
 * single Serializable object. This lets the whole set be handed on as one value; it holds no
 * logic.
 */
package com.evdanix.ai_class.entity;

import java.io.Serializable;

/**
 * 进入班级学习页时传递的学习参数
 */
public class LearnParamBean implements Serializable {
    private int userId;
    private int studentId;
    private int skuId;
    private int classId;
    /**
     * auditClassId is stored apart from classId. ChapterRefreshEvent carries an audit class id of
     * the same name.
     */
    private int auditClassId;
    private int classScheduleId;
    private int classStudentId;
    /**
     * payTermsStatus and interviewTag share their names with fields of ClassListBean. There,
     * interviewTag 2 marks a face-to-face class that needs booking.
     */
    private int payTermsStatus;
    private int classTypeId;
    private int interviewTag;
    private String className;
    private String classNo;
    private String classImg;
    /**
     * Kept as a String, as in ClassListBean, so it is passed on without any parsing.
     */
    private String baseScheduleUuid;

    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public int getStudentId() { return studentId; }
    public void setStudentId(int studentId) { this.studentId = studentId; }
    public int getSkuId() { return skuId; }
    public void setSkuId(int skuId) { this.skuId = skuId; }
    public int getClassId() { return classId; }
    public void setClassId(int classId) { this.classId = classId; }
    public int getAuditClassId() { return auditClassId; }
    public void setAuditClassId(int auditClassId) { this.auditClassId = auditClassId; }
    public int getClassScheduleId() { return classScheduleId; }
    public void setClassScheduleId(int classScheduleId) { this.classScheduleId = classScheduleId; }
    public int getClassStudentId() { return classStudentId; }
    public void setClassStudentId(int classStudentId) { this.classStudentId = classStudentId; }
    public int getPayTermsStatus() { return payTermsStatus; }
    public void setPayTermsStatus(int payTermsStatus) { this.payTermsStatus = payTermsStatus; }
    public int getClassTypeId() { return classTypeId; }
    public void setClassTypeId(int classTypeId) { this.classTypeId = classTypeId; }
    public int getInterviewTag() { return interviewTag; }
    public void setInterviewTag(int interviewTag) { this.interviewTag = interviewTag; }
    public String getClassName() { return className; }
    public void setClassName(String className) { this.className = className; }
    public String getClassNo() { return classNo; }
    public void setClassNo(String classNo) { this.classNo = classNo; }
    public String getClassImg() { return classImg; }
    public void setClassImg(String classImg) { this.classImg = classImg; }
    public String getBaseScheduleUuid() { return baseScheduleUuid; }
    public void setBaseScheduleUuid(String baseScheduleUuid) { this.baseScheduleUuid = baseScheduleUuid; }
}
