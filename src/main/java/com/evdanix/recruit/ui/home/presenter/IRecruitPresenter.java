/*
 * Presents the recruit home screen. It forwards load requests to an IRecruitModel and receives the
 * results through its DataCallBack and RecruitListCallBack methods, which choose a view update by
 * the integer type code and the cache flag. Every callback returns early once removeView has
 * cleared the view, so responses that arrive after detach are dropped. The allPage field is shared
 * between list requests and list callbacks: getListByCache resets it to 1, and a successful list
 * response overwrites it before cancelLoadMore receives it. The remaining helpers build selector
 * lists, run scale animations, color a speech line and open the job guide web page.
 */
package com.evdanix.recruit.ui.home.presenter;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.evdanix.common.DeviceHelper;
import com.evdanix.common.UserInfoHelper;
import com.evdanix.recruit.R;
import com.evdanix.recruit.RecruitHelper;
import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.ReuseRecruitApi;
import com.evdanix.recruit.entity.MapJsonEntity;
import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.entity.RecruitListEntity;
import com.evdanix.recruit.entity.RecruitNewestEntity;
import com.evdanix.recruit.entity.SelectorDemandEntity;
import com.evdanix.recruit.entity.SelectorJobEntity;
import com.evdanix.recruit.ui.home.contract.IRecruitContract;
import com.evdanix.recruit.ui.home.contract.RecruitListCallBack;
import com.evdanix.recruit.ui.home.model.IRecruitModel;
import com.evdanix.recruit.ui.webview.view.WebViewActivity;
import com.evdanix.recruit.utils.MapJsonHelper;
import com.evdanix.tool_core.helper.AppContextHolder;
import com.evdanix.tool_core.helper.UrlHelper;
import com.evdanix.tool_core.helper.TimeHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.unique_id.DuiaUniqueID;

import java.util.ArrayList;
import java.util.List;

import pay.freelogin.NewWapLoginUrlUtil;
import pay.freelogin.WapLoginFree;

public class IRecruitPresenter implements DataCallBack, RecruitListCallBack {

    private IRecruitContract.View view;
    private IRecruitContract.Model model;
    /**
     * Thirty days in seconds (30 × 86400 = 2592000), sent as the no-tip duration when
     * postFastRecruitNotip receives 30.
     */
    private final long MonthSeconds = 2592000;

    public IRecruitPresenter(IRecruitContract.View view) {
        this.view = view;
        this.model = new IRecruitModel();
    }

    /**
     * 广告
     */
    public void getADByCache() {
        model.getADByCache(this);
    }

    public void getADByNet() {
        model.getADByNet(this);
    }

    /**
     * 标题右侧红点显示
     */
    public void getTitleRed() {
        // Skipped when logged out, so no title red-dot callback arrives for a guest.
        if (UserInfoHelper.isLogin()) {
            model.getTitleRed(this);
        }
    }

    /**
     * Total page count from the last successful list response, passed with pageIndex to each
     * cancelLoadMore call.
     */
    private int allPage;

    public void getListByNet(long jobId, long cityId, long demandId, int state, int order, int pageIndex, String keyword) {
        model.getListByNet(jobId, cityId, demandId, state, order, pageIndex, keyword, this);
    }

    public void getListByCache(long jobId, long cityId, long demandId, int state, int order, int pageIndex, String keyword) {
        // Reset to 1 before a cache load, so list callbacks for this load report one page until a
        // response carries the real total.
        allPage = 1;
        model.getListByCache(jobId, cityId, demandId, state, order, pageIndex, keyword, this);
    }

    public void getNeedShowFastRecruitByNet() {
        model.getNeedShowFastRecruitByNet(UserInfoHelper.getUserId(), this);
    }

    /**
     * 提交不再提示的时长:30 表示 30 天，其余情况到当天结束
     */
    public void postFastRecruitNotip(int number) {
        // Only exactly 30 gives thirty days; any other value mutes the dialog for the rest of the
        // current day.
        if (number == 30) {
            model.postFastRecruitNotipByNet(UserInfoHelper.getUserId(), MonthSeconds);
            return;
        }
        long now = TimeHelper.now();
        long startSun = DateUtils.getDayStart(TimeHelper.now());
        // Seconds left until the day ends, computed as a full day minus the elapsed time; the
        // elapsed time is in milliseconds, hence the /1000. At 18:00 the elapsed part is 64800 s,
        // which gives 86400 - 64800 = 21600.
        long secondDay = 86400 - ((now - startSun) / 1000);
        model.postFastRecruitNotipByNet(UserInfoHelper.getUserId(), secondDay);
    }

    //职位列表
    public void getJobListByNet(final int state) {
        // The state argument is captured and handed back unchanged to showJobSelector when the
        // list arrives.
        ReuseRecruitApi.getJobListByNet(TimeHelper.now(), new MVPModelCallbacks<List<SelectorJobEntity>>() {
            @Override
            public void onSuccess(List<SelectorJobEntity> selectorJobEntities) {
                // Each callback checks view because the response may arrive after removeView.
                if (view == null) {
                    return;
                }
                view.showJobSelector(state, selectorJobEntities);
            }

            @Override
            public void onException(BaseModel baseModel) {
                // A server-reported exception and a thrown error both lead to the same selector
                // error state.
                if (view == null) {
                    return;
                }
                view.showJobSelectorError();
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                view.showJobSelectorError();
            }
        }, true, false);
    }

    public void getDemandList() {
        // Two option lists read from MapJsonHelper by fixed codes; either one may be null or
        // empty.
        List<MapJsonEntity.Bean> route = MapJsonHelper.getInstance().getDateList(12035);
        List<MapJsonEntity.Bean> entity = MapJsonHelper.getInstance().getDateList(12034);
        List<SelectorDemandEntity> firstDemand = new ArrayList<>();
        List<SelectorDemandEntity> requirementDemand = new ArrayList<>();

        // The lists are converted only when both hold data. If either is missing, neither is
        // filled and the view receives just the "全部" entries.
        if (route != null && entity != null && !route.isEmpty() && !entity.isEmpty()) {
            //代表本地有值
            for (MapJsonEntity.Bean bean : route) {
                SelectorDemandEntity demand = new SelectorDemandEntity();
                demand.setId(bean.getCode());
                demand.setContent(bean.getContent());
                firstDemand.add(demand);
            }
            for (MapJsonEntity.Bean bean : entity) {
                SelectorDemandEntity demand = new SelectorDemandEntity();
                demand.setId(bean.getCode());
                demand.setContent(bean.getContent());
                requirementDemand.add(demand);
            }
        }
        // Each list gets an id -1 "全部" entry at index 0, so even empty local data yields one
        // option per list.
        firstDemand.add(0, new SelectorDemandEntity(-1, "全部", true));
        requirementDemand.add(0, new SelectorDemandEntity(-1, "全部", true));
        view.showDemandSelector(firstDemand, requirementDemand);
    }

    @Override
    public void noDataCallBack(int type, boolean isCache) {
        if (view == null) {
            return;
        }
        // For type 11473153 an empty cache result leaves the current ads in place; only an empty
        // network result passes null to resetAD.
        if (type == 11473153) {
            if (!isCache) {
                view.resetAD(null);
            }
        } else if (type == 11473158) {
            view.restSpeechView(null);
        }
    }

    @Override
    public void noNetCallBack(int type, boolean isCache) {
        if (view == null) {
            return;
        }
        // With no network, type 11473156 still shows the fast recruit dialog, the same result as
        // an empty answer.
        if (type == 11473158) {
            view.restSpeechView(null);
        } else if (type == 11473156) {
            view.showFastRecruitDialog();
        }
    }

    @Override
    public void successCallBack(Object data, int type, boolean isCache) {
        if (view == null) {
            return;
        }
        // Types not listed here are ignored.
        switch (type) {
            case 11473153:
                // The raw list passes through the handler from RecruitHelper before it reaches the
                // view.
                List<RecruitAdEntity> ads = RecruitHelper.getInstance().getCallBack().handleAD((List) data);
                view.resetAD(ads);
                break;
            case 11473155:
                // The (int) cast unboxes the value, so the model must deliver an Integer for this
                // type.
                view.resetTitleRightRed((int) data);
                break;
            case 11473156:
                // Only the exact string "true" shows the dialog. Any other non-empty string calls
                // noFastRecruitDialogByNet, and an empty answer falls back to showing the dialog.
                String time = (String) data;
                if (CommonUtils2.isNotEmpty(time)) {
                    if (time.equals("true")) {
                        view.showFastRecruitDialog();
                    } else {
                        view.noFastRecruitDialogByNet();
                    }
                } else {
                    view.showFastRecruitDialog();
                }
                break;
            case 11473158:
                view.restSpeechView((RecruitNewestEntity) data);
                break;
            case 11473159:
                view.restSpeechGoodView((Integer) data);
                break;
        }
    }

    @Override
    public void noDataCallBack(long jobId, long cityId, long demandId, int state, int order, int pageIndex, int type, boolean isCache) {
        if (view == null) {
            return;
        }
        // Load-more is cancelled first whether or not a filter is active.
        view.cancelLoadMore(pageIndex, allPage, isCache);
        // When judgeChoose returns false, noList receives the page index; when it returns true,
        // noDate is shown instead.
        boolean isHaveChoose = view.judgeChoose(jobId, cityId, demandId, state, order);
        if (!isHaveChoose) {
            view.noList(pageIndex);
        } else {
            view.noDate();
        }
    }

    @Override
    public void noNetCallBack(long jobId, long cityId, long demandId, int state, int order, int pageIndex, int type, boolean isCache) {
        if (view == null) {
            return;
        }
        view.cancelLoadMore(pageIndex, allPage, isCache);
        view.noNet();
    }

    @Override
    public void successCallBack(Object data, long jobId, long cityId, long demandId, int state, int order, int pageIndex, int type, boolean isCache) {
        if (view == null) {
            return;
        }
        // Only type 11473154 is handled as a list response; any other type is ignored.
        if (type == 11473154) {
            RecruitListEntity list = (RecruitListEntity) data;
            // allPage is updated before the empty check, so both branches pass the new total to
            // cancelLoadMore.
            allPage = list.getAllPage();
            // A null or empty page goes to the no-data handler, so it gets the same filter check
            // as a missing response.
            if (list.getData() == null || list.getData().size() <= 0) {
                noDataCallBack(jobId, cityId, demandId, state, order, pageIndex, type, isCache);
            } else {
                view.cancelLoadMore(pageIndex, allPage, isCache);
                view.resetList(list.getData(), isCache);
            }
        }
    }

    /**
     * After this call every callback above returns without touching the view; requests already
     * sent still complete.
     */
    public void removeView() {
        view = null;
    }

    public void getNewestApp(){
        model.getNewestApp(UserInfoHelper.getUserId(),this);
    }

    //点赞
    public void praiseApp(int entryType, long entryId, int praiseType) {
        model.praiseApp(entryType,entryId,praiseType,UserInfoHelper.getUserId(),this);
    }

// 变大变小动画
    public static void startZoomInAnimation(View view) {
        // Scales 1 → 1.2 → 0.8 → 0.2 on both axes with the animator's default duration, leaving
        // the view at 0.2 scale. The two animators are started one after the other rather than
        // linked in a set.
        ObjectAnimator animation1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f, 0.8f, 0.2f);
        ObjectAnimator animation2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f, 0.8f, 0.2f);
        animation1.start();
        animation2.start();
    }

    /**
     * 变大动画
     */
    public static void startZoomOutAnimation(View view) {
        // The reverse of the shrink, 0.2 → 0.8 → 1.2 → 1, ending at full size.
        ObjectAnimator animation1 = ObjectAnimator.ofFloat(view, "scaleX", 0.2f, 0.8f, 1.2f,1f);
        ObjectAnimator animation2 = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 0.8f, 1.2f,1f);
        animation1.start();
        animation2.start();
    }
    public void spannableString(TextView tvLocalSpeech,String localSpeech){
        // The prefix "喜获" is 2 characters and "offer" is 5, so the span from 2 to length - 5
        // covers exactly localSpeech. For "ABC" the content has 10 characters and the span runs
        // from 2 to 5; an empty localSpeech gives an empty span.
        String content = "喜获" + localSpeech + "offer";
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(AppContextHolder.getContext().getResources().getColor(R.color.recruit_cl_speech_title)), 2, content.length() - 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvLocalSpeech.setText(spannableString);
    }

    /**
     * 跳转求职攻略
     */
    public void jumpJobWords() {
        // Guests get the plain page URL carrying the unique device id. Logged-in users instead get
        // a login-free URL built from the literal "76" and DeviceHelper's device id.
        String s = UrlHelper.getBaseUrl()+"wap/g-p/jobWords?deviceId=" + DuiaUniqueID.Companion.getINSTANCE().getUniqueID();
        if (UserInfoHelper.isLogin()){
            WapLoginFree wapLoginFree = new WapLoginFree();
            wapLoginFree.setDeviceId(DeviceHelper.getDeviceId());
            s = NewWapLoginUrlUtil.getWapUrl("76", wapLoginFree);
        }
        Intent intent = new Intent(AppContextHolder.getContext(), WebViewActivity.class);
        intent.putExtra("url", s);
        // NEW_TASK is required because the activity is started from an application context rather
        // than from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }
}
