/*
 * Callbacks through which the resume overview screen gets its data: a cached or freshly loaded
 * resume, the completion progress, the head photo, whether a resume was sent, and imported
 * training experience.
 */
package com.evdanix.recruit.ui.resume.view;

import com.evdanix.recruit.entity.ResumeDetailBean;
import com.evdanix.recruit.entity.ResumeInfoBean;
import com.evdanix.recruit.ui.resume.other.EventRefreshBean;

/** The resume overview screen. */
public interface IResumeView {

    void setCacheResumeInfoToView(ResumeDetailBean bean);

    void setResumeInfoToView(ResumeDetailBean bean, EventRefreshBean clickEntity);

    void setFinishProgress(int progress, ResumeInfoBean infoBean);

    void setHeadPic(ResumeInfoBean info);

    void changeSendStatus(boolean isHaveSent);

    void sendResumeCallback(boolean success);

    void importTrainExperience(String resume);
}
