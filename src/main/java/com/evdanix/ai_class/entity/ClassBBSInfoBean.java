/*
 * Plain data holder for two long values marking when the class forum opens and closes.
 */
package com.evdanix.ai_class.entity;

/**
 * 班级论坛开放时间段
 */
public class ClassBBSInfoBean {
    private long openDate;
    private long closeDate;

    public long getOpenDate() { return openDate; }
    public void setOpenDate(long openDate) { this.openDate = openDate; }
    public long getCloseDate() { return closeDate; }
    public void setCloseDate(long closeDate) { this.closeDate = closeDate; }
}
