/*
 * Saves and deletes one training experience entry of a resume. saveDate chooses between two
 * saveResumeTrain overloads depending on whether the entry has content, subscribes a separate but
 * identical observer in each branch, and reports the saved entry or the failure to the listener.
 * delDate hands deletion to ReuseRecruitApi.delResume with this model's type code.
 */
package com.evdanix.recruit.ui.resume.model;

import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.api.ReuseRecruitApi;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.tool_core.helper.AppHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

public class TrainModel implements IResumeItemContract.Model<ResumeTrainExperienceBean> {
    /**
     * Type code 5 tells ReuseRecruitApi.delResume which kind of entry the id refers to.
     */
    private final int TYPE = 5;

    @Override
    public void saveDate( ResumeTrainExperienceBean trainBean, DataCallBack listener) {
        // When content is present, nine values go out including the content; otherwise eight go
        // out and the content field is not sent at all.
        if (CommonUtils2.isNotEmpty(trainBean.getContent())) {
            // The user id comes from the bean here, not from UserInfoHelper as in the other item
            // models, so the bean must carry it before saving.
            ServiceGenerator.getCustomService(AppHelper.getBaseUrl(), RestRecruitApi.class).saveResumeTrain(trainBean.getId(), trainBean.getUserId(), trainBean.getMark(), trainBean.getClassId(), trainBean.getOrgan(), trainBean.getTitle(), trainBean.getContent(), trainBean.getStartDate(), trainBean.getEndDate())
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<ResumeTrainExperienceBean>() {
                        @Override
                        protected void onSuccess(ResumeTrainExperienceBean resumeTrainExperienceBean) {
                            listener.successCallBack(resumeTrainExperienceBean, 1044738, false);
                        }

                        @Override
                        protected void onException(BaseModel baseModel) {
                            super.onException(baseModel);
                            // Both failure routes report noNetCallBack with the same code as
                            // success, after BaseObserver's own handling.
                            listener.noNetCallBack(1044738, false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            listener.noNetCallBack(1044738, false);
                        }
                    });
        } else {
            // The observer below repeats the first branch's handling exactly, so any change to one
            // must also be made in the other to keep both branches alike.
            ServiceGenerator.getCustomService(AppHelper.getBaseUrl(), RestRecruitApi.class).saveResumeTrain(trainBean.getId(), trainBean.getUserId(), trainBean.getMark(), trainBean.getClassId(), trainBean.getOrgan(), trainBean.getTitle(), trainBean.getStartDate(), trainBean.getEndDate())
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<ResumeTrainExperienceBean>() {
                        @Override
                        protected void onSuccess(ResumeTrainExperienceBean resumeTrainExperienceBean) {
                            listener.successCallBack(resumeTrainExperienceBean, 1044738, false);
                        }

                        @Override
                        protected void onException(BaseModel baseModel) {
                            super.onException(baseModel);
                            listener.noNetCallBack(1044738, false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            listener.noNetCallBack(1044738, false);
                        }
                    });
        }
    }

    @Override
    public void delDate(ResumeTrainExperienceBean bean, DataCallBack back) {
        ReuseRecruitApi.delResume(TYPE, bean.getId(), back, false);
    }
}
