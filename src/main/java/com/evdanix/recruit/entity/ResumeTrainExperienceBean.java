/*
 * Holds one training entry of a resume: whose it is, where and what was learned, a start and end
 * time, and two markers the import flow reads. Plain getters and setters carry the values. isSame
 * compares every field, including the check flag, so a copy taken before editing can tell whether
 * anything changed.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;
import java.util.List;

/** One training; mark 1 = a class of this app, importable (check = chosen for import). */
public class ResumeTrainExperienceBean implements Serializable {

    private int id;
    private int type;
    private int userId;
    /**
     * Only the class note gives this a meaning: 1 marks a training that is a class of this app and
     * can be imported.
     */
    private int mark;
    private int classId;
    private String organ;
    private String title;
    private String content;
    private long startDate;
    private long endDate;
    /**
     * Whether the entry was chosen for import. Because isSame compares this flag too, ticking or
     * unticking an entry counts as an edit.
     */
    private boolean check;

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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getOrgan() {
        return organ;
    }

    public void setOrgan(String organ) {
        this.organ = organ;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /** True when the other holds the same values (nothing was edited). */
    public boolean isSame(ResumeTrainExperienceBean other) {
        // Text fields go through Objects.equals, so two nulls match, while the numbers and the
        // flag compare with ==. A null other returns false.
        return other != null &&
                id == other.id &&
                type == other.type &&
                userId == other.userId &&
                mark == other.mark &&
                classId == other.classId &&
                java.util.Objects.equals(organ, other.organ) &&
                java.util.Objects.equals(title, other.title) &&
                java.util.Objects.equals(content, other.content) &&
                startDate == other.startDate &&
                endDate == other.endDate &&
                check == other.check;
    }
}
