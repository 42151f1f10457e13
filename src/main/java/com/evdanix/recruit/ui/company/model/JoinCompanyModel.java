/*
 * Sends the join-company form to the recruit REST service and maps the asynchronous result onto a
 * DataCallBack. A successful response string goes to successCallBack. A server-reported exception
 * and a transport error both go to noNetCallBack. Every callback carries task id 0 and a false
 * cache flag, so the listener gets no way to tell calls apart.
 */
package com.evdanix.recruit.ui.company.model;

import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.ui.company.contract.IJoinCompanyContract;
import com.evdanix.tool_core.helper.UrlHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

public class JoinCompanyModel implements IJoinCompanyContract.Model {

    @Override
    public void saveDate(String name, String person, String phone, final DataCallBack listener) {
        ServiceGenerator.getCustomService(UrlHelper.getBaseUrl(), RestRecruitApi.class)
            .postJoinCompany(name,person,phone)
            .compose(RxSchedulers.compose())
            .subscribe(new BaseObserver<String>() {
                @Override
                protected void onSuccess(String baseModel) {
                    listener.successCallBack(baseModel,0,false);
                }

                @Override
                protected void onException(BaseModel baseModel) {
                    super.onException(baseModel);
                    // A failure the server reports is passed on in the same way as a network
                    // failure, so the listener cannot tell the two apart.
                    listener.noNetCallBack(0,false);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    listener.noNetCallBack(0,false);
                }
            });
    }
}
