/*
 * Mutable holder that pairs an int type with a work-experience bean and a training-experience
 * bean. The constructor sets all three and setters can replace them. Nothing here checks the type
 * or requires either bean to be non-null, so callers decide which bean counts for a given type.
 */
package com.evdanix.recruit.ui.resume.other;

import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.recruit.entity.ResumeWorkExperienceBean;

public class ClickTagEntity {
    private int type;
    private ResumeWorkExperienceBean workExperienceBean;
    private ResumeTrainExperienceBean trainExperienceBean;

    /**
     * Stores all three arguments as given, with no copying or validation.
     */
    public ClickTagEntity(int type, ResumeWorkExperienceBean workExperienceBean, ResumeTrainExperienceBean trainExperienceBean) {
        this.type = type;
        this.workExperienceBean = workExperienceBean;
        this.trainExperienceBean = trainExperienceBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ResumeWorkExperienceBean getWorkExperienceBean() {
        return workExperienceBean;
    }

    public void setWorkExperienceBean(ResumeWorkExperienceBean workExperienceBean) {
        this.workExperienceBean = workExperienceBean;
    }

    public ResumeTrainExperienceBean getTrainExperienceBean() {
        return trainExperienceBean;
    }

    public void setTrainExperienceBean(ResumeTrainExperienceBean trainExperienceBean) {
        this.trainExperienceBean = trainExperienceBean;
    }
}
