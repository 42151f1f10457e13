/*
 * Serializable wrapper around a list of ResumeIdEntity, stored and returned by reference, null
 * until set.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;
import java.util.List;

/** The user's resume ids. */
public class ResumeIdListEntity implements Serializable {

    private List<ResumeIdEntity> resumes;

    public List<ResumeIdEntity> getResumes() {
        return resumes;
    }

    public void setResumes(List<ResumeIdEntity> resumes) {
        this.resumes = resumes;
    }
}
