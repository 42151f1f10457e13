/*
 * Groups the parts of a detailed resume into one holder: one info record, one job-intention record
 * and one introduction record, plus lists for work, education, training and certificate entries.
 * Every field is set and read only through plain accessors, with no checks, copying or derived
 * values. Any field a caller never set reads back as null, and lists are shared by reference with
 * whoever passed them in.
 */
package com.evdanix.recruit.entity;

import java.util.List;

public class ResumeDetailBean {

    /**
     * The single-record sections and the list sections are kept apart: info and job intention hold
     * one object each, while the experience and certificate sections may hold many.
     */
    private ResumeInfoBean resumeInfo;
    private ResumeJobIntensionBean resumeJobIntension;
    private List<ResumeWorkExperienceBean> resumeWorkExperience;
    private List<ResumeEduExperienceBean> resumeEduExperience;
    private List<ResumeTrainExperienceBean> resumeTrainExperience;
    private List<ResumeQualiCertBean> resumeQualiCert;

    /**
     * The introduction is a single object like info, not a list, even though it is declared after
     * the list sections.
     */
    private ResumeIntroduceBean resumeIntroduce;

    public ResumeInfoBean getResumeInfo() {
        return resumeInfo;
    }

    public void setResumeInfo(ResumeInfoBean resumeInfo) {
        this.resumeInfo = resumeInfo;
    }

    public ResumeJobIntensionBean getResumeJobIntension() {
        return resumeJobIntension;
    }

    public void setResumeJobIntension(ResumeJobIntensionBean resumeJobIntension) {
        this.resumeJobIntension = resumeJobIntension;
    }

    /**
     * The returned list is the same instance passed to the setter, so adding to it changes this
     * bean's contents.
     */
    public List<ResumeWorkExperienceBean> getResumeWorkExperience() {
        return resumeWorkExperience;
    }

    public void setResumeWorkExperience(List<ResumeWorkExperienceBean> resumeWorkExperience) {
        this.resumeWorkExperience = resumeWorkExperience;
    }

    public List<ResumeEduExperienceBean> getResumeEduExperience() {
        return resumeEduExperience;
    }

    public void setResumeEduExperience(List<ResumeEduExperienceBean> resumeEduExperience) {
        this.resumeEduExperience = resumeEduExperience;
    }

    public List<ResumeTrainExperienceBean> getResumeTrainExperience() {
        return resumeTrainExperience;
    }

    public void setResumeTrainExperience(List<ResumeTrainExperienceBean> resumeTrainExperience) {
        this.resumeTrainExperience = resumeTrainExperience;
    }

    public List<ResumeQualiCertBean> getResumeQualiCert() {
        return resumeQualiCert;
    }

    public void setResumeQualiCert(List<ResumeQualiCertBean> resumeQualiCert) {
        this.resumeQualiCert = resumeQualiCert;
    }

    public ResumeIntroduceBean getResumeIntroduce() {
        return resumeIntroduce;
    }

    public void setResumeIntroduce(ResumeIntroduceBean resumeIntroduce) {
        this.resumeIntroduce = resumeIntroduce;
    }
}
