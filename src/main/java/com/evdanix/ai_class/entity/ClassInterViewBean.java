/*
 * Plain holder for an interview state code and the URL that goes with it.
 */
package com.evdanix.ai_class.entity;

/**
 * 面试/分班测试的预约状态：type 0 无，1 待预约，2 已预约
 */
public class ClassInterViewBean {
    private int type;
    /**
     * Nothing here ties the URL to the type value.
     */
    private String interviewUrl;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getInterviewUrl() { return interviewUrl; }
    public void setInterviewUrl(String interviewUrl) { this.interviewUrl = interviewUrl; }
}
