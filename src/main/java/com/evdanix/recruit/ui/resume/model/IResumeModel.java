/*
 * Requests behind the resume overview: load the resume, its completion progress, its send status
 * and reminder, save training data, and upload a head picture. Each one reports through
 * MVPModelCallbacks, and uploadHeadPic also returns a String.
 */
package com.evdanix.recruit.ui.resume.model;

import com.evdanix.recruit.entity.ResumeInfoBean;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.io.File;

/** The resume overview's requests. */
public interface IResumeModel {

    void getResumeInfo(int userId, MVPModelCallbacks callbacks);

    void getFinishProgress(int userId, MVPModelCallbacks<Integer> callbacks);

    String uploadHeadPic(ResumeInfoBean infoBean, int userId, File imgFile, MVPModelCallbacks<ResumeInfoBean> callbacks);

    void saveDate(String trainData, MVPModelCallbacks callbacks);

    void getSendStatus(int userId, int resumeId, MVPModelCallbacks<String> callbacks);

    void completeResumeRemind(int userId, int resumeId, MVPModelCallbacks<String> callbacks);
}
