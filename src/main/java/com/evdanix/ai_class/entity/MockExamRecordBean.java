/*
 * The student's answer record for one mock exam: the exam id in mockId, an int write status code,
 * and the id of the student's own paper as a String.
 */
package com.evdanix.ai_class.entity;

/**
 * 学员的模考作答记录
 */
public class MockExamRecordBean {
    private int mockId;
    private int writeStatus;
    private String userPaperId;

    public int getMockId() { return mockId; }
    public void setMockId(int mockId) { this.mockId = mockId; }
    public int getWriteStatus() { return writeStatus; }
    public void setWriteStatus(int writeStatus) { this.writeStatus = writeStatus; }
    public String getUserPaperId() { return userPaperId; }
    public void setUserPaperId(String userPaperId) { this.userPaperId = userPaperId; }
}
