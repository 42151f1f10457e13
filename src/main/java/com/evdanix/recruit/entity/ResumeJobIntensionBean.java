/*
 * Serializable job-intention section of a resume, with plain get/set fields and an isSame that
 * compares all ten of them. Ints go through ==, and strings through Objects.equals, so nulls
 * compare equal to each other. A null argument gives false. Any field added later has to be added
 * to isSame too, or a change to it is reported as no change.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;
import java.util.List;

/** The job the user wants: job name, salary code, city, job category and station. */
public class ResumeJobIntensionBean implements Serializable {

    private int id;
    private int type;
    private String job;
    /**
     * salary is an int code, unlike the free-text job string; this class gives it no named values.
     */
    private int salary;
    private String province;
    private String pid;
    private String city;
    private String cid;
    private int cateId;
    /**
     * The field and its accessors keep the spelling sationId, so any mapping by name must use that
     * spelling.
     */
    private int sationId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public int getSalary() {
        return salary;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public int getSationId() {
        return sationId;
    }

    public void setSationId(int sationId) {
        this.sationId = sationId;
    }

    /** True when the other holds the same values (nothing was edited). */
    public boolean isSame(ResumeJobIntensionBean other) {
        // Example: copies that are equal except for cateId 3 against 4 give false. && stops at the
        // first difference.
        return other != null &&
                id == other.id &&
                type == other.type &&
                java.util.Objects.equals(job, other.job) &&
                salary == other.salary &&
                java.util.Objects.equals(province, other.province) &&
                java.util.Objects.equals(pid, other.pid) &&
                java.util.Objects.equals(city, other.city) &&
                java.util.Objects.equals(cid, other.cid) &&
                cateId == other.cateId &&
                sationId == other.sationId;
    }
}
