/*
 * Loads the recruitment home data from a local cache and from the recruitment REST API and turns
 * every outcome into success, no-data or no-network callbacks tagged with IRecruitContract request
 * codes. The list loaders share changeSrcDate, so the cache lookup and the network request build
 * the same query from the same filters. Network list requests replace each other through the
 * listDisposable field, so only the latest page request stays subscribed. The shake content comes
 * from the network when it can; it is copied into SpHelper storage under "newestapp", and
 * speechCache reads that copy back when the request cannot be made or fails.
 */
package com.evdanix.recruit.ui.home.model;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.library.prefs.SpHelper;
import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.entity.RecruitListEntity;
import com.evdanix.recruit.entity.RecruitNewestEntity;
import com.evdanix.recruit.ui.home.contract.IRecruitContract;
import com.evdanix.recruit.ui.home.contract.RecruitListCallBack;
import com.evdanix.tool_core.helper.AppContextHolder;
import com.evdanix.tool_core.helper.BaseUrlHelper;
import com.evdanix.tool_core.helper.ParamHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.unique_id.DuiaUniqueID;
import com.evdanix.user.UserInfoHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class IRecruitModel implements IRecruitContract.Model {

    /**
     * Subscription of the list request in flight; onSubscribe sets it and getListByNet disposes it
     * before starting the next request.
     */
    private Disposable listDisposable;

    /**
     * 请求广告
     */
    @Override
    public void getADByCache(final DataCallBack callBack) {
        // The cache lookup is keyed by a full URL, so the query t=1 is added with
        // ParamHelper.buildUrl before the text is fetched.
        String url = BaseUrlHelper.getBaseUrl() + "api/ad/g-ads";
        Map<String, String> params = new HashMap<>();
        params.put("t", "1");
        url = ParamHelper.buildUrl(url, params);
        try {
            // Parsed with Gson into the BaseModel envelope, and the list is taken from resInfo;
            // the callback flag true marks the result as cached.
            String json = ParamHelper.parseText(url);
            BaseModel<List<RecruitAdEntity>> fromJson = new Gson().fromJson(json,
                    new TypeToken<BaseModel<List<RecruitAdEntity>>>() {
                    }.getType());
            List<RecruitAdEntity> courseClassListEntities = fromJson.getResInfo();
            // A null or empty list both count as no data, never as a success.
            if (courseClassListEntities != null && courseClassListEntities.size() > 0) {
                callBack.successCallBack(courseClassListEntities, IRecruitContract.Recruit_AD, true);
            } else {
                callBack.noDataCallBack(IRecruitContract.Recruit_AD, true);
            }
        } catch (Exception e) {
            // A missing or unparseable cache entry is only logged; no callback is made, so the
            // network request is left to supply the data.
            Log.e("LG", "招聘广告 缓存解析失败===" + e.getMessage());
        }
    }

    @Override
    public void getADByNet(final DataCallBack callBack) {
        // Uses the generated service with RxSchedulers.compose, and BaseObserver unwraps the
        // envelope so onSuccess gets the list itself.
        ServiceGenerator.getCustomService(BaseUrlHelper.getBaseUrl(), RestRecruitApi.class)
                .getRecruitAD(1)
                .compose(RxSchedulers.<List<RecruitAdEntity>>compose())
                .subscribe(new BaseObserver<List<RecruitAdEntity>>() {
                    @Override
                    protected void onSuccess(List<RecruitAdEntity> dataList) {
                        if (CommonUtils2.hasData(dataList)) {
                            callBack.successCallBack(dataList, IRecruitContract.Recruit_AD, false);
                        } else {
                            callBack.noDataCallBack(IRecruitContract.Recruit_AD, false);
                        }
                    }

                    // onException and onError both call super first so BaseObserver keeps its own
                    // handling, then report no network for Recruit_AD.
                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callBack.noNetCallBack(IRecruitContract.Recruit_AD,false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.noNetCallBack(IRecruitContract.Recruit_AD, false);
                    }
                });
    }

    /**
     * 招聘职位列表
     */
    @Override
    public void getListByNet(final long cityId, final long schoolId, final long schoolIdSecond, final int companyproperties, final int salary, final int pageIndex, String keyWords, final RecruitListCallBack callBack) {
        //	取消上一次的请求
        if (listDisposable != null) {
            listDisposable.dispose();
            listDisposable = null;
        }

        // The filters become query parameters; for example page 2 with only a city of 3 selected
        // gives len=10, idx=2, cid=3.
        Map<String, String> srcDate = changeSrcDate(cityId, schoolId, schoolIdSecond, companyproperties, salary, pageIndex, keyWords);
        ServiceGenerator.getCustomService(BaseUrlHelper.getBaseUrl(), RestRecruitApi.class)
                .getRecruitJobListNormal(srcDate)
                .compose(RxSchedulers.<RecruitListEntity>compose())
                .subscribe(new BaseObserver<RecruitListEntity>() {
                    // Keeps the disposable as soon as the subscription starts, so a later call can
                    // cancel this request even before it answers.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        listDisposable = d;
                    }

                    @Override
                    protected void onSuccess(RecruitListEntity courseListEntity) {
                        // The filter values and page index go back into the callback unchanged, so
                        // the receiver can match the reply to the request that made it.
                        if (courseListEntity != null) {
                            callBack.successCallBack(courseListEntity, cityId, schoolId, schoolIdSecond, companyproperties, salary, pageIndex, IRecruitContract.Recruit_List, false);
                        } else {
                            callBack.noDataCallBack(cityId, schoolId, schoolIdSecond, companyproperties, salary, pageIndex, IRecruitContract.Recruit_List, false);
                        }
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        // A server-side error and a transport error are both reported as no
                        // network, with the same filter values as the success path.
                        callBack.noNetCallBack(cityId, schoolId, schoolIdSecond, companyproperties, salary, pageIndex, IRecruitContract.Recruit_List, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.noNetCallBack(cityId, schoolId, schoolIdSecond, companyproperties, salary, pageIndex, IRecruitContract.Recruit_List, false);
                    }
                });
    }

    @Override
    public void getListByCache(final long cityId, final long schoolId, final long schoolIdSecond, final int companyproperties, final int salary, final int pageIndex, String keyWords, RecruitListCallBack callBack) {
        // Builds the same query as getListByNet on the service path api/jcs/s-stations, so one set
        // of filters maps to one cache URL.
        String service = "api/jcs/s-stations";
        Map<String, String> srcDate = changeSrcDate(cityId, schoolId, schoolIdSecond, companyproperties, salary, pageIndex, keyWords);
        String  url = BaseUrlHelper.getBaseUrl() + service;
        url = ParamHelper.buildUrl(url, srcDate);

        try {
            String json = ParamHelper.parseText(url);
            Gson gson = new Gson();
            BaseModel<RecruitListEntity> fromJson = gson.fromJson(json, new TypeToken<BaseModel<RecruitListEntity>>() {
            }.getType());
            // Only a null entity counts as no data here; an entity with an empty job list is still
            // passed on as a success.
            RecruitListEntity courseListEntity = fromJson.getResInfo();
            if (courseListEntity != null) {
                callBack.successCallBack(courseListEntity, cityId, schoolId, schoolIdSecond, companyproperties, salary, pageIndex, IRecruitContract.Recruit_List, true);
            } else {
                callBack.noDataCallBack(cityId, schoolId, schoolIdSecond, companyproperties, salary, pageIndex, IRecruitContract.Recruit_List, true);
            }
        } catch (Exception e) {
            // A missing or unparseable cache entry is only logged, and no callback is made for it.
            Log.e("LG", "招聘列表 缓存解析失败===" + e.getMessage());
        }
    }

    @Override
    public void getNeedShowFastRecruitByNet(long userId, final DataCallBack callBack) {
        // A bare Retrofit instance with no converter factory is enough here because the response
        // is read as a raw ResponseBody and parsed with fastjson.
        new Retrofit.Builder()
                .baseUrl(BaseUrlHelper.getBaseUrl())
                .build().create(RestRecruitApi.class).getNeedShowFastRecruit(userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // The body is read once with string() and parsed as a JSON object.
                        JSONObject object = JSON.parseObject(response.body().string());
                        if (object.containsKey("resInfo")) {
                            // String.valueOf turns whatever JSON value resInfo holds into text, so
                            // the callback always receives a String (a JSON null becomes "null").
                            String resinfo = String.valueOf(object.get("resInfo"));
                            callBack.successCallBack(resinfo, IRecruitContract.Recruit_FAST, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx HTTP status is reported the same way as a connection failure.
                    callBack.noNetCallBack(IRecruitContract.Recruit_FAST, false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callBack.noNetCallBack(IRecruitContract.Recruit_FAST, false);
            }
        });
    }

    @Override
    public void postFastRecruitNotipByNet(long jobId, long userId) {
        // Sends the notification without waiting for a result: the interface gives it no callback,
        // and the overrides below only call through to BaseObserver.
        ServiceGenerator.getCustomService(BaseUrlHelper.getBaseUrl(), RestRecruitApi.class)
                .postFastRecruitNotip(jobId, userId)
                .compose(RxSchedulers.<String>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {

                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void getTitleRed(final DataCallBack callBack) {
        // The badge count is requested for the user id that UserInfoHelper currently returns.
        ServiceGenerator.getCustomService(BaseUrlHelper.getBaseUrl(), RestRecruitApi.class)
                .getRecruitRedNum(UserInfoHelper.getUserId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer data) {
                        // A null Integer from the server means no data; 0 is still a success and
                        // is passed on as is.
                        if (data != null) {
                            callBack.successCallBack(data, IRecruitContract.Recruit_RED, false);
                        } else {
                            callBack.noDataCallBack(IRecruitContract.Recruit_RED, false);
                        }
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callBack.noNetCallBack(IRecruitContract.Recruit_RED, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.noNetCallBack(IRecruitContract.Recruit_RED, false);
                    }
                });
    }

    /**
     * Builds the shared list query; -1 in any filter means not selected, and that parameter is
     * left out.
     */
    private Map<String, String> changeSrcDate(final long cityId, final long schoolId, final long schoolIdSecond, int companyproperties, int salary, final int pageIndex, String keyWords) {
        Map<String, String> srcDate = new HashMap<>();

        // Page size and page index are always sent, whatever the filters are.
        srcDate.put("len", "" + IRecruitContract.RECRUIT_LENG);
        srcDate.put("idx", "" + pageIndex);


        // s is only sent together with sc, and sc only when a school is chosen. For example city
        // 7, school 5, second id -1 gives cid=7 and sc=5, while city -1 with school -1 sends no
        // location at all.
        if (cityId != -1) {//	城市
            if (schoolId == -1) {//	学校id
                srcDate.put("cid", "" + cityId);
            } else {//	学科id
                if (schoolIdSecond == -1) {
                    srcDate.put("cid", "" + cityId);

                    srcDate.put("sc", "" + schoolId);
                } else {
                    srcDate.put("cid", "" + cityId);

                    srcDate.put("sc", "" + schoolId);
                    srcDate.put("s", "" + schoolIdSecond);
                }
            }
        } else {//	城市 -1 ，省略城市值
            if (schoolId != -1) {//	学校id
                if (schoolIdSecond == -1) {
                    srcDate.put("sc", "" + schoolId);
                } else {
                    srcDate.put("sc", "" + schoolId);
                    srcDate.put("s", "" + schoolIdSecond);
                }
            }
        }

        // For example companyproperties 2 and salary -1 add coms=2 and no sal.
        if (companyproperties != -1) {
            srcDate.put("coms", "" + companyproperties);
        }
        if (salary != -1) {
            srcDate.put("sal", "" + salary);
        }

        // The keyword is added as sv only when CommonUtils2.isValid accepts it.
        if (CommonUtils2.isValid(keyWords)) {
            srcDate.put("sv", keyWords);
        }
        return srcDate;
    }

    @Override
    public void getNewestApp(long jobType, final DataCallBack callBack) {
        // With no network available, the request is skipped and speechCache is allowed to show the
        // stored content.
        if (CommonUtils2.isNetworkAvailable()) {
            new Retrofit.Builder()
                    .baseUrl(BaseUrlHelper.getBaseUrl())
                    .build().create(RestRecruitApi.class).getNewestApp(1, 1, jobType, DuiaUniqueID.Companion.getINSTANCE().getUniqueID())
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                try {
                                    JSONObject object = JSON.parseObject(response.body().string());
                                    if (object.containsKey("resInfo")) {
                                        // The content is the first element of resInfo.data; an
                                        // empty array or a missing data key throws, and that
                                        // exception sends control to speechCache in the catch
                                        // below.
                                        JSONArray array =
                                                JSONObject.parseObject(String.valueOf(object.get("resInfo"))).getJSONArray("data");
                                        // The first element is decoded with Gson and its raw JSON
                                        // text is stored, so a cache read later decodes exactly
                                        // the same text.
                                        RecruitNewestEntity resultdata = new Gson().fromJson(array.getString(0), RecruitNewestEntity.class);
                                        //将内容存到缓存，用于网络请求失败
                                        SpHelper.putString(AppContextHolder.getContext(),"newestapp",array.getString(0));
                                        // Logs the whole data array, not only the element that was
                                        // used.
                                        Log.e("getNewestApp", "data:" + array.toString());
                                        callBack.successCallBack(resultdata, IRecruitContract.Recruit_SPEECH, false);
                                    } else {
                                        // With isshow false, speechCache reports no data and does
                                        // not show the stored copy.
                                        speechCache(callBack,false);

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Parse failures also pass false, so a malformed reply gives
                                    // no data instead of the cached content.
                                    speechCache(callBack,false);
                                }
                            } else {
                                //获取响应失败，获取本地缓存
                               speechCache(callBack,true);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            //连接失败，获取本地缓存
                          speechCache(callBack,true);
                        }
                    });
        }else {
            // isshow true is passed only when the request is not sent, the HTTP status fails or
            // the connection fails; only then is the stored copy used.
            speechCache(callBack,true);
        }
    }

    //摇一摇内容从本地缓存获取
    private void speechCache(DataCallBack callBack,boolean isshow) {
        // Reads back the JSON text that getNewestApp saved under "newestapp", with an empty string
        // as the default when nothing has been saved yet.
        String json = SpHelper.getString(AppContextHolder.getContext(),"newestapp","");
        // The stored text is decoded only when it exists and isshow is true; the same flag then
        // goes to the callback as its cache marker.
        if (!TextUtils.isEmpty(json)&&isshow){
            RecruitNewestEntity resultdata = new Gson().fromJson(json, RecruitNewestEntity.class);
            callBack.successCallBack(resultdata, IRecruitContract.Recruit_SPEECH, isshow);
        }else {
            // Covers both an empty cache and every call with isshow false.
            callBack.noDataCallBack(IRecruitContract.Recruit_SPEECH, isshow);
        }
    }

    @Override
    public void praiseApp(int index, long stationId, int type, long appId, final DataCallBack callBack) {
        //先判断stationId是否大于零
        if (stationId>0) {
            // A positive stationId selects the praiseApp overload that sends it; 0 or a negative
            // id uses the overload without it.
            ServiceGenerator.getCustomService(BaseUrlHelper.getBaseUrl(), RestRecruitApi.class)
                    .praiseApp(index, stationId, type, appId, DuiaUniqueID.Companion.getINSTANCE().getUniqueID())
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<Integer>() {
                        @Override
                        protected void onSuccess(Integer o) {
                            // The Integer from the server is passed on unchecked, even when it is
                            // null.
                            callBack.successCallBack(o, IRecruitContract.Recruit_PRAISE_SPEECH, false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            callBack.noNetCallBack(IRecruitContract.Recruit_PRAISE_SPEECH, false);
                        }

                        @Override
                        protected void onException(BaseModel baseModel) {
                            super.onException(baseModel);
                            callBack.noNetCallBack(IRecruitContract.Recruit_PRAISE_SPEECH, false);
                        }
                    });
        }else {
            // Same request without stationId; the callback handling is the same as in the branch
            // above.
            ServiceGenerator.getCustomService(BaseUrlHelper.getBaseUrl(), RestRecruitApi.class)
                    .praiseApp(index, type, appId, DuiaUniqueID.Companion.getINSTANCE().getUniqueID())
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<Integer>() {
                        @Override
                        protected void onSuccess(Integer o) {
                            callBack.successCallBack(o, IRecruitContract.Recruit_PRAISE_SPEECH, false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            callBack.noNetCallBack(IRecruitContract.Recruit_PRAISE_SPEECH, false);
                        }

                        @Override
                        protected void onException(BaseModel baseModel) {
                            super.onException(baseModel);
                            callBack.noNetCallBack(IRecruitContract.Recruit_PRAISE_SPEECH, false);
                        }
                    });
        }
    }
}
