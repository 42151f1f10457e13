/*
 * Loads and updates the data on the resume screen and hands each result to IResumeView. It reads a
 * stored getMyResume response on the calling thread, asks ResumeModel for fresh details,
 * completion progress, send status and remind results, uploads a head picture, and imports data.
 * Each view call first checks iResumeView for null, so removeView stops view updates, though some
 * failure toasts still show. Completion progress and send state are also saved through SpHelper
 * and RecruitUtils, and the send-status failure paths read the saved send state back.
 */
package com.evdanix.recruit.ui.resume.presenter;

import com.evdanix.recruit.entity.ResumeDetailBean;
import com.evdanix.recruit.entity.ResumeInfoBean;
import com.evdanix.recruit.ui.resume.model.IResumeModel;
import com.evdanix.recruit.ui.resume.model.ResumeModel;
import com.evdanix.recruit.ui.resume.other.EventRefreshBean;
import com.evdanix.recruit.ui.resume.view.IResumeView;
import com.evdanix.recruit.utils.RecruitUtils;
import com.evdanix.tool_core.helper.ApiUrlHelper;
import com.evdanix.tool_core.helper.AppContextHolder;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.HttpHelper;
import com.evdanix.tool_core.helper.SpHelper;
import com.evdanix.tool_core.helper.ToastHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ResumePresenter {
    private IResumeView iResumeView;
    private IResumeModel iResumeModel;

    public ResumePresenter(IResumeView iResumeView) {
        this.iResumeView = iResumeView;
        this.iResumeModel = new ResumeModel();
    }

    public void getResumeInfoFromCache(int userId) {
        // Builds the request URL with userId as a query parameter, hands it to
        // HttpHelper.decodeResponse, and parses the returned JSON.
        String url = ApiUrlHelper.getBaseUrl() + "resume/getMyResume";

        Map<String, String> map = new HashMap<>();
        map.put("userId", userId + "");
        String httpUrl = HttpHelper.buildUrl(url, map);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds resInfo as a
        // ResumeDetailBean and not as a plain map.
        Type baseType = new TypeToken<BaseModel<ResumeDetailBean>>() {
        }.getType();
        BaseModel<ResumeDetailBean> baseModel = gson.fromJson(HttpHelper.decodeResponse(httpUrl), baseType);

        if (iResumeView == null){
            return;
        }

        // A missing response or a missing resInfo both reach the view as null.
        if (baseModel != null && baseModel.getResInfo() != null) {
            ResumeDetailBean resumeDetailBean = baseModel.getResInfo();
            iResumeView.setCacheResumeInfoToView(resumeDetailBean);
        } else {
            iResumeView.setCacheResumeInfoToView(null);
        }

    }

    /**
     * eventRefreshBean is passed to the view unchanged; on error or exception the view is not
     * called.
     */
    public void getResumeInfo(int userId, EventRefreshBean eventRefreshBean) {
        iResumeModel.getResumeInfo(userId, new MVPModelCallbacks<ResumeDetailBean>() {
            @Override
            public void onError(Throwable ex) {
            }

            @Override
            public void onException(BaseModel baseModel) {
            }

            @Override
            public void onSuccess(ResumeDetailBean resumeDetailBean) {
                if (iResumeView == null){
                    return;
                }
                iResumeView.setResumeInfoToView(resumeDetailBean,eventRefreshBean);
            }
        });
    }

    /**
     * Both failure paths report progress 0 with the given resumeInfoBean.
     */
    public void getFinishProgress(int userId, final ResumeInfoBean resumeInfoBean) {
        iResumeModel.getFinishProgress(userId, new MVPModelCallbacks<Integer>() {
            @Override
            public void onError(Throwable ex) {
                if (iResumeView == null){
                    return;
                }
                iResumeView.setFinishProgress(0, resumeInfoBean);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (iResumeView == null){
                    return;
                }
                iResumeView.setFinishProgress(0, resumeInfoBean);
            }

            @Override
            public void onSuccess(Integer integer) {
                if (iResumeView == null){
                    return;
                }
                // Worked case: 85 is saved as "85", and 0, -5 or null are saved as "0"; the view
                // still gets the raw value, including null.
                if (integer != null && integer > 0) {
                    SpHelper.saveValue(AppContextHolder.getContext(), integer.toString());
                } else {
                    SpHelper.saveValue(AppContextHolder.getContext(), "0");
                }
                iResumeView.setFinishProgress(integer, resumeInfoBean);
            }
        });
    }

    public void uploadHeadPic(ResumeInfoBean resumeInfoBean, File headPic, int type) {
       // The model takes type before headPic, the reverse of this method's parameter order.
       iResumeModel.uploadHeadPic(resumeInfoBean, type, headPic, new MVPModelCallbacks<ResumeInfoBean>() {
           @Override
           public void onError(Throwable ex) {
               ToastHelper.showLongToast("上传失败！");
           }

           @Override
           public void onException(BaseModel baseModel) {
               ToastHelper.showLongToast("上传失败！");
           }

           @Override
           public void onSuccess(ResumeInfoBean resumeInfoBean) {
               if (iResumeView == null){
                   return;
               }
               iResumeView.setHeadPic(resumeInfoBean);
           }
       });
    }

    public void saveDate(String gradunaddress) {
        iResumeModel.saveDate(gradunaddress, new MVPModelCallbacks() {
            @Override
            public void onError(Throwable ex) {
                ToastHelper.showLongToast("导入失败！");
            }

            @Override
            public void onException(BaseModel baseModel) {
                ToastHelper.showLongToast("导入失败！");
            }

            @Override
            public void onSuccess(Object obj) {
                if (iResumeView == null){
                    return;
                }
                // On success the view is not called directly; EventRefreshBean(4) is posted on the
                // event bus, and only while a view is attached.
                EventBusHelper.post(new EventRefreshBean(4));
            }
        });
    }

    /**
     * On failure the view shows the last saved send state from RecruitUtils.
     */
    public void getSendStatus(int receiveUserId, int userId) {
        iResumeModel.getSendStatus(receiveUserId, userId, new MVPModelCallbacks<String>() {
            @Override
            public void onError(Throwable ex) {
                if (iResumeView == null){
                    return;
                }
                if (RecruitUtils.getResumeSentState()) {
                    iResumeView.changeSendStatus(true);
                } else {
                    iResumeView.changeSendStatus(false);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (iResumeView == null){
                    return;
                }
                if (RecruitUtils.getResumeSentState()) {
                    iResumeView.changeSendStatus(true);
                } else {
                    iResumeView.changeSendStatus(false);
                }
            }

            @Override
            public void onSuccess(String s) {
                if (iResumeView == null){
                    return;
                }
                // Only "sendable" (true) and "sent" (false) change the view and the saved state;
                // any other reply leaves both as they were.
                if (CommonUtils2.isNotEmpty(s) && "sendable".equals(s)) {
                    iResumeView.changeSendStatus(true);
                    RecruitUtils.setResumeSentState(true);
                } else if (CommonUtils2.isNotEmpty(s) && "sent".equals(s)) {
                    iResumeView.changeSendStatus(false);
                    RecruitUtils.setResumeSentState(false);
                }
            }
        });
    }

    /**
     * Only the exact reply "记录成功" calls sendResumeCallback(true). Any other non-empty reply, or an
     * exception, shows the complete-required-fields toast. An empty reply or an error does
     * nothing.
     */
    public void completeResumeRemind(int receiveUserId, int userId) {
        iResumeModel.completeResumeRemind(receiveUserId, userId, new MVPModelCallbacks<String>() {
            @Override
            public void onError(Throwable ex) {

            }

            @Override
            public void onException(BaseModel baseModel) {
                // This toast shows even after removeView, because no view check comes first.
                ToastHelper.showToast("完善所有必填项后，才能享受24小时极速求职服务");
            }

            @Override
            public void onSuccess(String s) {
                if (iResumeView == null){
                    return;
                }
                if (CommonUtils2.isNotEmpty(s)) {
                    if ("记录成功".equals(s)) {
                        iResumeView.sendResumeCallback(true);
                    } else {
                        ToastHelper.showToast("完善所有必填项后，才能享受24小时极速求职服务");
                    }
                }
            }
        });
    }

    public void removeView(){
        iResumeView = null;
    }
}
