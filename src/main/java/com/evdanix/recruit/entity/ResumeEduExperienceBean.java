/*
 * Serializable education entry with plain get/set fields and an isSame that compares every field.
 * Ints and the long go through ==, and the two strings go through Objects.equals, so null matches
 * null.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;
import java.util.List;

/** One school attended; edu is the education code. */
public class ResumeEduExperienceBean implements Serializable {

    private int id;
    private int type;
    private String school;
    private String profession;
    private int edu;
    /**
     * A long value; no unit is set here.
     */
    private long graduDate;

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

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public int getEdu() {
        return edu;
    }

    public void setEdu(int edu) {
        this.edu = edu;
    }

    public long getGraduDate() {
        return graduDate;
    }

    public void setGraduDate(long graduDate) {
        this.graduDate = graduDate;
    }

    /** True when the other holds the same values (nothing was edited). */
    public boolean isSame(ResumeEduExperienceBean other) {
        // Example: school null on both sides with everything else equal gives true, and school "A"
        // against null gives false. A null other always gives false without throwing.
        return other != null &&
                id == other.id &&
                type == other.type &&
                java.util.Objects.equals(school, other.school) &&
                java.util.Objects.equals(profession, other.profession) &&
                edu == other.edu &&
                graduDate == other.graduDate;
    }
}
