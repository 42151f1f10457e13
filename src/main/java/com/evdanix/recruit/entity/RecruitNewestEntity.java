/*
 * Serializable record of a speech entry: a head image URL, name and company, the words themselves,
 * praise fields, a creation time and an int type. Every member is a plain get/set pair with no
 * checks, so ints and longs read 0, and strings null, until set.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;
import java.util.List;

/** One "newest words" entry of the home speech banner. */
public class RecruitNewestEntity implements Serializable {

    private int id;
    /**
     * jobWordsPraiseId is a long while id is an int, so the two cannot be stored in each other's
     * field without conversion.
     */
    private long jobWordsPraiseId;
    private int praiseTotal;
    private String headUrl;
    private String name;
    private String companyName;
    private String words;
    /**
     * A long value; this class sets no unit for it.
     */
    private long createTime;
    /**
     * An int code with no named values here.
     */
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getJobWordsPraiseId() {
        return jobWordsPraiseId;
    }

    public void setJobWordsPraiseId(long jobWordsPraiseId) {
        this.jobWordsPraiseId = jobWordsPraiseId;
    }

    public int getPraiseTotal() {
        return praiseTotal;
    }

    public void setPraiseTotal(int praiseTotal) {
        this.praiseTotal = praiseTotal;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
