/*
 * Pairs the list of a class's mock exams with a separate list of the student's answer records.
 * Either list is null if it was never set, so check both before iterating.
 */
package com.evdanix.ai_class.entity;

import java.util.List;

/**
 * 班级模考及作答记录
 */
public class MockExamPackBean {
    private List<MockExamBean> classMockExams;
    private List<MockExamRecordBean> classMockExamRecord;

    public List<MockExamBean> getClassMockExams() { return classMockExams; }
    public void setClassMockExams(List<MockExamBean> classMockExams) { this.classMockExams = classMockExams; }
    public List<MockExamRecordBean> getClassMockExamRecord() { return classMockExamRecord; }
    public void setClassMockExamRecord(List<MockExamRecordBean> classMockExamRecord) { this.classMockExamRecord = classMockExamRecord; }
}
