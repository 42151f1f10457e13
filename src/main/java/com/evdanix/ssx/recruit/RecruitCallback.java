package com.evdanix.ssx.recruit;

import android.os.Bundle;

import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;

import java.util.List;

import pay.clientZfb.paypost.ShareContentEntity;

/**
 * Each method name here must match one in com.evdanix.recruit.RecruitCallBack, because
 * RecruitCallbackHandler forwards calls by method name alone.
 */
public interface RecruitCallback {

    void toLogin(Bundle bundle);

    void toVideoList(String url);

    void toVideoDetail(String jsonStr, String IidNameStr);

    boolean ableShowDialogForHome();

    /**
     * 获得app目前的班级信息
     */
    List<ResumeTrainExperienceBean> getDuiaFinishClass(List<ResumeTrainExperienceBean> list);

    List<RecruitAdEntity> handleAD(List<RecruitAdEntity> list);

    void shareZhiwei(ShareContentEntity shareContentEntity, int proId, String adAppId, String adId, String redirectUrl, String projectName);

    void shareZhiweiError(int code, String msg);
}
