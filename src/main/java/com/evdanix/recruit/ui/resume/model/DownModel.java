/*
 * Fetches the current user's resume download address as a string and reports it to the listener
 * under code 27. The user id comes from UserInfoHelper, not from a parameter.
 */
package com.evdanix.recruit.ui.resume.model;

import com.evdanix.user.UserInfoHelper;
import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.ui.resume.contract.IResumeDownContract;
import com.evdanix.tool_core.helper.AppHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

public class DownModel implements IResumeDownContract.Model {

    @Override
    public void getDownUrl(DataCallBack listener) {
        ServiceGenerator.getCustomService(AppHelper.getBaseUrl(), RestRecruitApi.class).getMyResumeUrl(UserInfoHelper.getUserId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        // An empty result is treated as failure, so successCallBack only ever
                        // receives a string that passed isNotEmpty.
                        if (CommonUtils2.isNotEmpty(s)) {
                            listener.successCallBack(s, 27, false);
                        } else {
                            listener.noNetCallBack(27, false);
                        }
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        // A server-reported failure and a transport error end the same way as an
                        // empty result, so the listener sees one failure signal for all three
                        // cases.
                        super.onException(baseModel);
                        listener.noNetCallBack(27, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listener.noNetCallBack(27, false);
                    }
                });
    }
}
