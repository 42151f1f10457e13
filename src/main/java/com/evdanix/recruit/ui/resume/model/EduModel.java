/*
 * Saves and deletes one education entry of a resume. saveDate sends the entry's id, the current
 * user's id, school, profession, the edu value and the graduation date in one request and passes
 * the saved entry back to the listener; delDate hands deletion to ReuseRecruitApi.delResume.
 */
package com.evdanix.recruit.ui.resume.model;

import com.evdanix.user.UserInfoHelper;
import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.api.ReuseRecruitApi;
import com.evdanix.recruit.entity.ResumeEduExperienceBean;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.tool_core.helper.AppHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

public class EduModel implements IResumeItemContract.Model<ResumeEduExperienceBean> {
    /**
     * Type code 4 tells ReuseRecruitApi.delResume which kind of entry the id belongs to.
     */
    private final int TYPE = 4;

    @Override
    public void saveDate(ResumeEduExperienceBean eduBean, DataCallBack listener) {
        ServiceGenerator.getCustomService(AppHelper.getBaseUrl(), RestRecruitApi.class).saveEdu(eduBean.getId(), UserInfoHelper.getUserId(), eduBean.getSchool(), eduBean.getProfession(), eduBean.getEdu(), eduBean.getGraduDate())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ResumeEduExperienceBean>() {
                    @Override
                    protected void onSuccess(ResumeEduExperienceBean resumeEduExperienceBean) {
                        // Success and both failure paths use the same code, so the listener tells
                        // them apart only by which callback fires.
                        listener.successCallBack(resumeEduExperienceBean, 1044738, false);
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

    @Override
    public void delDate(ResumeEduExperienceBean bean, DataCallBack back) {
        // Only the id and the type code are sent; the rest of the bean plays no part in deletion.
        ReuseRecruitApi.delResume(TYPE, bean.getId(), back, false);
    }
}
