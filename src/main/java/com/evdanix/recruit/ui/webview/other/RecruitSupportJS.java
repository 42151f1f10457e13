/*
 * Bridges calls from a WebView page's JavaScript to native screens and flows. These cover opening
 * a map, dispatching page paths to the resume editor, login or video callbacks, showing job
 * content, posting job-feedback events, and a multi-step resume delivery flow. Every bridge method
 * uses the activity, page view and share callback handed to the constructor. The delivery flow
 * runs Resumes, then showDialog, then realSendResume, and may go on to checkSendResume. Each step
 * decides from a progress number and server replies which WebViewDialogUtil dialog to show.
 */
package com.evdanix.recruit.ui.webview.other;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.user.UserInfoHelper;
import com.evdanix.library.net.NetworkUtil;
import com.evdanix.recruit.RecruitHelper;
import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.ReuseRecruitApi;
import com.evdanix.recruit.api.ShareCallBack;
import com.evdanix.recruit.entity.CheckSendResume;
import com.evdanix.recruit.entity.ResumeIdEntity;
import com.evdanix.recruit.event.JobRecommendFeedbackEvent;
import com.evdanix.recruit.ui.map.view.MapActivity;
import com.evdanix.recruit.ui.resume.view.ResumeActivity;
import com.evdanix.recruit.ui.resume.view.TipResumeActivity;
import com.evdanix.recruit.ui.webview.model.WebViewModel;
import com.evdanix.recruit.ui.webview.view.IWebView;
import com.evdanix.recruit.utils.RecruitUtils;
import com.evdanix.tool_core.helper.AppContextHolder;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.ResumeStateHelper;
import com.evdanix.tool_core.helper.ToastHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;

/**
 * 使用js调用本地的接口
 */
public class RecruitSupportJS {
   /**
    * Activity used to start every screen and to host every dialog; the page view may be null, and
    * each use of it is guarded.
    */
   private FragmentActivity context;
   private IWebView iwebview;
    private ShareCallBack callBack;
    public RecruitSupportJS(FragmentActivity context, IWebView iwebview, ShareCallBack callBack){
        this.context = context;
        this.iwebview = iwebview;
        this.callBack = callBack;
    }

    /**
     * Opens MapActivity with the coordinates, name and address as extras, but only when the
     * network is connected.
     */
    @JavascriptInterface
    public void jumpToMap(double lat, double lon, String mLocationName, String mLocationAddress){
        if(!NetworkUtil.isNetworkConnected(AppContextHolder.getContext())){
            ToastHelper.showCenterToast("请检查您的网络");
            return;
        }

        Intent intent = new Intent(context, MapActivity.class);

        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        intent.putExtra("name", mLocationName);
        intent.putExtra("address", mLocationAddress);

        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // setFlags replaces any flags already on the intent rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checked against the application context's package manager; if no activity resolves, the
        // call ends silently with no toast.
        if (intent.resolveActivity(AppContextHolder.getContext().getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Dispatches by substring, testing "WSJL", then "SPLB", then "SPXQ", so a path containing
     * several markers takes the first branch that matches; a path matching none does nothing.
     */
    @JavascriptInterface
    public void jumpNativePage(String path){
        if(path.contains("WSJL")){//完善简历
            if (UserInfoHelper.isLogin()) {
                // Locally stored resume state for the user, read with null as the fallback value.
                String resumeId = ResumeStateHelper.getResumeState(context, null);
                int userId = (int) UserInfoHelper.getUserId();
                if (CommonUtils2.isNotEmpty(resumeId)) {
                    // A stored state of "0" opens TipResumeActivity only when local resume data
                    // exists for this user; any other non-empty state opens ResumeActivity.
                    if (resumeId.equals("0") && ResumeStateHelper.hasResumeData(context, userId)) {
                        context.startActivity(new Intent(context, TipResumeActivity.class));
                    } else {
                        context.startActivity(new Intent(context, ResumeActivity.class));
                    }
                } else {
                    //查询该账号本地存的简历状态
                    if (ResumeStateHelper.hasResumeData(context, userId)) {
                        context.startActivity(new Intent(context, TipResumeActivity.class));
                    } else {
                        context.startActivity(new Intent(context, ResumeActivity.class));
                    }
                }
            } else {
                // A logged-out user is sent to login through the host callback, with a bundle
                // whose "task" is "finish".
                Bundle bundle = new Bundle();
                bundle.putString("type", "duiaapp");
                bundle.putString("task", "finish");
                bundle.putString("resume_from_recruit","lg");
                bundle.putString("scene", "job_index");
                bundle.putString("position", "r_jylbyzcwz_jobregister");
                RecruitHelper.getInstance().getCallBack().toLogin(bundle);
            }
        }else if(path.contains("SPLB")){//视频列表
            // The id is the second '&'-separated piece, for example "SPLB&42" gives "42", so the
            // path needs at least one '&'.
            String id = path.split("&")[1];
            RecruitHelper.getInstance().getCallBack().toVideoList(id);
        }else if (path.contains("SPXQ")){//视频详情
            // Takes the second and third pieces, for example "SPXQ&7&15" gives list "7" and id
            // "15".
            String list = path.split("&")[1];
            String id = path.split("&")[2];
            RecruitHelper.getInstance().getCallBack().toVideoDetail(list,id);
        }
    }


    @JavascriptInterface
    public void getInformation(int sid,String title) {
    }

    @JavascriptInterface
    public void getNewInformation(int sid,String title,String url) {
    }

    /**
     * Five-argument overload, chosen by argument count from JavaScript; it shows the job content
     * with the share callback, then hides the page's progress indicator.
     */
    @JavascriptInterface
    public void getNewInformation(int sid, String title, String jobname, String salaryName, String contentAddress) {
        RecruitUtils.showZhiweiContent(context,sid,title,jobname,salaryName,contentAddress,callBack);
        if(iwebview!=null){
            iwebview.hideProgress();
        }
    }

    @JavascriptInterface
    public void Resumes(long userId, long chuanId,long studentid) {
        // Both branches below need the network; the check is repeated inside the logged-in branch.
        if (!NetworkUtil.isNetworkConnected(AppContextHolder.getContext())) {
            ToastHelper.showCenterToast("请检查您的网络");
            return;
        }
        // When logged out, the position's chuanId travels to login as the "sid" string, with
        // "task" set to "scheme".
        if (!UserInfoHelper.isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "duiaapp");
            bundle.putString("task", "scheme");
            bundle.putString("sid", chuanId+"");
            bundle.putString("scene", "job_index");
            bundle.putString("position", "r_zwxqyzcwz_jobregister");
            RecruitHelper.getInstance().getCallBack().toLogin(bundle);
        } else {

            if (!NetworkUtil.isNetworkConnected(AppContextHolder.getContext())) {
                ToastHelper.showCenterToast("请检查您的网络");
                return;
            }

            // Turns the stored resume state into an int that is passed on as finishProgress: "85"
            // gives 85, while empty, "0" or non-numeric text such as "abc" gives 0.
            String resumeId = ResumeStateHelper.getResumeState(context, "");
            int rid = 0;
            if (CommonUtils2.isNotEmpty(resumeId) && !resumeId.equals("0")) {
                try {
                    rid =  Integer.valueOf(resumeId).intValue();
                } catch (Exception e) {
                    rid = 0;
                }
            }
            // The user id here comes from UserInfoHelper.
            showDialog(UserInfoHelper.getUserId(),chuanId,studentid,rid);
        }
    }

    /**
     * A progress of zero or less means the local value is unknown, so it is fetched from the
     * server; a positive value skips the fetch.
     */
    private void showDialog(final long userId, final long chuanId, final long studentid,final int finishProgress){
        if(finishProgress<=0){
            // Without a page view the server fetch is skipped, so nothing happens for a progress
            // of zero or less.
            if(iwebview!=null){
                iwebview.showProgress();
                ReuseRecruitApi.getResumeProgress(new DataCallBack(){
                    @Override
                    public void successCallBack(Object t, int requestCode,boolean isManual) {
                        if(iwebview!=null){
                            iwebview.hideProgress();
                            // A positive server progress continues the delivery; null or zero or
                            // less means no resume exists, so the create dialog appears.
                            Integer num = (Integer)t;
                            if(num!=null&&num>0){
                                realSendResume(userId,chuanId,num);
                            }else {
                                WebViewDialogUtil.showCreateResumeDialog(context);
                            }
                        }
                    }

                    @Override
                    public void noDataCallBack(int requestCode,boolean isManual) {
                        if(iwebview!=null){
                            iwebview.hideProgress();
                        }
                    }

                    @Override
                    public void noNetCallBack(int requestCode,boolean isManual) {
                        if(iwebview!=null){
                            iwebview.hideProgress();
                        }
                    }
                });
            }
        }else {
            realSendResume(userId,chuanId,finishProgress);
        }
    }

    /**
     * Looks up the resume id for the user, then chooses the dialog by progress; a null reply shows
     * nothing.
     */
    private void realSendResume(final long userId, final long chuanId, final int finishProgress){
        WebViewModel webViewModel = new WebViewModel();
        webViewModel.getResumeIdByUserId(userId, new MVPModelCallbacks<ResumeIdEntity>() {
            @Override
            public void onSuccess(ResumeIdEntity resumeIdEntity) {
                if(resumeIdEntity!=null){
                    // At 100 or more the resume counts as complete, for example 100 opens the
                    // preview-and-send dialog while 60 first asks the server whether sending is
                    // allowed.
                    if(finishProgress>=100){
                        WebViewDialogUtil.showResumeSendDialog(context,iwebview,userId,chuanId,resumeIdEntity.getId());
                    }else {
                        checkSendResume(userId,chuanId,resumeIdEntity.getId(),finishProgress);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onException(BaseModel baseModel) {

            }
        });
    }

    /**
     * If the server reports the resume can be sent, the user may send it anyway or finish it; a
     * false or null reply, an exception model, or an error all show the personal-info dialog
     * instead.
     */
    private void checkSendResume(final long userId, final long chuanId, final long resumeId ,final int finishProgress){
        WebViewModel webViewModel = new WebViewModel();
        webViewModel.checkSendResume(resumeId, new MVPModelCallbacks<CheckSendResume>() {
            @Override
            public void onSuccess(CheckSendResume checkSendResume) {
                if(checkSendResume!=null&&checkSendResume.isCheckSendResume()){
                    WebViewDialogUtil.showModifyResumeDialog(context,iwebview,finishProgress,userId,chuanId,resumeId);
                }else {
                    WebViewDialogUtil.showPersonalInfoDialog(context,finishProgress);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                WebViewDialogUtil.showPersonalInfoDialog(context,finishProgress);
            }

            @Override
            public void onError(Throwable e) {
                WebViewDialogUtil.showPersonalInfoDialog(context,finishProgress);
            }
        });
    }

    /**
     *
     * @param sid  职位消息的 sid
     * @param salaryMin  反馈的 id
     */
    @JavascriptInterface
    public void positionFeedback(int sid, int salaryMin) {
        // The thank-you toast and closing the page need the page view, but the event below is
        // posted either way.
        if (iwebview !=null) {
            ToastHelper.showToast("感谢您的反馈");
            iwebview.finishActivity();
        }
        // Carries the sid as the message id and the salaryMin argument as the feedback id to
        // subscribers on the event bus.
        JobRecommendFeedbackEvent jobRecommendFeedbackEvent=new JobRecommendFeedbackEvent();
        jobRecommendFeedbackEvent.setMsgId(sid);
        jobRecommendFeedbackEvent.setFeedbackId(salaryMin);
        EventBusHelper.post(jobRecommendFeedbackEvent);
    }
}
