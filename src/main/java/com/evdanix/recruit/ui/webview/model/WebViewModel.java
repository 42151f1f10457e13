/*
 * Wraps three recruitment API calls: sending a resume for a job, fetching the pre-send resume
 * check for a user, and looking up a user's resume ids. Results reach the caller through
 * MVPModelCallbacks. Each method builds the RestRecruitApi service from ServiceGenerator at
 * UrlHelper's base URL, applies the RxSchedulers transformer and subscribes with a BaseObserver.
 * Success, server exceptions and transport errors go to the matching callback method, the latter
 * two after BaseObserver's own handling. The calls share no state and need no particular order.
 */
package com.evdanix.recruit.ui.webview.model;

import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.entity.CheckSendResume;
import com.evdanix.recruit.entity.ResumeIdListEntity;
import com.evdanix.tool_core.helper.UrlHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

import io.reactivex.disposables.Disposable;

public class WebViewModel {
    /**
     * 简历投递
     * @param companyId 公司id
     * @param jobId  职位id
     * @param resumeId  简历id
     */
    public void resumeSend(long companyId,long jobId, long resumeId, MVPModelCallbacks cb) {
        // cb.onSuccess receives the server's String body unchanged.
        ServiceGenerator.getCustomService(UrlHelper.getBaseUrl(), RestRecruitApi.class).resumeSend(companyId,jobId, resumeId)
                .compose(RxSchedulers.<String>compose())
                .subscribe(
                        new BaseObserver<String>() {

                            @Override
                            protected void onSuccess(String recruitMyResumeEntity) {
                                cb.onSuccess(recruitMyResumeEntity);
                            }

                            @Override
                            protected void onException(BaseModel exception) {
                                // super runs first so BaseObserver's default handling happens
                                // before the caller reacts.
                                super.onException(exception);
                                cb.onException(exception);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                cb.onError(e);
                            }
                        });
    }

    /**
     * 投递前简历
     * @param userId  用户id
     */
    public void checkSendResume(long userId, MVPModelCallbacks cb) {
        // Same forwarding as resumeSend, with the whole CheckSendResume body passed to
        // cb.onSuccess.
        ServiceGenerator.getCustomService(UrlHelper.getBaseUrl(), RestRecruitApi.class).checkSendResume(userId)
                .compose(RxSchedulers.<CheckSendResume>compose())
                .subscribe(
                        new BaseObserver<CheckSendResume>() {
                            // Only defers to BaseObserver; this class keeps no Disposable.
                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                            }

                            @Override
                            protected void onSuccess(CheckSendResume recruitMyResumeEntity) {
                                cb.onSuccess(recruitMyResumeEntity);
                            }



                            @Override
                            protected void onException(BaseModel exception) {
                                super.onException(exception);
                                cb.onException(exception);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                cb.onError(e);
                            }
                        });
    }
    /**
     * Fetches the user's resume id list and hands cb only the first entry.
     */
    public void getResumeIdByUserId(long userId, MVPModelCallbacks cb) {
        ServiceGenerator.getCustomService(UrlHelper.getBaseUrl(), RestRecruitApi.class).getResumeIdByUserId(userId)
                .compose(RxSchedulers.<ResumeIdListEntity>compose())
                .subscribe(
                        new BaseObserver<ResumeIdListEntity>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                            }

                            @Override
                            protected void onSuccess(ResumeIdListEntity recruitMyResumeEntity) {
                                // When CommonUtils2.isListNotEmpty rejects the list, no callback
                                // method runs at all: neither onSuccess nor a failure callback.
                                if (CommonUtils2.isListNotEmpty(recruitMyResumeEntity.getResumes())){
                                    cb.onSuccess(recruitMyResumeEntity.getResumes().get(0));
                                }
                            }



                            @Override
                            protected void onException(BaseModel exception) {
                                super.onException(exception);
                                cb.onException(exception);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                cb.onError(e);
                            }
                        });
    }




}
