/*
 * Saves and deletes the job intention part of a resume. saveDate sends the wanted job, the salary,
 * the province and city with their ids, and the category and station ids for the current user,
 * then passes the server result to the listener; delDate hands deletion to
 * ReuseRecruitApi.delResume.
 */
package com.evdanix.recruit.ui.resume.model;

import com.evdanix.user.UserInfoHelper;
import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.api.ReuseRecruitApi;
import com.evdanix.recruit.entity.ResumeJobIntensionBean;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.tool_core.helper.AppHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

public class PurposeModel implements IResumeItemContract.Model<ResumeJobIntensionBean> {
    /**
     * Type code 2 tells ReuseRecruitApi.delResume which kind of entry the id refers to.
     */
    private final int TYPE = 2;

    @Override
    public void saveDate(ResumeJobIntensionBean intensionBean, DataCallBack listener) {
        // Unlike the other item saves, no entry id is sent; the request carries only the user id
        // to tie it to a resume.
        ServiceGenerator.getCustomService(AppHelper.getBaseUrl(), RestRecruitApi.class).saveJobPurposeNew(UserInfoHelper.getUserId(), intensionBean.getJob(), intensionBean.getSalary(), intensionBean.getProvince(), intensionBean.getPid(), intensionBean.getCity(), intensionBean.getCid(), intensionBean.getCateId(), intensionBean.getSationId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        // The observer is typed Object, so the listener receives the parsed result
                        // as a plain Object and not as a ResumeJobIntensionBean.
                        listener.successCallBack(o, 1044738, false);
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
    public void delDate(ResumeJobIntensionBean bean, DataCallBack back) {
        ReuseRecruitApi.delResume(TYPE, bean.getId(), back, false);
    }
}
