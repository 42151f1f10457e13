/*
 * Plain data holder for one question-bank practice record. It mixes ids (mockId, skuId, subId as
 * ints; doUserPaperId as a String), a status code, a score kept as a String next to a double
 * correct rate, a time as text and a long reportTime. No field is validated or derived here, so
 * values are stored exactly as set.
 */
package com.evdanix.ai_class.entity;

/**
 * 一条题库练习记录
 */
public class ClassLearnTkuBean {
    /**
     * An int code with no allowed values listed here.
     */
    private int paperType;
    private String mockName;
    private String paperName;
    /**
     * An int status code; no mapping of its values appears in this class.
     */
    private int doStatus;
    /**
     * Kept as a String, so callers parse it before any arithmetic.
     */
    private String userScore;
    /**
     * A double with no range enforced here.
     */
    private double correct;
    private String doTitleTime;
    /**
     * A String id, unlike the int mockId and skuId below.
     */
    private String doUserPaperId;
    private int mockId;
    private int skuId;
    /**
     * A long, separate from the text doTitleTime.
     */
    private long reportTime;
    private int subId;

    public int getPaperType() { return paperType; }
    public void setPaperType(int paperType) { this.paperType = paperType; }
    public String getMockName() { return mockName; }
    public void setMockName(String mockName) { this.mockName = mockName; }
    public String getPaperName() { return paperName; }
    public void setPaperName(String paperName) { this.paperName = paperName; }
    public int getDoStatus() { return doStatus; }
    public void setDoStatus(int doStatus) { this.doStatus = doStatus; }
    public String getUserScore() { return userScore; }
    public void setUserScore(String userScore) { this.userScore = userScore; }
    public double getCorrect() { return correct; }
    public void setCorrect(double correct) { this.correct = correct; }
    public String getDoTitleTime() { return doTitleTime; }
    public void setDoTitleTime(String doTitleTime) { this.doTitleTime = doTitleTime; }
    public String getDoUserPaperId() { return doUserPaperId; }
    public void setDoUserPaperId(String doUserPaperId) { this.doUserPaperId = doUserPaperId; }
    public int getMockId() { return mockId; }
    public void setMockId(int mockId) { this.mockId = mockId; }
    public int getSkuId() { return skuId; }
    public void setSkuId(int skuId) { this.skuId = skuId; }
    public long getReportTime() { return reportTime; }
    public void setReportTime(long reportTime) { this.reportTime = reportTime; }
    public int getSubId() { return subId; }
    public void setSubId(int subId) { this.subId = subId; }
}
