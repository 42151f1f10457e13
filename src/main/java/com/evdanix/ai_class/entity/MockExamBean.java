/*
 * One mock exam of a class: its id, name, slides link, paper id and report time. The student's
 * answer record for it is attached as a nested object.
 */
package com.evdanix.ai_class.entity;

/**
 * 班级模考
 */
public class MockExamBean {
    private int id;
    private int classId;
    private String name;
    private String pptUrl;
    private String paperId;
    private long reportTime;
    /**
     * Null until a record is set. MockExamPackBean also carries records as a separate list, and
     * each of those records has its own mockId field.
     */
    private MockExamRecordBean classMockExamRecordBean;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getClassId() { return classId; }
    public void setClassId(int classId) { this.classId = classId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPptUrl() { return pptUrl; }
    public void setPptUrl(String pptUrl) { this.pptUrl = pptUrl; }
    public String getPaperId() { return paperId; }
    public void setPaperId(String paperId) { this.paperId = paperId; }
    public long getReportTime() { return reportTime; }
    public void setReportTime(long reportTime) { this.reportTime = reportTime; }
    public MockExamRecordBean getClassMockExamRecordBean() { return classMockExamRecordBean; }
    public void setClassMockExamRecordBean(MockExamRecordBean classMockExamRecordBean) { this.classMockExamRecordBean = classMockExamRecordBean; }
}
