/*
 * Saves and deletes the self-introduction entry of a resume. saveDate sends the entry's id, the
 * current user id and the text content, then passes the saved entry back to the listener; delDate
 * hands deletion to ReuseRecruitApi.delResume with this model's type code.
 */
package com.evdanix.recruit.ui.resume.model;

import com.evdanix.user.UserInfoHelper;
import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.api.ReuseRecruitApi;
import com.evdanix.recruit.entity.ResumeIntroduceBean;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.tool_core.helper.AppHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

public class SelfModel implements IResumeItemContract.Model<ResumeIntroduceBean> {
    /**
     * Type code 7 tells ReuseRecruitApi.delResume which kind of entry the id refers to.
     */
    private final int TYPE = 7;

    @Override
    public void saveDate(ResumeIntroduceBean introduceBean, DataCallBack listener) {
        ServiceGenerator.getCustomService(AppHelper.getBaseUrl(), RestRecruitApi.class).saveSelf(introduceBean.getId(), UserInfoHelper.getUserId(), introduceBean.getContent())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ResumeIntroduceBean>() {
                    @Override
                    protected void onSuccess(ResumeIntroduceBean resumeIntroduceBean) {
                        listener.successCallBack(resumeIntroduceBean, 1044738, false);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        // A server-reported failure and a transport error both become
                        // noNetCallBack with the success code, after BaseObserver's own handling
                        // has run.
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
    public void delDate(ResumeIntroduceBean bean, DataCallBack back) {
        // Only the id and the type code are sent; the introduction text is not needed to delete
        // the entry.
        ReuseRecruitApi.delResume(TYPE, bean.getId(), back, false);
    }
}
