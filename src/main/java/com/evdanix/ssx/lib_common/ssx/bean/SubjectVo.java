/*
 * Implementing Serializable lets a subject go into an Intent or Bundle as a Serializable extra.
 * All three fields are strings that nothing here checks.
 */
package com.evdanix.ssx.lib_common.ssx.bean;

/** One subject of a sku: the course-side id, the question-bank id and its display name. */
public class SubjectVo implements java.io.Serializable {

    private String subjectId;
    /**
     * tikuSubjectId is kept apart from subjectId, so code that needs the question-bank id must
     * read this field and not subjectId.
     */
    private String tikuSubjectId;
    private String subjectTypeName;


    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getTikuSubjectId() {
        return tikuSubjectId;
    }

    public void setTikuSubjectId(String tikuSubjectId) {
        this.tikuSubjectId = tikuSubjectId;
    }

    public String getSubjectTypeName() {
        return subjectTypeName;
    }

    public void setSubjectTypeName(String subjectTypeName) {
        this.subjectTypeName = subjectTypeName;
    }
}
