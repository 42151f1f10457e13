/*
 * Supplies the recruit module with the host app's hooks and warms its data. registerCallbacks
 * passes initRecruit a callback through which the module asks the app to open the login, video
 * list and video playback screens. Through the same callback it also proposes finished classes for
 * a resume, filters its ads and shares a job post. prefetchRecruitData starts the module's city,
 * map, resume-progress and job-list requests. getInstance creates the shared instance on its first
 * call; the class keeps no other state.
 */
package com.evdanix.ssx.app_ssx.chat;

import android.content.Context;
import android.os.Bundle;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdanix.ai_class.frame.AiClassFrameHelper;
import com.evdanix.ai_class.frame.ClassListBean;
import com.evdanix.appconfig.AppTypeHelper;
import com.evdanix.library.share.ShareContent;
import com.evdanix.library.share.ShareHelper;
import com.evdanix.recruit.api.ReuseRecruitApi;
import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.ssx.AppInfo;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.evdanix.ssx.lib_common.utils.SpHelper;
import com.evdanix.ssx.recruit.RecruitCallback;
import com.evdanix.ssx.recruit.RecruitLauncher;
import com.evdanix.tool_core.helper.AppContextHolder;
import com.evdanix.tool_core.helper.TimeHelper;
import com.evdanix.tool_core.helper.ToastHelper;
import com.evdanix.tool_core.helper.UrlHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.videotransfer.VideoTransferHelper;

import duia.duiaapp.login.core.helper.UserHelper;

import java.util.ArrayList;
import java.util.List;

import pay.clientZfb.paypost.ShareContentEntity;

public class RecruitHelper2 {

    private static RecruitHelper2 instance;

    public static RecruitHelper2 getInstance(){
        if(instance==null) instance = new RecruitHelper2();
        return instance;
    }


    /**
     * appContext is captured by the anonymous callback and used in every later call, so it stays
     * referenced for as long as the recruit module keeps the callback.
     */
    public void registerCallbacks(Context appContext) {
        RecruitLauncher.initRecruit(
                15,
                true,
                new RecruitCallback() {
                    @Override
                    public void toLogin(Bundle bundle) {
                        // The bundle's "scene" and "position" strings go to the recruit page
                        // launcher, together with the bundle itself and the current sku id.
                        String intoType = bundle.getString("scene");
                        String classType = bundle.getString("position");
                        AppInfo.startRecruitPage(
                                appContext,
                                bundle,
                                AppInfoUtils.getSkuId(appContext),
                                intoType,
                                classType
                        );
                    }

                    @Override
                    public void toVideoList(String externalSku) {
                        // externalSku must be a decimal integer; otherwise Integer.parseInt throws
                        // before any navigation happens.
                        ARouter.getInstance()
                                .build("/ssx/video/VideoListActivity")
                                .withInt("ExternalSku", Integer.parseInt(externalSku))
                                .navigation();
                    }

                    @Override
                    public void toVideoDetail(String sku, String courseId) {
                        int userId = UserHelper.getInstance().getUserId();
                        UserVideoInfo videoInfo = new UserVideoInfo();
                        videoInfo.setDicCodeId(-1);
                        // With build type 8 the sku id comes from the order sku, otherwise from
                        // the current sku; the rsku id is always the current sku.
                        if (BuildManager.getInstance().getBuildType() == 8) {
                            videoInfo.setSkuId(AppInfoUtils.getOrderSkuId(appContext));
                        } else {
                            videoInfo.setSkuId(AppInfoUtils.getSkuId(appContext));
                        }
                        videoInfo.setRskuId(AppInfoUtils.getSkuId(appContext));
                        videoInfo.setCourseId(Integer.parseInt(courseId));
                        videoInfo.setUserId(userId);
                        if (UserHelper.getInstance().getUserInfo() != null) {
                            videoInfo.setPassword(UserHelper.getInstance().getUserInfo().password);
                        }
                        videoInfo.setBroadCastAction(appContext.getPackageName() + ".video");
                        videoInfo.setVipUser(UserHelper.getInstance().isSkuVip(Long.parseLong(sku)));
                        videoInfo.setLoginOfDownload(true);
                        videoInfo.setIsAllowDownload(true);
                        videoInfo.setShowChapterName(true);
                        // DeleteBaoban is false only for a non-VIP user whose stored "ssx_topic"
                        // value is non-zero. Every VIP user, and every non-VIP user without that
                        // value, gets true.
                        if (videoInfo.isVipUser()) {//vip用户
                            videoInfo.setDeleteBaoban(true);
                        } else {//非vip用户
                            if (SpHelper.getInt(appContext, "ssx_topic", 0) != 0) {
                                videoInfo.setDeleteBaoban(false);
                            } else {
                                videoInfo.setDeleteBaoban(true);
                            }
                        }
                        videoInfo.setDeleteShare(true);
                        videoInfo.setDeleteXiaoNeng(false);
                        videoInfo.setWebViewType(1);
                        videoInfo.setIsToListActivity(1);
                        // Playback starts from the course's vip flag and course id plus the sku
                        // parsed from the argument. sku and courseId must both be decimal numbers,
                        // or the parse calls above and here throw.
                        VideoTransferHelper.getInstance().gotoVideoPlay(
                                true,
                                true,
                                videoInfo.isVipCourse,
                                videoInfo.courseId,
                                0,
                                Integer.parseInt(sku),
                                2
                        );
                    }

                    // Returns null when the user has no finished local class. Otherwise it returns
                    // a possibly empty list of new entries, one per finished class with course
                    // type 0 whose id is not already in the resume. Example: finished classes 7
                    // and 9 with a resume holding class 7 give a single entry, for class 9.
                    @Override
                    public List<ResumeTrainExperienceBean> getDuiaFinishClass(List<ResumeTrainExperienceBean> trainExperienceBeans) {
                        long currentTime = TimeHelper.getCurrentTime();
                        List<ClassListBean> canAddToResume = new ArrayList<>();
                        List<ResumeTrainExperienceBean> stillNotAdded = new ArrayList<>();
                        List<ClassListBean> localClassList = AiClassFrameHelper.getClassList();
                        if (CommonUtils2.isListNotEmpty(localClassList)) {
                            for (int i = 0; i < localClassList.size(); i++) {
                                ClassListBean bean2 = localClassList.get(i);
                                long stopTime = bean2.getClassStudentStopTime();
                                // A class counts as finished once its student stop time is earlier
                                // than the current time, compared as raw long values.
                                if (stopTime < currentTime) {//已经结束
                                    canAddToResume.add(bean2);
                                }
                            }
                        }
                        if (CommonUtils2.isListNotEmpty(canAddToResume)) {
                            List<Integer> addedClassId = new ArrayList<>();
                            if (CommonUtils2.isListNotEmpty(trainExperienceBeans)) {
                                for (ResumeTrainExperienceBean bean : trainExperienceBeans) {
                                    // Only positive class ids are collected, so resume entries
                                    // with an id of 0 or less never block a class from being
                                    // proposed.
                                    if (bean.getClassId() > 0) {
                                        addedClassId.add(bean.getClassId());
                                    }
                                }
                            }
                            for (ClassListBean bean : canAddToResume) {
                                if (!CommonUtils2.isListNotEmpty(addedClassId) || !addedClassId.contains(bean.getClassId())) {
                                    if (bean.getCourseType() == 0) {
                                        ResumeTrainExperienceBean train = new ResumeTrainExperienceBean();
                                        train.setMark(1);
                                        train.setOrgan("示例教育");
                                        train.setTitle(bean.getClassTypeTitle());
                                        train.setContent("");
                                        // When a class has no student start time (0), the entry
                                        // spans from the pay time to the class stop time;
                                        // otherwise it spans the student's own start and stop
                                        // times.
                                        if (bean.getClassStudentStartTime() == 0) {
                                            train.setStartDate(bean.getPayTime());
                                            train.setEndDate(bean.getClassStopTime());
                                        } else {
                                            train.setStartDate(bean.getClassStudentStartTime());
                                            train.setEndDate(bean.getClassStudentStopTime());
                                        }
                                        train.setClassId(bean.getClassId());
                                        // New entries start unchecked and carry the current user's
                                        // id.
                                        train.setCheck(false);
                                        train.setUserId(UserHelper.getInstance().getUserId());
                                        stillNotAdded.add(train);
                                    }
                                }
                            }
                        } else {
                            return null;
                        }
                        return stillNotAdded;
                    }

                    // Copies every ad whose type is not 5 into a new list, keeping the original
                    // order; the input list is not modified.
                    @Override
                    public List<RecruitAdEntity> handleAD(List<RecruitAdEntity> adList) {
                        List<RecruitAdEntity> realAdList = new ArrayList<>();
                        for (RecruitAdEntity ad : adList) {
                            if (ad.getAdType() != 5) {
                                realAdList.add(ad);
                            }
                        }
                        return realAdList;
                    }

                    // Fills the template in shareContentEntity and hands the result to
                    // ShareHelper. Empty template text falls back to shareZhiweiError, and an
                    // empty link stops with a toast instead of sharing.
                    @Override
                    public void shareZhiwei(ShareContentEntity shareContentEntity, final int stationId, final String title, final String company, String addr, String code) {

                        if (!CommonUtils2.isStringNotEmpty(shareContentEntity.getTxContent())) {
                            shareZhiweiError(stationId, title);
                            return;
                        }

                        //2.获取分享链接
                        String tempLink = "";
                        // userOriLink 0 takes the template's own link, and 1 builds the station
                        // page URL from the base URL, station id and app type. Any other value
                        // leaves the link empty, which ends in the toast below.
                        if (shareContentEntity.getUserOriLink() == 0) {
                            tempLink = shareContentEntity.getTxLink();
                        } else if (shareContentEntity.getUserOriLink() == 1) {
                            tempLink = UrlHelper.getBaseUrl() + "share/station/" + stationId + "?appType=" + AppTypeHelper.getAppType() + "&os=0";
                        }
                        //3.获取分享内容
                        final String finalTempLink = tempLink;
                        // The placeholders GS, ZW, DD and BH are replaced by company, title,
                        // address and code, in that order. Example: the template "ZW at GS" with
                        // title "Engineer" and company "Co" becomes "Engineer at Co"; the title
                        // and Weibo text are filled the same way.
                        final String txContent = shareContentEntity.getTxContent()
                                .replace("GS", company)
                                .replace("ZW", title)
                                .replace("DD", addr)
                                .replace("BH", code);
                        final String txTitle = shareContentEntity.getTxTitle()
                                .replace("GS", company)
                                .replace("ZW", title)
                                .replace("DD", addr)
                                .replace("BH", code);
                        final String txSinaContent = shareContentEntity.getWeiboContent()
                                .replace("GS", company)
                                .replace("ZW", title)
                                .replace("DD", addr)
                                .replace("BH", code);
                        // Weibo uses its own link when one is set and otherwise the same link as
                        // the other platforms.
                        final String sinaUrl = CommonUtils2.isStringNotEmpty(
                                shareContentEntity.getWeiboLink()
                        ) ? shareContentEntity.getWeiboLink() : finalTempLink;
                        final String txUrl = shareContentEntity.getTxUrl();

                        if (!CommonUtils2.isStringNotEmpty(finalTempLink)) {
                            ToastHelper.show("暂不支持分享");
                            return;
                        }
                        // The base content carries the filled title, text, image and link for
                        // every platform; the callback below overrides it per platform at share
                        // time.
                        Context ctx = AppContextHolder.getContext();
                        //1.baseinfo
                        final ShareContent shareContent = new ShareContent()
                                .setTitle(txTitle)
                                .setText(txContent)
                                .setImageUrl(txUrl)
                                .setUrl(tempLink)
                                .setLogoRes(R.drawable.recruit_share_logo)
                                .setCustomizeCallback(
                                        new ShareContentCustomizeCallback() {
                                            @Override
                                            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                                                // WeChat Moments shows the filled text as its title,
                                                // with the same link for the title and the page.
                                                // Sina Weibo gets the Weibo text and link, and all
                                                // other platforms keep the base content.
                                                if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                                                    paramsToShare.setTitle(txContent);
                                                    paramsToShare.setImageUrl(txUrl);
                                                    paramsToShare.setTitleUrl(finalTempLink);
                                                    paramsToShare.setUrl(finalTempLink);
                                                } else if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)) {
                                                    paramsToShare.setText(txSinaContent);
                                                    paramsToShare.setUrl(sinaUrl);
                                                }
                                            }
                                        }
                                );
                        ShareHelper.share(ctx, shareContent);
                    }

                    // Shares a fixed message built around the job title, linking to the station
                    // page URL. On WeChat Moments the same sentence is used for both the title and
                    // the text.
                    @Override
                    public void shareZhiweiError(int stationId, final String title) {

                        String shareUrl = UrlHelper.getBaseUrl() + "share/station/" + stationId + "?appType=" + AppTypeHelper.getAppType() + "&os=" + 0;
                        //1.baseinfo
                        ShareContent shareContent = new ShareContent().setTitle("高薪急招【" + title + "】")
                                .setText(
                                        "点击查看【" + title + "】职位详情，下载示例学苑app，重塑职业未来"
                                )
                                .setUrl(shareUrl)
                                .setLogoRes(R.drawable.recruit_share_logo)
                                .setCustomizeCallback(
                                        new ShareContentCustomizeCallback() {
                                            @Override
                                            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                                                if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                                                    paramsToShare.setTitle("点击查看【" + title + "】职位详情，下载示例学苑app，重塑职业未来");
                                                    paramsToShare.setText("点击查看【" + title + "】职位详情，下载示例学苑app，重塑职业未来");
                                                }
                                            }
                                        }
                                );
                        ShareHelper.share(AppContextHolder.getContext(), shareContent);
                    }

                    // Always lets the recruit module show its dialog on the home screen.
                    @Override
                    public boolean ableShowDialogForHome() {
                        return true;
                    }
                }
        );
    }

    /**
     * Starts the four requests and returns without waiting; where a request takes a callback, null
     * is passed, so no result is handled here.
     */
    public void prefetchRecruitData() {
        // 同时请求招聘信息
        ReuseRecruitApi.getCityJson();
        ReuseRecruitApi.getMapJson();
        ReuseRecruitApi.getResumeProgress(null);
        ReuseRecruitApi.getJobListByNet(TimeHelper.getCurrentTime(), null, false, true);

    }
}
