/*
 * Describes one resume-sending record as a flat serializable bean: the job's name, salary,
 * category name, level, experience and education values and city, plus its read state and two
 * timestamps. It has no logic of its own, and a list of these is what ISendRecordsView.showData
 * receives.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;
import java.util.List;

/** One resume sent to a job. */
public class SendRecordsEntity implements Serializable {

    private long id;
    /**
     * Kept as a long, while isRead below is an int; the two are separate fields and nothing here
     * ties them together.
     */
    private long isReadKnow;
    private String saId;
    private String name;
    /**
     * salary, devLevel, workingLife and eduLevel are stored as plain ints, with no unit or mapping
     * given in this class.
     */
    private int salary;
    private String jcName;
    private int devLevel;
    private int workingLife;
    private int eduLevel;
    private String city;
    /**
     * isRead, readTime and createTime are kept exactly as given, and the long times are not
     * converted here.
     */
    private int isRead;
    private long readTime;
    private long createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getIsReadKnow() {
        return isReadKnow;
    }

    public void setIsReadKnow(long isReadKnow) {
        this.isReadKnow = isReadKnow;
    }

    public String getSaId() {
        return saId;
    }

    public void setSaId(String saId) {
        this.saId = saId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSalary() {
        return salary;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    public String getJcName() {
        return jcName;
    }

    public void setJcName(String jcName) {
        this.jcName = jcName;
    }

    public int getDevLevel() {
        return devLevel;
    }

    public void setDevLevel(int devLevel) {
        this.devLevel = devLevel;
    }

    public int getWorkingLife() {
        return workingLife;
    }

    public void setWorkingLife(int workingLife) {
        this.workingLife = workingLife;
    }

    public int getEduLevel() {
        return eduLevel;
    }

    public void setEduLevel(int eduLevel) {
        this.eduLevel = eduLevel;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
