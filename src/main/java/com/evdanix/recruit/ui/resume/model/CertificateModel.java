/*
 * Saves and deletes one qualification certificate entry of a resume. saveDate posts the entry's
 * id, the current user id and its title, then passes the entry the server returns to the listener
 * or reports failure; delDate hands deletion to the shared ReuseRecruitApi.delResume helper.
 */
package com.evdanix.recruit.ui.resume.model;

import com.evdanix.user.UserInfoHelper;
import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.api.ReuseRecruitApi;
import com.evdanix.recruit.entity.ResumeQualiCertBean;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.tool_core.helper.AppHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

public class CertificateModel implements IResumeItemContract.Model<ResumeQualiCertBean> {
    /**
     * Type code 6 tells ReuseRecruitApi.delResume which kind of resume entry the id refers to.
     */
    private final int TYPE = 6;

    @Override
    public void saveDate(ResumeQualiCertBean certificateBean, DataCallBack listener) {
        ServiceGenerator.getCustomService(AppHelper.getBaseUrl(), RestRecruitApi.class).saveCertifitcate(certificateBean.getId(), UserInfoHelper.getUserId(), certificateBean.getTitle())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ResumeQualiCertBean>() {
                    @Override
                    protected void onSuccess(ResumeQualiCertBean resumeQualiCertBean) {
                        listener.successCallBack(resumeQualiCertBean, 1044738, false);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        // A server-reported failure and a transport error both reach the listener
                        // as noNetCallBack, under the same code used for success.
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
    public void delDate(ResumeQualiCertBean bean, DataCallBack back) {
        ReuseRecruitApi.delResume(TYPE, bean.getId(), back, false);
    }
}
