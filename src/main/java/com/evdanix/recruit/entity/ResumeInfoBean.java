/*
 * Serializable base-info section of a resume, with plain get/set fields and a field-by-field
 * isSame. isSame checks all thirteen fields: ints and longs with ==, and strings with
 * Objects.equals, so two nulls count as equal. It returns false for a null argument. A new field
 * must be added to isSame too, or changes to it go unnoticed.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;
import java.util.List;

/** The resume's base info (name, sex, birth date, contact, city, photo). */
public class ResumeInfoBean implements Serializable {

    /**
     * id and resumeId are separate int fields, and both take part in isSame.
     */
    private int id;
    private int type;
    /**
     * sex is an int code with no named values here.
     */
    private int sex;
    private String username;
    /**
     * A long value; this class sets no unit for it.
     */
    private long birthDate;
    private String mobile;
    private String email;
    private String province;
    /**
     * province and pid, and city and cid, are independent strings; nothing here keeps pid in step
     * with province or cid with city.
     */
    private String pid;
    private String city;
    private String cid;
    private String picUrl;
    private int resumeId;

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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(long birthDate) {
        this.birthDate = birthDate;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getResumeId() {
        return resumeId;
    }

    public void setResumeId(int resumeId) {
        this.resumeId = resumeId;
    }

    /** True when the other holds the same values (nothing was edited). */
    public boolean isSame(ResumeInfoBean other) {
        // Example: two copies differing only in email, "a" against null, give false, while two
        // null emails give true. && stops at the first mismatch, so later fields are not read.
        return other != null &&
                id == other.id &&
                type == other.type &&
                sex == other.sex &&
                java.util.Objects.equals(username, other.username) &&
                birthDate == other.birthDate &&
                java.util.Objects.equals(mobile, other.mobile) &&
                java.util.Objects.equals(email, other.email) &&
                java.util.Objects.equals(province, other.province) &&
                java.util.Objects.equals(pid, other.pid) &&
                java.util.Objects.equals(city, other.city) &&
                java.util.Objects.equals(cid, other.cid) &&
                java.util.Objects.equals(picUrl, other.picUrl) &&
                resumeId == other.resumeId;
    }
}
