/*
 * Saves and deletes one work experience entry of a resume. saveDate picks between two
 * saveWorkExperience overloads depending on whether an end date is set, then runs whichever
 * request it chose through one shared observer, so the success and failure handling is written
 * once. delDate hands deletion to ReuseRecruitApi.delResume with this model's type code.
 */
package com.evdanix.recruit.ui.resume.model;

import com.evdanix.user.UserInfoHelper;
import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.api.ReuseRecruitApi;
import com.evdanix.recruit.entity.ResumeWorkExperienceBean;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.tool_core.helper.AppHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

import io.reactivex.Observable;

public class ExperienceModel implements IResumeItemContract.Model<ResumeWorkExperienceBean> {
    /**
     * Type code 3 tells ReuseRecruitApi.delResume which kind of entry the id belongs to.
     */
    private final int TYPE = 3;

    @Override
    public void saveDate(ResumeWorkExperienceBean experienceBean, DataCallBack listener) {
        // Declared as a raw Observable so the result of either overload can be assigned to it; the
        // compiler therefore does not check the observer's type against the request.
        Observable observable;
        // Without an end date the experience is saved as still ongoing
        if (CommonUtils2.isNotEmpty(experienceBean.getEndDate())) {
            // The first branch sends seven values ending with the end date; the second sends the
            // same first six and leaves the end date out.
            observable = ServiceGenerator.getCustomService(AppHelper.getBaseUrl(), RestRecruitApi.class).saveWorkExperience(experienceBean.getId(), UserInfoHelper.getUserId(), experienceBean.getCompany(), experienceBean.getPosition(), experienceBean.getContent(), experienceBean.getStartDate(), experienceBean.getEndDate());
        } else {
            observable = ServiceGenerator.getCustomService(AppHelper.getBaseUrl(), RestRecruitApi.class).saveWorkExperience(experienceBean.getId(), UserInfoHelper.getUserId(), experienceBean.getCompany(), experienceBean.getPosition(), experienceBean.getContent(), experienceBean.getStartDate());

        }
        observable.compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ResumeWorkExperienceBean>() {
                    @Override
                    protected void onSuccess(ResumeWorkExperienceBean resumeWorkExperienceBean) {
                        listener.successCallBack(resumeWorkExperienceBean, 1044738, false);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        listener.noNetCallBack(1044738, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A server-reported failure and a transport error reach the listener as
                        // one noNetCallBack, under the same code as success.
                        listener.noNetCallBack(1044738, false);
                    }
                });
    }

    @Override
    public void delDate(ResumeWorkExperienceBean bean, DataCallBack back) {
        ReuseRecruitApi.delResume(TYPE, bean.getId(), back, false);
    }
}
