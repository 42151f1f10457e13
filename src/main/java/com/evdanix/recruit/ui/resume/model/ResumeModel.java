/*
 * Loads and updates a whole resume, passing each result to MVPModelCallbacks instead of the
 * DataCallBack used by the per-entry models. Most methods build a RestRecruitApi service, pass the
 * request through RxSchedulers.compose() and map BaseObserver's onSuccess, onException and onError
 * one to one onto the callbacks. getSendStatus differs: it builds its own Retrofit instance,
 * enqueues a plain Call and parses the JSON body itself. Every method returns before its result
 * arrives, so callers must wait for a callback.
 */
package com.evdanix.recruit.ui.resume.model;

import com.evdanix.user.UserInfoHelper;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.entity.ResumeDetailBean;
import com.evdanix.recruit.entity.ResumeInfoBean;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.tool_core.helper.AppHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ResumeModel implements IResumeModel {
    @Override
    public void getResumeInfo(int userId, final MVPModelCallbacks callbacks) {
        // The callbacks parameter is raw, so the ResumeDetailBean reaches onSuccess without a
        // compile-time type check on the caller's side.
        ServiceGenerator.getCustomService(AppHelper.getBaseUrl(), RestRecruitApi.class).getMyResume(userId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ResumeDetailBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(ResumeDetailBean resumeDetailBean) {
                        callbacks.onSuccess(resumeDetailBean);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        // super runs first so BaseObserver's own handling happens before the
                        // callback; the BaseModel is passed on unchanged so the caller can read
                        // the server's reply.
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }
                });
    }

    @Override
    public void getFinishProgress(int userId, MVPModelCallbacks<Integer> callbacks) {
        // Resolves with the Integer the server returns for this user; no range is checked here.
        ServiceGenerator.getCustomService(AppHelper.getBaseUrl(), RestRecruitApi.class).getFinishProgress(userId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(Integer s) {
                        callbacks.onSuccess(s);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                });
    }

    @Override
    public String uploadHeadPic(ResumeInfoBean infoBean, int userId, File imgFile, final MVPModelCallbacks<ResumeInfoBean> mvpModelCallbacks) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), imgFile);
        ServiceGenerator.getCustomService(AppHelper.getBaseUrl(), RestRecruitApi.class).saveHeadPic(infoBean.getId(), userId, infoBean.getSex(), infoBean.getUsername(), infoBean.getBirthDate(), infoBean.getMobile(), infoBean.getEmail(), infoBean.getProvince(), infoBean.getCity(), requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ResumeInfoBean>() {
                    @Override
                    protected void onSuccess(ResumeInfoBean data) {
                        mvpModelCallbacks.onSuccess(data);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        mvpModelCallbacks.onException(baseModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpModelCallbacks.onError(e);
                    }
                });
        // The request is still in flight at this point, so the method returns null and gives no
        // upload result.
        return null;
    }

    @Override
    public void saveDate(String trainData, MVPModelCallbacks callbacks) {
        // The user id is read from UserInfoHelper and narrowed to int, instead of being taken as a
        // parameter as in the load methods.
        int uid = (int) UserInfoHelper.getUserId();
        // trainData goes out as one string, and the list of training entries the server returns is
        // handed to onSuccess as a List.
        ServiceGenerator.getCustomService(AppHelper.getBaseUrl(), RestRecruitApi.class).saveTrain(trainData, uid)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<ResumeTrainExperienceBean>>() {
                    @Override
                    protected void onSuccess(List<ResumeTrainExperienceBean> listBeans) {
                        callbacks.onSuccess(listBeans);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }
                });
    }

    @Override
    public void getSendStatus(int userId, int resumeId, final MVPModelCallbacks<String> callbacks) {
        // The full address is built here and passed to getSendStatus, so the base URL set on the
        // Retrofit builder does not decide the path. For userId 12 and resumeId 5 the base URL is
        // followed by "api/job/activity/sel-send-status?userId=12&resumeId=5".
        String url = AppHelper.getBaseUrl() + "api/job/activity/sel-send-status?userId=" + userId + "&resumeId=" + resumeId;
        // A separate Retrofit instance is built with no converter added, so the body arrives as a
        // raw ResponseBody and is parsed by hand below.
        new Retrofit.Builder()
                .baseUrl(AppHelper.getBaseUrl())
                .build()
                .create(RestRecruitApi.class)
                .getSendStatus(url)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Only status 200 is parsed; any other status, other 2xx codes included,
                        // ends in onError with the code in the message, such as "HTTP 404".
                        if (response.code() == 200) {
                            if (response != null && response.body() != null) {
                                try {
                                    // string() reads and consumes the whole body, so it can be
                                    // read only once; an IOException while reading reaches onError
                                    // through the catch below.
                                    String dda = response.body().string();
                                    // An empty body becomes null instead of going to Gson, and a
                                    // null model is reported through onError, not onSuccess.
                                    BaseModel baseModel = CommonUtils2.isNotEmpty(dda) ? new Gson().fromJson(dda, BaseModel.class) : null;
                                    if (baseModel == null) {
                                        callbacks.onError(new IOException("Empty response body"));
                                        return;
                                    }
                                    // resInfo is cast to String, so the server must send it as a
                                    // JSON string for this line to succeed.
                                    callbacks.onSuccess((String) baseModel.getResInfo());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    callbacks.onError(e);
                                }
                            }
                        } else {
                            callbacks.onError(new IOException("HTTP " + response.code()));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Transport failures, such as no connection or a cancelled call, arrive
                        // here and are passed on unchanged.
                        callbacks.onError(t);
                    }
                });
    }

    @Override
    public void completeResumeRemind(int userId, int resumeId, final MVPModelCallbacks<String> callbacks) {
        // Resolves with the String the server returns for this user and resume; unlike
        // getSendStatus, it goes through the shared service and BaseObserver.
        ServiceGenerator.getCustomService(AppHelper.getBaseUrl(), RestRecruitApi.class).completeResumeRemind(userId, resumeId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        callbacks.onSuccess(s);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                });
    }
}
