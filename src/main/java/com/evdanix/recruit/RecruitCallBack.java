package com.evdanix.recruit;

import android.os.Bundle;

import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;

import java.util.List;

import pay.clientZfb.paypost.ShareContentEntity;

/**
 * What the recruit module asks of the host app (sign-in, videos, ads, finished classes, sharing).
 * The host implements com.evdanix.ssx.recruit.RecruitCallback, which declares the same methods;
 * RecruitLauncher bridges the two by name, so the names and parameter types here must stay equal
 * to those.
 */
public interface RecruitCallBack {

    void toLogin(Bundle bundle);

    void toVideoList(String url);

    void toVideoDetail(String jsonStr, String IidNameStr);

    boolean ableShowDialogForHome();

    List<ResumeTrainExperienceBean> getDuiaFinishClass(List<ResumeTrainExperienceBean> list);

    List<RecruitAdEntity> handleAD(List<RecruitAdEntity> list);

    void shareZhiwei(ShareContentEntity shareContentEntity, int proId, String adAppId, String adId, String redirectUrl, String projectName);

    void shareZhiweiError(int code, String msg);
}
