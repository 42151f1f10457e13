/*
 * Carries a class's three time limits as longs, two guarantee settings and a further int as plain
 * codes, and the class type title and number. It has no logic, only getters and setters.
 */
package com.evdanix.ai_class.entity;

/**
 * 班级有效期与保过信息
 */
public class ClassShortInfo {
    /**
     * The unit of these three longs is not fixed by this code, so check the producer before
     * comparing them with the clock.
     */
    private long classEnd;
    private long classStopTime;
    private long deadLine;
    /**
     * allowGua and guaType are int codes whose meaning is decided outside this class.
     */
    private int allowGua;
    private int guaType;
    private int burse;
    private String classTypeTitle;
    private String classNo;

    public long getClassEnd() { return classEnd; }
    public void setClassEnd(long classEnd) { this.classEnd = classEnd; }
    public long getClassStopTime() { return classStopTime; }
    public void setClassStopTime(long classStopTime) { this.classStopTime = classStopTime; }
    public long getDeadLine() { return deadLine; }
    public void setDeadLine(long deadLine) { this.deadLine = deadLine; }
    public int getAllowGua() { return allowGua; }
    public void setAllowGua(int allowGua) { this.allowGua = allowGua; }
    public int getGuaType() { return guaType; }
    public void setGuaType(int guaType) { this.guaType = guaType; }
    public int getBurse() { return burse; }
    public void setBurse(int burse) { this.burse = burse; }
    public String getClassTypeTitle() { return classTypeTitle; }
    public void setClassTypeTitle(String classTypeTitle) { this.classTypeTitle = classTypeTitle; }
    public String getClassNo() { return classNo; }
    public void setClassNo(String classNo) { this.classNo = classNo; }
}
