/*
 * Holds one job from a resume's work history: company, position, description, and a start and end.
 * The start is a long while the end is text, so a job still held can carry a word instead of a
 * time. isSame lets an editor see whether a copy differs from its source.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;
import java.util.List;

/** One job held; endDate is millis as text or "至今". */
public class ResumeWorkExperienceBean implements Serializable {

    private int id;
    private int type;
    private String company;
    private String position;
    private String content;
    private long startDate;
    /**
     * Per the class note, this is millis written as text or the word for "until now". isSame
     * compares it as text, so the same time written two ways would count as an edit.
     */
    private String endDate;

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

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /** True when the other holds the same values (nothing was edited). */
    public boolean isSame(ResumeWorkExperienceBean other) {
        // A null other gives false, and null text fields match each other.
        return other != null &&
                id == other.id &&
                type == other.type &&
                java.util.Objects.equals(company, other.company) &&
                java.util.Objects.equals(position, other.position) &&
                java.util.Objects.equals(content, other.content) &&
                startDate == other.startDate &&
                java.util.Objects.equals(endDate, other.endDate);
    }
}
