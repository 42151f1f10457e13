/*
 * Static helpers that call the recruiting backend and turn each response into a listener callback,
 * a local file or a stored preference. Seven of the nine methods get a service from
 * ServiceGenerator for either the recruit base URL or the general base URL, apply
 * RxSchedulers.compose and subscribe an observer. getMsgSwitch and downPDFResume build their own
 * Retrofit instance instead, and downPDFResume also builds its own OkHttp client. Results land in
 * shared state: the job list and resume PDF go to files under FileUtils paths, resume progress
 * goes to SpHelper, and city and map files are fetched through DownJsonUtils.
 */
package com.evdanix.recruit.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.info.AppInfoHelper;
import com.evdanix.info.UserInfoHelper;
import com.evdanix.recruit.entity.CityVersion;
import com.evdanix.recruit.entity.SelectorJobEntity;
import com.evdanix.recruit.utils.DownJsonUtils;
import com.evdanix.signature.RequestInspector;
import com.evdanix.tool_core.helper.AppContextHolder;
import com.evdanix.tool_core.helper.UrlHelper;
import com.evdanix.tool_core.helper.SpHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.FileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import pay.clientZfb.paypost.ShareContentEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Every member is static and the class has no fields, so callers use it without an instance and
 * calls share no state here.
 */
public class ReuseRecruitApi {

    /**
     * 获取招聘推送中心的开关状态
     */
    public static void getMsgSwitch(long userId,final DataCallBack<String> listener){
        // This Retrofit has no converter or call adapter added, so the endpoint is used as a plain
        // Call of ResponseBody and its JSON is parsed by hand with fastjson; enqueue runs the
        // request asynchronously.
        new Retrofit.Builder()
                .baseUrl(UrlHelper.getRecruitBaseUrl())
                .build()
                .create(RestRecruitApi.class)
                .getRecruitJpushSwitch(userId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A non-2xx response skips the body and reports the same failure tag and
                        // false cache flag as every other failure path in this callback.
                        if(response.isSuccessful()){
                            try {
                                // The body string can be read only once. The listener is called
                                // only when the JSON has a resInfo key. A missing key or a parse
                                // failure reports noNetCallBack instead.
                                JSONObject object=JSON.parseObject(response.body().string());
                                 if(object.containsKey("resInfo")){
                                    String resInfo=String.valueOf(object.get("resInfo"));
                                    // The value passes through String.valueOf, so a JSON number or
                                    // boolean reaches the listener as its text form.
                                    listener.successCallBack(resInfo,11473157,false);
                                } else {
                                    listener.noNetCallBack(11473157,false);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                listener.noNetCallBack(11473157,false);
                            }
                        }else {
                           listener.noNetCallBack(11473157,false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Transport failures such as timeouts or no connection end here, so the
                        // caller cannot tell them apart from a bad body.
                        listener.noNetCallBack(11473157,false);
                    }
                });
    }

    /**
     * 修改推送开关状态
     */
    public static void changeMsgSwitch(long userId,String state){
        // No observer is passed to subscribe, so the result is discarded and the caller gets no
        // callback; the state string is sent as given.
        ServiceGenerator.getCustomService(UrlHelper.getRecruitBaseUrl(), RestRecruitApi.class)
                .changeRecruitJpushSwitch(userId,state)
                .compose(RxSchedulers.<String>compose())
                .subscribe();
    }

    /**
     * 删除简历
     */
    public static void delResume(int resumeId, long userId, final DataCallBack listener, final boolean isUseCache){
        // The user is sent twice, as the userId argument and as the session id from
        // UserInfoHelper, and this call uses the general base URL, not the recruit one.
        ServiceGenerator.getCustomService(UrlHelper.getBaseUrl(), RestRecruitApi.class)
                .delResume(resumeId,userId, UserInfoHelper.getUserId())
                .compose(RxSchedulers.<String>compose())
                .subscribe(new BaseObserver<String>()
                {
                    @Override
                    protected void onSuccess(String baseModel) {
                        if(listener!=null){
                            // A normal success always reports the cache flag as false, while the
                            // exception and error paths pass the caller's isUseCache through.
                            listener.successCallBack(baseModel,1044737,false);
                        }
                    }

                    @Override
                    protected void onException(BaseModel entity) {
                        super.onException(entity);
                        // A server state of 1 counts as success and delivers the string "0" as
                        // data; any other state is reported as a network failure.
                        if(entity.getState()==1){
                            if(listener!=null){
                                listener.successCallBack("0",1044737,isUseCache);
                            }
                        } else if(listener!=null){
                            listener.noNetCallBack(1044737,isUseCache);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(listener!=null){
                            listener.noNetCallBack(1044737,isUseCache);
                        }
                    }
                });
    }
    /**
     * 职位列表
     *
     * @param callBack     回调
     * @param isIOFile     是否保存到本地
     * @param isAddAllItme 是否添加到全部
     */
    public static void getJobListByNet(long userId, final MVPModelCallbacks callBack, final boolean isAddAllItme, final boolean isIOFile) {
        ServiceGenerator.getCustomService(UrlHelper.getRecruitBaseUrl(), RestRecruitApi.class)
                .getRecruitJobList(userId)
                .compose(RxSchedulers.<List<SelectorJobEntity>>compose())
                .subscribe(new BaseObserver<List<SelectorJobEntity>>() {
                    @Override
                    protected void onSuccess(List<SelectorJobEntity> data) {
                        // A null list becomes empty, so with isAddAllItme set the result is a
                        // single top-level 全部 entry that holds one 全部 child.
                        if (data == null) data = new ArrayList<>();
                        // The 全部 entry uses id -1 and is inserted at index 0, ahead of the
                        // server's categories.
                        if (isAddAllItme) {
                            SelectorJobEntity selectorJobEntity = new SelectorJobEntity();
                            selectorJobEntity.setId(-1);
                                    selectorJobEntity.setName("全部");
                            data.add(0, selectorJobEntity);
                        }
                        // The loop also visits the top-level entry just added. For example, two
                        // server categories with 3 jobs each become 3 categories holding 1, 4 and
                        // 4 entries.
                        for (SelectorJobEntity job : data) {
                            List<SelectorJobEntity.JobEntity> jobList = job.getDatas();
                            if (jobList == null) jobList = new ArrayList<>();
                            if (isAddAllItme) {
                                SelectorJobEntity.JobEntity jni = job.new JobEntity();
                                jni.setId(-1);
                                        jni.setName("全部");
                                jobList.add(0, jni);
                            }
                            // setDatas matters when the list was null, because the new list is not
                            // yet held by the entity; for a non-null list it stores the same
                            // object again.
                            job.setDatas(jobList);
                        }
                        // The JSON written here includes any 全部 entries added above, so a reader
                        // of the file sees the same list as the callback; the TypeToken keeps the
                        // element type for Gson.
                        if (isIOFile)
                            FileUtils.writeFile(FileUtils.getJobListPath(), new Gson().toJson(data, new TypeToken<List<SelectorJobEntity>>() {
                            }.getType()), false);
                        if (callBack != null) callBack.onSuccess(data);
                    }

                    @Override
                    protected void onException(BaseModel entity) {
                        super.onException(entity);
                        if (callBack != null) callBack.onException(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) callBack.onError(e);
                    }
                });
    }

    /**
     * 获取城市文件信息
     */
    public static void getCityJson() {
        ServiceGenerator.getCustomService(UrlHelper.getBaseUrl(), RestRecruitApi.class)
                .getCityJson()
                .compose(RxSchedulers.<CityVersion>compose())
                .subscribe(new BaseObserver<CityVersion>() {
                    @Override
                    protected void onSuccess(CityVersion data) {
                        if (data != null) {
                            // A download starts when the server's version differs from the stored
                            // one or the city file is missing; a null server version also counts
                            // as different because equals(null) is false.
                            String version = SpHelper.getCityVersion(AppContextHolder.getContext(), "");
                            if (!version.equals(data.getVersion()) || !FileUtils.isFileExist(FileUtils.getCityJsonPath())) {
                                DownJsonUtils.DownJsonFile(data, 7937);
                            }
                        }
                    }

                    // Both failure handlers only delegate to BaseObserver and make no retry, so a
                    // failed check waits for the next call.
                    @Override
                    protected void onException(BaseModel entity) {
                        super.onException(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取map文件信息
     */
    public static void getMapJson() {
        // Same flow as getCityJson except for the stored version key, the file path checked and
        // the number passed to DownJsonFile.
        ServiceGenerator.getCustomService(UrlHelper.getBaseUrl(), RestRecruitApi.class)
                .getMapJson()
                .compose(RxSchedulers.<CityVersion>compose())
                .subscribe(new BaseObserver<CityVersion>() {
                    @Override
                    protected void onSuccess(CityVersion data) {
                        if (data != null) {
                            String version = SpHelper.getMapVersion(AppContextHolder.getContext(), "");
                            if (!version.equals(data.getVersion()) || !FileUtils.isFileExist(FileUtils.getMapJsonPath())) {
                                DownJsonUtils.DownJsonFile(data, 7938);
                            }
                        }
                    }

                    @Override
                    protected void onException(BaseModel entity) {
                        super.onException(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 下载简历
     */
    public static void downPDFResume(String resumeId, final DataCallBack listener) {
        // The directory is created before the request so the PDF writer has somewhere to put the
        // file.
        FileUtils.makeDirs(FileUtils.getResumePdfDir());
        // A dedicated client with 10-second connect and read timeouts and the RequestInspector
        // interceptor is used instead of the ServiceGenerator one.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS);
        builder.addInterceptor(new RequestInspector());
        // The logger's log method is empty, so BODY-level logging produces no output.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(httpLoggingInterceptor);
        // Every stage runs on the io scheduler, so the file is written off the main thread and the
        // listener is also called on an io thread, not the UI thread.
        new Retrofit.Builder()
                .baseUrl("https://recruit-api.example/")
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RestRecruitApi.class)
                .downPDfResume(resumeId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // On a failed write a log line is written and the listener gets
                        // noNetCallBack. On success the listener gets null data with tag 72.
                        boolean result = DownJsonUtils.writeResponseBodyToDisk(responseBody, FileUtils.getResumePdfPath());
                        if (result) {
                            if (listener != null)
                                listener.successCallBack(null, 72, false);
                        } else {
                            Log.e("LG", "resume pdf download failed error");
                            if (listener != null) listener.noNetCallBack(72, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request or stream errors report the same tag 72 as a failed write.
                        if (listener != null) listener.noNetCallBack(72, false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取分享文案
     */
    public static void getShareContent(int source, BaseObserver<ShareContentEntity> baseObserver) {
        // The caller supplies the observer, so this method only builds the request from the app id
        // and source and applies the scheduler transform.
        ServiceGenerator.getCustomService(UrlHelper.getBaseUrl(), RestRecruitApi.class)
                .getShareContent(AppInfoHelper.getAppId(), source)
                .compose(RxSchedulers.<ShareContentEntity>compose())
                .subscribe(baseObserver);
    }

    /**
     * 获取简历完成度
     */
    public static void getResumeProgress(final DataCallBack listener) {
        // The session user id is cast from long to int for this request.
        ServiceGenerator.getCustomService(UrlHelper.getBaseUrl(), RestRecruitApi.class)
                .getFinishProgress((int) UserInfoHelper.getUserId())
                .compose(RxSchedulers.<Integer>compose())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer progress) {
                        // A null or non-positive progress is stored as "0". For example, 65 is
                        // stored as "65" and -1 as "0", while the listener still gets the raw
                        // Integer, possibly null.
                        if (progress != null && progress > 0) {
                            SpHelper.saveResumeProgress(AppContextHolder.getContext(), progress.toString());
                        } else {
                            SpHelper.saveResumeProgress(AppContextHolder.getContext(), "0");
                        }
                        if (listener != null)
                            listener.successCallBack(progress, 1, false);
                    }

                    @Override
                    protected void onException(BaseModel entity) {
                        super.onException(entity);
                        // State 1 stores an empty string and reports the String "0", whereas
                        // onSuccess passes an Integer, so the listener must accept both types.
                        if (entity.getState() == 1) {
                            SpHelper.saveResumeProgress(AppContextHolder.getContext(), "");
                            if (listener != null)
                                listener.successCallBack("0", 1, false);
                        } else if (listener != null)
                            listener.noNetCallBack(1, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null)
                            listener.noNetCallBack(1, false);
                    }
                });
    }
}
