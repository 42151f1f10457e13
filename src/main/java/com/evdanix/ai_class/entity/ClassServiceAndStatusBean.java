/*
 * Holds the id, status code and view text of three separate requests for one class: class change,
 * drop out and rebuild. It also holds a new class number and a rebuild order id. The fields do not
 * depend on one another, and the object only carries values that are set from outside.
 */
package com.evdanix.ai_class.entity;

/**
 * 转班、退班、重修的申请及状态，未通过时带原因（*View）
 */
public class ClassServiceAndStatusBean {
    /**
     * Request ids are ints, so a request that was never set reads 0 and cannot be told apart from
     * an id that really is 0.
     */
    private int classStudentChangeId;
    private int classStudentChangeStatus;
    /**
     * Per the class comment, this text carries the reason when the class-change request is not
     * approved. It stays null when never set.
     */
    private String classStudentChangeView;
    private int classDropOutId;
    private int classDropOutStatus;
    private String classDropOutView;
    private int classRebuildId;
    private int classRebuildStatus;
    private String classRebuildView;
    /**
     * Kept as a String, so leading zeros or letters in the class number survive exactly as given.
     */
    private String newClassNo;
    /**
     * The order id is a String, unlike the int request ids above, so callers must not parse it as
     * a number.
     */
    private String classRebuildOrderId;

    public int getClassStudentChangeId() { return classStudentChangeId; }
    public void setClassStudentChangeId(int classStudentChangeId) { this.classStudentChangeId = classStudentChangeId; }
    public int getClassStudentChangeStatus() { return classStudentChangeStatus; }
    public void setClassStudentChangeStatus(int classStudentChangeStatus) { this.classStudentChangeStatus = classStudentChangeStatus; }
    public String getClassStudentChangeView() { return classStudentChangeView; }
    public void setClassStudentChangeView(String classStudentChangeView) { this.classStudentChangeView = classStudentChangeView; }
    public int getClassDropOutId() { return classDropOutId; }
    public void setClassDropOutId(int classDropOutId) { this.classDropOutId = classDropOutId; }
    public int getClassDropOutStatus() { return classDropOutStatus; }
    public void setClassDropOutStatus(int classDropOutStatus) { this.classDropOutStatus = classDropOutStatus; }
    public String getClassDropOutView() { return classDropOutView; }
    public void setClassDropOutView(String classDropOutView) { this.classDropOutView = classDropOutView; }
    public int getClassRebuildId() { return classRebuildId; }
    public void setClassRebuildId(int classRebuildId) { this.classRebuildId = classRebuildId; }
    public int getClassRebuildStatus() { return classRebuildStatus; }
    public void setClassRebuildStatus(int classRebuildStatus) { this.classRebuildStatus = classRebuildStatus; }
    public String getClassRebuildView() { return classRebuildView; }
    public void setClassRebuildView(String classRebuildView) { this.classRebuildView = classRebuildView; }
    public String getNewClassNo() { return newClassNo; }
    public void setNewClassNo(String newClassNo) { this.newClassNo = newClassNo; }
    public String getClassRebuildOrderId() { return classRebuildOrderId; }
    public void setClassRebuildOrderId(String classRebuildOrderId) { this.classRebuildOrderId = classRebuildOrderId; }
}
