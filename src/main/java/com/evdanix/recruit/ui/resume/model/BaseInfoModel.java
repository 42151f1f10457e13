/*
 * Saves the basic personal details of a resume through RestRecruitApi and reports the outcome to a
 * DataCallBack. saveDate looks for a saved photo file and either hands off to the overload that
 * sends it as an image or posts the fields alone. Both paths report success and failure under the
 * same request code, so the listener cannot tell which request ran. delDate has an empty body.
 */
package com.evdanix.recruit.ui.resume.model;

import com.evdanix.user.UserInfoHelper;
import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.entity.ResumeInfoBean;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.tool_core.helper.AppHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.FileUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseInfoModel implements IResumeItemContract.Model<ResumeInfoBean> {

    @Override
    public void saveDate(ResumeInfoBean bean, DataCallBack listener) {
        // A locally cropped photo is uploaded together with the base info
        File f = new File(FileUtils.PATH + "resume_photo.png");
        // The check runs on every call and the file is not removed here afterwards, so later saves
        // keep taking the photo path while the file remains.
        if (f.exists()) {
            saveDate(bean, f, listener);
        } else {
            // This request sends pid and cid next to province and city; the photo request leaves
            // those two ids out.
            ServiceGenerator.getCustomService(AppHelper.getBaseUrl(), RestRecruitApi.class).saveBaseInfo(bean.getId(), UserInfoHelper.getUserId(), bean.getSex(), bean.getUsername(), bean.getBirthDate(), bean.getMobile(), bean.getEmail(), bean.getProvince(), bean.getPid(), bean.getCity(), bean.getCid())
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<ResumeInfoBean>() {
                        @Override
                        protected void onSuccess(ResumeInfoBean resumeBaseBean) {
                            listener.successCallBack(resumeBaseBean, 1044738, false);
                        }

                        @Override
                        protected void onException(BaseModel baseModel) {
                            // Calling super first lets BaseObserver run its shared handling before
                            // the listener hears of it; a server-reported failure and a transport
                            // error both end in noNetCallBack.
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

    /**
     * Wraps the file as an image/png body and sends it with the text fields in one saveHeadPic
     * call, narrowing the user id to int for this endpoint. The file must still exist when OkHttp
     * reads the body to send it.
     */
    public void saveDate(ResumeInfoBean bean, File f, DataCallBack listener) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), f);
        ServiceGenerator.getCustomService(AppHelper.getBaseUrl(), RestRecruitApi.class).saveHeadPic(bean.getId(), (int) UserInfoHelper.getUserId(), bean.getSex(), bean.getUsername(), bean.getBirthDate(), bean.getMobile(), bean.getEmail(), bean.getProvince(), bean.getCity(), requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ResumeInfoBean>() {
                    @Override
                    protected void onSuccess(ResumeInfoBean resumeBaseBean) {
                        listener.successCallBack(resumeBaseBean, 1044738, false);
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
    public void delDate(ResumeInfoBean infoBean, DataCallBack back) {
    }
}
