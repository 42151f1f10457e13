/*
 * Runs the recruitment home screen. It restores the saved city and job filters from
 * SharedPreferences and asks the presenter for the job list, ads and a featured speech entry,
 * cache first and then network. Results arrive back through the IRecruitContract.View callbacks
 * and are shown in two RecruitAdapter lists inside a refresh layout. Clicks, filter popups and
 * activity results change the filter fields and then call changeChoose, which empties the list and
 * restarts paging from page 1. A fast-recruit dialog is gated by an online config switch, a
 * per-user 24-hour flag, login state and a one-hour timer that onResume and onDestroyView can
 * cancel.
 */
package com.evdanix.recruit.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.library.utils.DensityUtils;
import com.evdanix.library.utils.ImageLoadHelper;
import com.evdanix.onlineconfig.api.OnlineConfigManager;
import com.evdanix.puwmanager.PuwManagerHelper;
import com.evdanix.recruit.R;
import com.evdanix.recruit.RecruitHelper;
import com.evdanix.recruit.api.OnItemClickListener;
import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.entity.RecruitJobEntity;
import com.evdanix.recruit.entity.RecruitNewestEntity;
import com.evdanix.recruit.entity.SelectorDemandEntity;
import com.evdanix.recruit.entity.SelectorJobEntity;
import com.evdanix.recruit.ui.address.AddressSelectorActivity;
import com.evdanix.recruit.ui.company.JoinCompanyActivity;
import com.evdanix.recruit.ui.demand.DemandSelectorPopupWindow;
import com.evdanix.recruit.ui.home.adapter.RecruitAdapter;
import com.evdanix.recruit.ui.home.contract.IRecruitContract;
import com.evdanix.recruit.ui.home.presenter.IRecruitPresenter;
import com.evdanix.recruit.ui.home.view.FastRecruitDialog;
import com.evdanix.recruit.ui.job.JobSelectorLayout;
import com.evdanix.recruit.ui.job.JobSelectorPopupWindow;
import com.evdanix.recruit.ui.job.OnSelectListener;
import com.evdanix.recruit.ui.recommend.JobRecommendActivity;
import com.evdanix.recruit.ui.records.SendRecordsActivity;
import com.evdanix.recruit.ui.resume.view.ResumeActivity;
import com.evdanix.recruit.ui.resume.view.TipResumeActivity;
import com.evdanix.recruit.ui.search.SearchRecruitActivity;
import com.evdanix.recruit.ui.webview.view.WebViewActivity;
import com.evdanix.recruit.utils.RecruitUtils;
import com.evdanix.recruit.view.BaseBanner;
import com.evdanix.tool_core.base.ActivityClickHelper;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.helper.AppCacheHelper;
import com.evdanix.tool_core.helper.AppContextHolder;
import com.evdanix.tool_core.helper.ClickHelper;
import com.evdanix.tool_core.helper.TimeHelper;
import com.evdanix.tool_core.helper.ToastHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.utils.SpHelper;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.tool_core.view.PromptView;
import com.evdanix.user.UserInfoHelper;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 首页一个列表的实现
 */
public class RecruitFragment extends DFragment implements OnItemClickListener, IRecruitContract.View, BaseBanner.OnItemClickL {
    //SharedPreferences的name
    private static final String SP_RECRUIT_NAME = "SP_RECRUIT_SELECTOR";
    //SharedPreferences城市名
    private static final String SP_RECRUIT_ADDRESSNAME = "SP_RECRUIT_ADDRESSNAME";
    //SharedPreferences城市id
    private static final String SP_RECRUIT_ADDRESSID = "SP_RECRUIT_ADDRESSID";
    //SharedPreferences主职位id
    private static final String SP_RECRUIT_MAINJOBID = "SP_RECRUIT_MAINJOBID";
    //SharedPreferences主职位名字
    private static final String SP_RECRUIT_MAINJOBNAME = "SP_RECRUIT_MAINJOBNAME";
    //SharedPreferences子职位id
    private static final String SP_RECRUIT_SUBJOBID = "SP_RECRUIT_SUBJOBID";
    //SharedPreferences子职位名字
    private static final String SP_RECRUIT_SUBJOBNAME = "SP_RECRUIT_SUBJOBNAME";

    /**
     * 标题栏右侧点击view
     */
    private View v_title_right;
    /**
     * 标题栏左侧view
     */
    private View iv_back;
    /**
     * 标题栏根view，注意控制覆盖范围和显示与否
     */
    private View rl_recruit_title;
    /**
     * 标题栏显示红点的地方
     */
    private View iv_title_red;
    /**
     * 标题栏下面的气泡提示
     */
    private PromptView view_recruit_right;


    /**
     * 刷新控件，用来管理列表显示
     */
    private SmartRefreshLayout refreshLayout_recruit;
    /**
     * 列表
     */
    private RecyclerView rlv_recruit;
    /**
     * 列表状态切换
     */
    private ProgressFrameLayout state_recruit;
    /**
     * 顾问列表状态
     */
    private ProgressFrameLayout state_ios;
    /**
     * 选择城市，职位view
     */
    private View v_place, v_job, v_ask;
    /**
     * 显示职位，城市，要求
     */
    private TextView tv_city, tv_job,tv_ask;
    /**
     * 本地分页
     */
    private int page = 1;
    /**
     * City filter sent to every list request; -1 means no city restriction and goes with the "全国"
     * label set in initDataAfterView.
     */
    private int cityId = -1;
    /**
     * Main job (industry) filter; resetJob sets it to -1 when neither stored job name has text.
     */
    private int industryId = -1;
    /**
     * Sub job filter, set together with industryId by resetJob, so the two always come from the
     * same selection.
     */
    private int jobId = -1;
    /**
     * Requirement filter id chosen in the demand popup; -1 when nothing is picked. Unlike city and
     * job, it is not written to SharedPreferences.
     */
    private int coms = -1;
    /**
     * Salary filter id from the demand popup; -1 when no salary entry is picked.
     */
    private int sal = -1;
    /**
     * 选择时刷新
     */
    private List<Object> dates = new ArrayList<>();
    /**
     * Job entries received so far, kept next to dates. noNet and noDate check whether it is empty
     * to decide if an error or empty view should replace the list.
     */
    private List<RecruitJobEntity> jobList;
    /**
     * Created lazily on the first resetList. It is bound to the same dates list instance, so
     * clearing or filling dates followed by a notify is enough to refresh it.
     */
    private RecruitAdapter adapter;
    /**
     * Tool entry rows: resume, interview page and teacher page; onClick handles each by its id.
     */
    private LinearLayout s_rjob, s_tjob, s_teacher;
    /**
     * 滚动图
     */
    private RecyclerView rlv_recruit_ad;
    /**
     * Holds at most one item at index 0: the whole ad list as a single adapter entry, replaced or
     * removed by resetAD and OnItemClick.
     */
    private List<Object> adDates = new ArrayList<>();
    /**
     * Created in resetAD on the first non-empty ad list. Because adDates only gets items in that
     * same call, a non-empty adDates means this adapter exists.
     */
    private RecruitAdapter adAdapter;
    /**
     * Current ads, or null when none came back or the user closed them. onItemClick indexes it
     * with the clicked banner position.
     */
    private List<RecruitAdEntity> adList;
    /**
     * 得到用户id,切换登录账号后清空数据
     */
    private long userId;

    /**
     * 发言人内容
     */
    private TextView tv_speech_more;
    /**
     * cl_speech is the whole speech card that restSpeechView shows or hides; cl_speech_item is the
     * clickable inner row.
     */
    private ConstraintLayout cl_speech_item, cl_speech;
    private SimpleDraweeView sd_speech_head;
    private TextView tv_speech_name, tv_speech_title, tv_speech_time,tv_speech_content, tv_speech_num;
    //赞按钮的父容器
    private LinearLayout ll_speech_good;
    //赞按钮的ImageView
    private ImageView iv_speech_good_img, iv_speech_better;
    //控制恢复发言人顶部
    private NestedScrollView nsv_l;
    /**
     * Last entry passed to restSpeechView. Praise clicks change its count and praise id locally,
     * so the label can update before any server reply.
     */
    private RecruitNewestEntity speechEntity;
    /**
     * 控制筛选弹窗
     */
    private View v_choose_bottomline;

    /**
     * 选择变色的箭头
     */
    private ImageView iv_job_down, iv_ask_down;

    /**
     * 软件内筛选条弹窗显示不全时，用DiaFragment显示
     */
    private JobSelectorLayout layout_jobselector;
    //在软件内直接选择职位时要用到
    private static final int CODE_SELECT_POPUPWINDOW = 100;
    //弹窗选择职位的标识
    private static final int CODE_SELECT_DIALOG = 200;
    /**
     * Created in initDataBeforeView; every later load, praise and selector call goes through it,
     * and onDestroyView detaches it with removeView.
     */
    private IRecruitPresenter presenter;
    //城市选择返回
    public static final int CODE_REQUEST_ADDRESS = 10;
    //标题栏右侧选项Pop
    private PopupWindow titlePop;
    //标题栏右侧红点
    private View iv_title_pop_red;
    //标题栏右侧的选项文字
    private TextView tv_recruit_resume_title;
    //是否显示标题栏右侧红点
    private boolean hasRed;
    //延时弹出极速求职弹框相关
    /**
     * 极速求职活动是否结束
     */
    private boolean isFastRecruitFinish = true;
    /**
     * 是否已经显示过一次弹窗了
     */
    private boolean isFirstFastTip = true;
    //延时弹窗倒计时
    private Disposable fastDisposable;
    // 24小时内是否已显示过极速求职弹窗
    private boolean isFast24hShowSp = false;
    /**
     * 是否请求过网络
     *  当isFirst&&!isShowSp时，会请求网络，请求成功后设置此值为true，
     *  再次进入该界面时，如果改值为true则直接不走网络，使用SP存储的值
     */
    private boolean isFastTipNet = false;

    /**
     * Layout resource the base fragment inflates for this screen.
     */
    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_fragment_recruit_home;
    }

    /**
     * Reads the per-user 24-hour fast-recruit flag and the online switch, and creates the
     * presenter that later methods use.
     */
    @Override
    public void initDataBeforeView() {
        //实时获取此值（用户登录信息等发生变化，可能此时该值有变）
        isFast24hShowSp = RecruitUtils.getFastRecruit24hIsShow(String.valueOf(UserInfoHelper.getUserId()));
        // The presenter is given this fragment as its view, so its results come back through the
        // contract callbacks below.
        presenter = new IRecruitPresenter(this);
        // Online config value that turns the fast-recruit campaign on or off.
        String config = OnlineConfigManager.getInstance().getConfigParams(getContext(), "v457_fast_recruit_activity");
        // Only the exact text "1" marks the campaign as running (isFastRecruitFinish = false); a
        // missing value, "0" or any other text leaves it finished.
        if (CommonUtils2.hasText(config)) {
            if (config.equals("1")) {
                isFastRecruitFinish = false;
            } else {
                isFastRecruitFinish = true;
            }
        } else {
            isFastRecruitFinish = true;
        }
    }

    /**
     * Binds every view field by id. No listeners are attached here; initListener and initView do
     * that.
     */
    @Override
    public void findView(View view, Bundle savedInstanceState) {
        v_title_right = FBIF(R.id.v_title_right);
        iv_back = FBIF(R.id.iv_back);
        rl_recruit_title = FBIF(R.id.rl_recruit_title);
        iv_title_red = FBIF(R.id.iv_title_red);
        view_recruit_right = FBIF(R.id.view_recruit_right);
        refreshLayout_recruit = FBIF(R.id.refreshLayout_recruit);
        rlv_recruit = FBIF(R.id.rlv_recruit);
        state_recruit = FBIF(R.id.state_recruit);
        state_ios = FBIF(R.id.state_ios);
        v_place = FBIF(R.id.v_place);
        v_job = FBIF(R.id.v_job);
        v_ask = FBIF(R.id.v_ask);
        tv_city = FBIF(R.id.tv_city);
        tv_job = FBIF(R.id.tv_job);
        tv_ask = FBIF(R.id.tv_ask);
        rlv_recruit_ad = FBIF(R.id.rlv_recruit_ad);
        //工具
        s_rjob = FBIF(R.id.s_rjob);
        s_tjob = FBIF(R.id.s_tjob);
        s_teacher = FBIF(R.id.s_teacher);
        //发言人
        tv_speech_more = FBIF(R.id.tv_speech_more);
        cl_speech_item = FBIF(R.id.cl_speech_item);
        // The speech card container uses the id i_speech, not cl_speech. restSpeechView toggles
        // its visibility.
        cl_speech = FBIF(R.id.i_speech);
        sd_speech_head = FBIF(R.id.speech_item_head);
        tv_speech_name = FBIF(R.id.speech_item_name);
        tv_speech_title = FBIF(R.id.speech_item_title);
        tv_speech_content = FBIF(R.id.speech_item_content);
        tv_speech_time = FBIF(R.id.tv_speech_time);
        tv_speech_num = FBIF(R.id.tv_speech_num);
        ll_speech_good = FBIF(R.id.ll_speech_good);
        iv_speech_good_img = FBIF(R.id.iv_speech_good_img);
        iv_speech_better = FBIF(R.id.speech_item_img);
        //滚动控件
        nsv_l = FBIF(R.id.nsv_l);

        // Anchor under the filter bar; both the job and demand popups drop down from it.
        v_choose_bottomline=FBIF(R.id.v_choose_bottomline);
        //切换箭头
        iv_job_down=FBIF(R.id.iv_job_down);
        iv_ask_down=FBIF(R.id.iv_ask_down);
        //筛选条
        layout_jobselector=FBIF(R.id.layout_jobselector);
    }

    @Override
    public void initDataAfterView() {
        // Remembers which account the data was loaded for, so onResume can detect an account
        // switch by comparing ids.
        userId = UserInfoHelper.getUserId();
        // All filter values live in the SP_RECRUIT_SELECTOR preferences file, written by the job
        // selector and the city result.
        SpHelper sp = new SpHelper(activity, SP_RECRUIT_NAME);
        //城市
        int addressid=sp.getInt(SP_RECRUIT_ADDRESSID);
        String cityName=sp.getString(SP_RECRUIT_ADDRESSNAME);
        // The stored name decides, not the id. With no saved name the filter is reset to -1 and
        // "全国" even if an id was stored, so a name-less save never restores a city.
        if (!CommonUtils2.hasText(cityName)) {
            cityId = -1;
            tv_city.setText("全国");
        } else {
            cityId = addressid;
            tv_city.setText(cityName);
        }
        //职位
        int mainJobId=sp.getInt(SP_RECRUIT_MAINJOBID);
        String mainJobName=sp.getString(SP_RECRUIT_MAINJOBNAME);
        int subJobId=sp.getInt(SP_RECRUIT_SUBJOBID);
        String subJobName=sp.getString(SP_RECRUIT_SUBJOBNAME);
        // Restores industryId, jobId and the job label from the four stored values. Missing names
        // fall back to -1 and "全部职位".
        resetJob(mainJobId,mainJobName,subJobId,subJobName);
        // Ads are requested only when the user has not closed them within the last 24 hours. The
        // cache read comes first so something shows before the network answers.
        if(isShowAd()){
            //先加载广告
            presenter.getADByCache();
            presenter.getADByNet();
        }
        //先加载缓存，再加载网络
        presenter.getListByCache(cityId, industryId, jobId, coms, sal, page, "");
        // The first page is requested twice, cache then network. resetList replaces the cached
        // rows once a non-cache page 1 arrives. The last argument is always an empty string here.
        presenter.getListByNet(cityId, industryId, jobId, coms, sal, page, "");
    }

    /**
     * Sets the job filter ids and the label. Worked cases: main "技术" with sub "全部" shows "技术";
     * both "全部" shows "全部职位"; sub "Java" shows "Java". With both names empty, the ids become -1.
     * With sub "全部" and an empty main name, the label keeps its previous text.
     */
    private void resetJob(int mainJobId,String mainJobName,int subJobId,String subJobName){
        if(!CommonUtils2.hasText(mainJobName)&&!CommonUtils2.hasText(subJobName)) {
            industryId = -1;
            jobId = -1;
            tv_job.setText("全部职位");
        }else {
            industryId = mainJobId;
            jobId = subJobId;
            if(CommonUtils2.hasText(subJobName)) {
                if ("全部".equals(subJobName)) {
                    if(CommonUtils2.hasText(mainJobName)){
                      if("全部".equals(mainJobName)){
                          tv_job.setText("全部职位");
                      }else {
                          tv_job.setText(mainJobName);
                      }
                    }
                } else {
                    tv_job.setText(subJobName);
                }
            }else {
                if(CommonUtils2.hasText(mainJobName)){
                    if("全部".equals(mainJobName)){
                        tv_job.setText("全部职位");
                    }else {
                        tv_job.setText(mainJobName);
                    }
                }else {
                    tv_job.setText("全部职位");
                }
            }
        }
    }

    /**
     * True when the last ad close time is more than 24 hours ago. Example: closed at T, checked at
     * T+23h gives now-24h < T, so false; at T+25h it returns true.
     */
    private boolean isShowAd(){
        long findTime=AppCacheHelper.getAdCloseTime(activity);
        if(TimeHelper.getCurrentTime()-24*3600*1000>findTime){
            return true;
        }
        return false;
    }

    /**
     * Configures the list so only a bottom drag triggers loading. Pull-to-refresh, auto load-more
     * and overscroll bounce are off, and both lists use vertical linear layouts.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refreshLayout_recruit.setEnableLoadMore(true);
        refreshLayout_recruit.setEnableRefresh(false);
        refreshLayout_recruit.setEnableAutoLoadMore(false);
        refreshLayout_recruit.setEnableOverScrollBounce(false);
        rlv_recruit.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        rlv_recruit.setLayoutManager(new LinearLayoutManager(activity));
        rlv_recruit_ad.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        rlv_recruit_ad.setLayoutManager(new LinearLayoutManager(activity));
        // The back button is visible and clickable only when the helper asks for it; otherwise it
        // is GONE and gets no listener.
        if (RecruitHelper.getInstance().isShowBack()) {
            iv_back.setVisibility(View.VISIBLE);
            ClickHelper.setClickListener(iv_back, this);
        } else {
            iv_back.setVisibility(View.GONE);
        }
    }

    /**
     * Routes every clickable view to onClick and wires paging. The popup rows get their listeners
     * later, in initTitlePop.
     */
    @Override
    public void initListener() {
        ClickHelper.setClickListener(v_title_right, this);
        ClickHelper.setClickListener(v_job, this);
        ClickHelper.setClickListener(v_place, this);
        ClickHelper.setClickListener(v_ask, this);
        // The search view is looked up here because no field keeps it; onClick matches it by id.
        ClickHelper.setClickListener(FBIF(R.id.v_search), this);
        ClickHelper.setClickListener(s_rjob, this);
        ClickHelper.setClickListener(s_tjob, this);
        ClickHelper.setClickListener(s_teacher, this);
        ClickHelper.setClickListener(tv_speech_more, this);
        ClickHelper.setClickListener(cl_speech_item, this);
        ClickHelper.setClickListener(ll_speech_good, this);
        // Each load-more drag asks the network for the next page with the current filters.
        // cancelLoadMore can later overwrite page with the value the presenter reports.
        refreshLayout_recruit.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                presenter.getListByNet(cityId, industryId, jobId, coms, sal, page, "");
            }
        });
    }

    /**
     * Dispatches every click by view id. Filter clicks first scroll the page, check the network
     * and then open a selector; login-gated entries send a login bundle instead when the user is
     * logged out.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opening the title menu also hides the prompt bubble under the title if it is visible.
        if (id == R.id.v_title_right) {
           //红点显示时需要调动后台修改修改职位状态
           if(view_recruit_right.isShown()){
               view_recruit_right.hide();
           }
           showPopForTitle();
        }else if(id==R.id.iv_back){
            activity.onBackPressed();
        } else if (id == R.id.v_search) {
            //跳转搜索界面
            Intent intent = new Intent(activity, SearchRecruitActivity.class);
            intent.putExtra("citiyId", cityId);
            intent.putExtra("cityName", tv_city.getText().toString().trim());
            startActivity(intent);
        }else if(id==R.id.ll_resume){
            titlePop.dismiss();
            if (!UserInfoHelper.isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "sampleclient");
                bundle.putString("task", "finish");
                bundle.putString("resume_from_recruit", "lg");
                bundle.putString("scene", "job_index");
                bundle.putString("position", "r_jylbyzcwz_jobregister");
                // The position value differs per entry point: s_rjob sends "r_jygyzc_jobregister",
                // while the title menu items send "r_jylbyzcwz_jobregister". Only the resume paths
                // add resume_from_recruit.
                RecruitHelper.getInstance().getCallBack().toLogin(bundle);
            } else {
              jumpResume();
            }
        } else if (id == R.id.ll_record) {
            titlePop.dismiss();
            if (!UserInfoHelper.isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "sampleclient");
                bundle.putString("task", "finish");
                bundle.putString("scene", "job_index");
                bundle.putString("position", "r_jylbyzcwz_jobregister");
                RecruitHelper.getInstance().getCallBack().toLogin(bundle);
            } else {
                startActivity(new Intent(activity, SendRecordsActivity.class));
            }
        }else if(id==R.id.ll_job_recommend){
            titlePop.dismiss();
            if (!UserInfoHelper.isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "sampleclient");
                bundle.putString("task", "finish");
                bundle.putString("scene", "job_index");
                bundle.putString("position", "r_jylbyzcwz_jobregister");
                RecruitHelper.getInstance().getCallBack().toLogin(bundle);
            } else {
                startActivity(new Intent(activity, JobRecommendActivity.class));
            }
        }else if (id == R.id.v_place) {
            // A very large positive fling velocity scrolls the nested scroll view as far down as
            // it goes before the selector opens. The job and demand clicks do the same.
            nsv_l.fling(1000000);
            //检查网络
            if (!CommonUtils2.isNetworkAvailable()) {
                ToastHelper.showToast(getString(R.string.recruit_net_error_tip));
                return;
            }
            //获取默认选择的城市id
            Intent intent = new Intent(activity, AddressSelectorActivity.class);
            // Passes the current city so the selector can preselect it. The answer returns in
            // onActivityResult under CODE_REQUEST_ADDRESS.
            intent.putExtra("lastCityId", cityId);
            startActivityForResult(intent, CODE_REQUEST_ADDRESS);
        }  else if (id == R.id.v_job) {
            nsv_l.fling(1000000);
            if (!CommonUtils2.isNetworkAvailable()) {
                ToastHelper.showToast(getString(R.string.recruit_net_error_tip));
                return;
            }
            // The request code makes showJobSelector open the dropdown popup rather than the
            // inline layout. changeChoose then reloads the list with the filters still unchanged.
            presenter.getJobListByNet(CODE_SELECT_POPUPWINDOW);
            changeChoose();
        } else if(id==R.id.v_ask){
            nsv_l.fling(1000000);
            // The demand request is delayed 50 ms, after the fling has been started. The network
            // check runs inside the delayed task.
            nsv_l.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //检查网络
                    if (!CommonUtils2.isNetworkAvailable()) {
                        ToastHelper.showToast(getString(R.string.recruit_net_error_tip));
                        return;
                    }
                    presenter.getDemandList();
                    changeChoose();
                }
            },50);
        } else if (id == R.id.s_rjob) {
            if (!UserInfoHelper.isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "sampleclient");
                bundle.putString("task", "finish");
                bundle.putString("resume_from_recruit", "lg");
                bundle.putString("scene", "job_index");
                bundle.putString("position", "r_jygyzc_jobregister");
                RecruitHelper.getInstance().getCallBack().toLogin(bundle);
            } else {

                startActivity(new Intent(AppContextHolder.getContext(), ResumeActivity.class));
            }
        } else if (id == R.id.s_tjob) {
            Intent intent = new Intent(AppContextHolder.getContext(), WebViewActivity.class);
            intent.putExtra("url", AppContextHolder.getContext().getString(R.string.home_service_interview_url));
            startActivity(intent);
        } else if (id == R.id.s_teacher) {
            Intent intent = new Intent(AppContextHolder.getContext(), WebViewActivity.class);
            intent.putExtra("url", AppContextHolder.getContext().getString(R.string.home_service_teacher_url));
            startActivity(intent);
        } else if (id == R.id.tv_speech_more || id == R.id.cl_speech_item) {
            presenter.jumpJobWords();
        } else if(id==R.id.ll_speech_good){
            //检查网络-------
           if(speechEntity!=null&&CommonUtils2.isNetworkAvailable()) {
               // A positive praise id means the user already praised it, so this un-praises
               // optimistically. The old id is sent with action 2 before being reset to -1, and
               // reversing that order would send -1.
               if (speechEntity.getJobWordsPraiseId() > 0) {
                   //取消点赞
                   iv_speech_good_img.setImageResource(R.drawable.recruit_v3_0_hs_good_no);
                   speechEntity.setPraiseTotal(speechEntity.getPraiseTotal() - 1);
                   presenter.praiseApp(speechEntity.getId(), speechEntity.getJobWordsPraiseId(), 2);
                   speechEntity.setJobWordsPraiseId(-1);
                   // Counts above 9999 are capped in the label; for example 10000 shows "9999+".
                   if (speechEntity.getPraiseTotal() > 9999) {
                       tv_speech_num.setText("9999+");
                   } else {
                       tv_speech_num.setText(speechEntity.getPraiseTotal() + "");
                   }
                   //动画---方式1,放大与缩小一套。
                   IRecruitPresenter.startZoomInAnimation(iv_speech_good_img);
                   IRecruitPresenter.startZoomOutAnimation(iv_speech_good_img);
               } else {
                   // A new praise only sends the request with action 1. The icon, count and
                   // animation update later in restSpeechGoodView, once a new praise id comes
                   // back.
                   presenter.praiseApp(speechEntity.getId(), -1, 1);
               }
           }else {
               //提示
               ToastHelper.showToast("网络链接失败，请检查后重试");
           }
        }
    }

    /**
     * 选择以后需要做的操作
     *  保证下面的顺序
     *
     */
    private void changeChoose() {
        // Empties both list models before notifying the adapter, so old rows disappear at once. It
        // also resets page and the no-more-data flag that cancelLoadMore may have set, then shows
        // loading and requests page 1 from cache and network.
        if (CommonUtils2.hasItems(jobList)) {
            jobList.clear();
        }
        dates.clear();
        page = 1;
        refreshLayout_recruit.setEnableLoadMore(true);
        refreshLayout_recruit.setNoMoreData(false);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        showWait();
        presenter.getListByCache(cityId, industryId, jobId, coms, sal, page, "");
        presenter.getListByNet(cityId, industryId, jobId, coms, sal, page, "");
    }

    /**
     * 标题栏下拉
     */
    private void showPopForTitle() {
        // The popup is built on first use. Later calls toggle it: show if hidden, dismiss if
        // showing.
        if (titlePop == null)
            initTitlePop();
        if(!titlePop.isShowing()){
            // Both red dots are synced from hasRed before showing, because resetTitleRightRed may
            // have run before the popup existed.
            iv_title_red.setVisibility(hasRed?View.VISIBLE:View.GONE);
            if(iv_title_pop_red!=null){
                iv_title_pop_red.setVisibility(hasRed?View.VISIBLE:View.GONE);
            }
            // The x offset puts the popup 97.5dp from the right screen edge, and the y offset
            // raises it by 5dp. Example: on a 720px-wide screen at density 2 the offset is 720 -
            // 195 = 525px.
            titlePop.showAsDropDown(rl_recruit_title,DensityUtils.getScreenWidth(activity.getApplicationContext())-DensityUtils.dp2px(activity.getApplicationContext(),97.5f),-DensityUtils.dp2px(activity.getApplicationContext(),5f));
        }else {
            titlePop.dismiss();
        }
    }

    //初始化弹窗
    private void initTitlePop() {
        // Inflates the title menu, keeps its red dot and label for later updates, and routes its
        // three rows to onClick.
        View view= View.inflate(activity.getApplicationContext(), R.layout.recruit_pop_recruit_title_right,null);
        iv_title_pop_red=view.findViewById(R.id.iv_title_pop_red);
        tv_recruit_resume_title=view.findViewById(R.id.tv_recruit_resume_title);
        // The label depends on the campaign flag read in initDataBeforeView and is set only once,
        // since the popup is cached afterwards.
        if(isFastRecruitFinish){
          //如果不是显示极速求职
          tv_recruit_resume_title.setText("我的简历");
       }else {
          tv_recruit_resume_title.setText("极速求职");
       }
        ClickHelper.setClickListener(view.findViewById(R.id.ll_record),this);
        ClickHelper.setClickListener(view.findViewById(R.id.ll_resume),this);
        ClickHelper.setClickListener(view.findViewById(R.id.ll_job_recommend),this);
        // Focusable and touchable so the popup takes touches. With the background drawable and
        // outside touchable set below, a touch outside dismisses it.
        titlePop=new PopupWindow(view,ConstraintLayout.LayoutParams.WRAP_CONTENT,ConstraintLayout.LayoutParams.WRAP_CONTENT,true);
        titlePop.setBackgroundDrawable(new BitmapDrawable());
        titlePop.setTouchable(true);
        titlePop.setFocusable(true);
        titlePop.setOutsideTouchable(true);
    }

    /**
     * Runs on every return to the screen: refreshes the title red dot and the speech card, resets
     * fast-recruit state on an account switch, then rechecks the job selector.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.getTitleRed();
        presenter.getNewestApp();
        // A different logged-in id means the stored fast-recruit state belongs to another account.
        // The 24-hour flag is reread, any pending one-hour timer is cancelled and the one-time
        // flags are re-armed.
        if (userId != UserInfoHelper.getUserId()) {
            //别的账号登录了
            userId = UserInfoHelper.getUserId();
            isFast24hShowSp=RecruitUtils.getFastRecruit24hIsShow(String.valueOf(UserInfoHelper.getUserId()));
            if(fastDisposable!=null){
              fastDisposable.dispose();
              fastDisposable=null;
            }
            isFirstFastTip=true;
            isFastTipNet=false;
        }
        //显示缺少的筛选view（判断本地存储的行业职位是否存在）
        showInitSelector();
    }

    /**
     * With either stored job name empty, it requests the job list for the inline selector.
     * Otherwise it decides whether the fast-recruit dialog should appear, which needs the campaign
     * running, isFirstFastTip still true and no 24-hour flag.
     */
    private void showInitSelector(){
        SpHelper sp=new SpHelper(activity,SP_RECRUIT_NAME);
        int mainJobId=sp.getInt(SP_RECRUIT_MAINJOBID);
        String mainJobName=sp.getString(SP_RECRUIT_MAINJOBNAME);
        int subJobId=sp.getInt(SP_RECRUIT_SUBJOBID);
        String subJobName=sp.getString(SP_RECRUIT_SUBJOBNAME);
        if(TextUtils.isEmpty(mainJobName)||TextUtils.isEmpty(subJobName)){
            // CODE_SELECT_DIALOG makes showJobSelector fill and show layout_jobselector instead of
            // a popup.
            presenter.getJobListByNet(CODE_SELECT_DIALOG);
        }else {
            if(!isFastRecruitFinish){
                //如果活动还没结束则继续
                if(!isFirstFastTip){
                    // Set false once a dialog was shown or the one-hour timer is pending, so this
                    // path stops repeating on each resume.
                    return;
                }
                // Logged-in users ask the server, but only until noFastRecruitDialogByNet marks
                // the network as answered. Logged-out users see the dialog only when the stored
                // month check for the current user id returns true.
                if(!isFast24hShowSp){
                  //这里表示全部条件成立的情况下
                   if(UserInfoHelper.isLogin()){
                      //在登录了的情况下需要通过网
                      //如果没有走过网络才请求网络（考虑到性能）
                      if(!isFastTipNet)
                      presenter.getNeedShowFastRecruitByNet();
                   }else {
                       //判断月岗是否展示
                       if(RecruitUtils.getFastRecruitMonthIsShow(String.valueOf(UserInfoHelper.getUserId()))){
                           showRealFastDialog();
                       }
                   }
                }
            }
        }
    }

    /**
     * Any nonzero hot value turns on the red dots. hasRed is kept so a popup created later can
     * show the same state.
     */
    @Override
    public void resetTitleRightRed(int hot) {
      hasRed = hot!=0?true:false;
      iv_title_red.setVisibility(hasRed?View.VISIBLE:View.GONE);
      if(iv_title_pop_red!=null){
          iv_title_pop_red.setVisibility(hasRed?View.VISIBLE:View.GONE);
      }
    }

    /**
     * Puts the new ad list into slot 0 of adDates, or removes that slot when the list is empty.
     */
    @Override
    public void resetAD(List<RecruitAdEntity> dates) {
        //reset轮播图
        state_ios.showContent();
        if (CommonUtils2.hasItems(dates)) {
            adList = dates;
            //更新数据
            if(CommonUtils2.hasItems(adDates)){
                // The previous ad entry is swapped for the new list object. The list is inserted
                // as one item, so adDates never grows past one entry here.
                adDates.remove(0);
                adDates.add(0,dates);
            }else {
                adDates.add(0,dates);
            }
            if (adAdapter == null) {
                adAdapter=new RecruitAdapter(activity, adDates, this,this);
                rlv_recruit_ad.setAdapter(adAdapter);
            }else {
                adAdapter.notifyDataSetChanged();
            }
        } else {
            //表示没有广告了
            adList = null;
            // Removes slot 0 only when it holds something other than a job entry. adAdapter is
            // non-null whenever adDates has items, because both are set in the same call.
            if(CommonUtils2.hasItems(adDates)&&!(adDates.get(0)instanceof RecruitJobEntity)){
                //表示前面已经添加过
                adDates.remove(0);
                adAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends each batch to both models. A network page 1 then replaces everything with just that
     * batch; for example 10 cached rows plus 12 network rows become 22, then 12. Cache batches and
     * later pages keep appending.
     */
    @Override
    public void resetList(List<RecruitJobEntity> dates, boolean isCache) {
        state_ios.showContent();
        refreshLayout_recruit.setVisibility(View.VISIBLE);
        // jobList is recreated when it is null or empty, so it starts fresh after changeChoose
        // clears it.
        if (!CommonUtils2.hasItems(jobList)) {
            jobList = new ArrayList<>();
        }
        jobList.addAll(dates);
        this.dates.addAll(dates);
        if(!isCache&&page==1){
            jobList.clear();
            this.dates.clear();
            jobList.addAll(dates);
            this.dates.addAll(dates);
        }
        if (adapter == null) {
            adapter = new RecruitAdapter(activity, this.dates, this,this);
            rlv_recruit.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();
    }

    /**
     * Handled exactly like an empty result; the from argument is not used.
     */
    @Override
    public void noList(int from) {
        noDate();
    }

    @Override
    public void showWait() {
        // Both state layouts switch to loading; hideWait and cancelLoadMore switch them back.
        state_recruit.showLoading();
        state_ios.showLoading();
    }

    @Override
    public void hideWait() {
        state_recruit.showContent();
        state_ios.showContent();
    }

    /**
     * Stops the load-more spinner and records the page the presenter reports. When type is not 1
     * and from < type, it toasts "no more"; when both are 1, it marks no more data. Example: type
     * 3, from 2 gives a toast and page = 3.
     */
    @Override
    public void cancelLoadMore(int type, int from, boolean isCache) {
        if (type != 1) {
            if (from < type)
                ToastHelper.showToast(getString(R.string.recruit_no_more_tip));
        } else {
            if (from == 1) {
                refreshLayout_recruit.setNoMoreData(true);
                refreshLayout_recruit.finishLoadMoreWithNoMoreData();
            }
        }
        page = type;
        // finishLoadMore runs only while a load-more is in progress, so other callers of this
        // method leave the refresh state alone.
        if (refreshLayout_recruit.getState() == RefreshState.Loading)
            refreshLayout_recruit.finishLoadMore();
        state_recruit.showContent();
        state_ios.showContent();
    }

    /**
     * Shows the error view only when no job entries are on screen; otherwise the visible list
     * stays and the failure passes silently.
     */
    @Override
    public void noNet() {
        if (!CommonUtils2.hasItems(jobList)) {
            refreshLayout_recruit.setVisibility(View.GONE);
            state_ios.showError((new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWait();
                    // Retry reloads ads only when none are loaded and they were not closed in the
                    // last 24 hours. It then retries the list with the current page and filters.
                    if(adList==null&&isShowAd()){
                       //联网请求广告
                       presenter.getADByNet();
                    }
                    presenter.getListByNet(cityId, industryId, jobId, coms, sal, page, "");
                }
            }));
        }
    }

    @Override
    public void noDate() {
        // Applies only when there are no job entries. Both branches hide the list and show the
        // empty text; when dates still holds items, load-more is also disabled.
        if (!CommonUtils2.hasItems(jobList)) {
            refreshLayout_recruit.setVisibility(View.GONE);
            if (!CommonUtils2.hasItems(dates)) {
                state_ios.showEmpty("暂无数据");
            } else {
                refreshLayout_recruit.setEnableLoadMore(false);
                state_ios.showEmpty("暂无数据");
            }
        }
    }

    /**
     * True only when all five values equal the current filter fields. This lets a caller check
     * that a response still matches the active filters; the long parameters are compared against
     * int fields.
     */
    @Override
    public boolean judgeChoose(long cityId, long industryId, long jobId, int comsId, int salId) {
        if (cityId == this.cityId&&
                industryId==this.industryId&&jobId==this.jobId&&comsId==coms&&salId==sal)
            return true;
        else {
            return false;
        }
    }

    /**
     * The request code chooses the display: a dropdown popup for clicks on the job filter, or the
     * inline selector layout when no job is stored. Both use onSelectListener.
     */
    @Override
    public void showJobSelector(int type, List<SelectorJobEntity> list) {
        if (type == CODE_SELECT_POPUPWINDOW) {
            //软件内直接弹出职位选择
            JobSelectorPopupWindow window = new JobSelectorPopupWindow(activity);
            window.setData(list).setLastSelect(industryId, jobId).setOnSelectListener(onSelectListener)
                    .showAsDropDown(v_choose_bottomline);
            // The popup manager is told about this popup, and the dismiss listener below reports
            // the matching dismissal, so show and dismiss stay paired.
            PuwManagerHelper.getInstance().onPopupShow();
            // The label and arrow turn to the highlight colour while the popup is open and go back
            // to grey on dismiss.
            tv_job.setTextColor(ContextCompat.getColor(getContext(), R.color.recruit_cl_core));
            iv_job_down.setImageResource(R.drawable.recruit_v4_3_recruit_arror_down_green);
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tv_job.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_333333));
                    iv_job_down.setImageResource(R.drawable.recruit_v4_3_recruit_arror_down_grey);
                    PuwManagerHelper.getInstance().onPopupDismiss();
                }
            });
        } else if (type == CODE_SELECT_DIALOG) {
            //本地没有职位时显示筛选条
            layout_jobselector.setData(list);
            layout_jobselector.setOnSelectListener(onSelectListener);
            layout_jobselector.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showJobSelectorError() {
        ToastHelper.showToastRes(R.string.recruit_data_error_tip);
    }

    @Override
    public void showDemandSelector(List<SelectorDemandEntity> comsList, List<SelectorDemandEntity> salList) {
        // Opens the requirement/salary popup with the current coms and sal preselected and
        // highlights the label until dismissal.
        DemandSelectorPopupWindow window = new DemandSelectorPopupWindow(activity);
        window.setData(comsList, salList).setLastSelect(coms, sal).build().showAsDropDown(v_choose_bottomline);
        tv_ask.setTextColor(ContextCompat.getColor(getContext(), R.color.recruit_cl_core));
        iv_ask_down.setImageResource(R.drawable.recruit_v4_3_recruit_arror_down_green);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_ask.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_333333));
                iv_ask_down.setImageResource(R.drawable.recruit_v4_3_recruit_arror_down_grey);
            }
        });
        window.setOnSelectListener(new com.evdanix.recruit.ui.demand.adapter.OnSelectListener() {
            @Override
            public void onSelect(SelectorDemandEntity comsEntity, SelectorDemandEntity salEntity) {
                // A null entity means "no choice" and maps to -1. Both filters are replaced even
                // if only one changed, and then the list reloads.
                int salId = -1;
                int comsId;
                if (comsEntity != null) {
                    comsId = comsEntity.getId();
                } else {
                    comsId = -1;
                }
                if (salEntity != null) {
                    salId = salEntity.getId();
                }
                coms = comsId;
                sal = salId;
                changeChoose();
                Log.i(tag, comsEntity + ":" + comsId + "---------" + salEntity + ":" + salId);
            }
        });
    }

    /**
     * Shared by the job popup and the inline selector. onSelect stores and applies the pick;
     * viewGone may arm the delayed fast-recruit prompt.
     */
    private OnSelectListener onSelectListener = new OnSelectListener() {
        @Override
        public void onSelect(SelectorJobEntity jobModel, SelectorJobEntity.JobEntity jobItem) {
            Log.i(tag, jobModel + "" + jobItem + "");
            // A pick is ignored unless both the main and the sub job are present, so the four
            // stored values always come from one selection.
            if (jobModel == null || jobItem == null) {
                return;
            }
            //记录职位
            SpHelper sp = new SpHelper(activity, SP_RECRUIT_NAME);
            // The pick is saved before the list reloads, so initDataAfterView and showInitSelector
            // find it next time.
            sp.putInt(SP_RECRUIT_MAINJOBID,jobModel.getId());
            sp.putString(SP_RECRUIT_MAINJOBNAME,jobModel.getName());
            sp.putInt(SP_RECRUIT_SUBJOBID,jobItem.getId());
            sp.putString(SP_RECRUIT_SUBJOBNAME,jobItem.getName());
            resetJob(jobModel.getId(),jobModel.getName(),jobItem.getId(),jobItem.getName());
            changeChoose();
        }

        @Override
        public void viewGone() {
            //开启极速求职
            if(!isFastRecruitFinish&&isFirstFastTip&&!isFast24hShowSp){
                //一小时后显示极速求职
                isFirstFastTip = false;
                ClickHelper.startTimer(TimeUnit.HOURS, 1, new ClickHelper.OnDisposableListener() {
                    @Override
                    public void getDisposable(Disposable disposable) {
                        // The timer handle is kept so onResume (account switch) and onDestroyView
                        // can cancel it.
                        fastDisposable = disposable;
                    }
                }, new ActivityClickHelper.OnDelayCallback() {
                    @Override
                    public void onDelay(Long aLong) {
                        // Re-arms the one-time flag before asking the server;
                        // showFastRecruitDialog then clears it again if a dialog is shown.
                        isFirstFastTip = true;
                        //去显示弹窗
                        presenter.getNeedShowFastRecruitByNet();
                    }
                });
            }
        }
    };

    /**
     *  listView的点击事件处理
     *
     * @param position
     * @param date
     * @param type
     */
    @Override
    public void OnItemClick(int position, Object date, int type) {
        // Handles list row callbacks by type code: the first case removes the ad slot, the second
        // opens a job detail page.
        switch (type) {
            case 16716033:
                //点击了关闭按钮
                //记录时间，表示点击的时间
                //记住要判断list.size
                AppCacheHelper.setAdCloseTime(activity, TimeHelper.getCurrentTime());
                if (CommonUtils2.hasItems(adList)) {
                    adList = null;
                    adDates.remove(0);
                    adAdapter.notifyDataSetChanged();
                }
                break;
            case 16716034:
                //跳转到详情
                RecruitJobEntity entity= (RecruitJobEntity) date;
                Intent intent=new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", RecruitUtils.jumpToJobDetail(entity.getSaId()));
                startActivity(intent);
                break;
        }
    }

  /**
   * 广告的点击
   *
   * @param entity
   * @param position adType 0:直接跳转相应的地址
   *               1：跳转公司详情
   *               2:职位详情
   *               3:加入公司
   *               4:登录或跳转我的简历界面
   *               5:根据链接内容跳转完善简历、视频列表或视频详情
   */
  @Override
  public void onItemClick(Object entity,int position) {
    // Position indexes adList directly, so nothing happens once ads were cleared. An entry without
    // a link only shows the data error message.
    if (CommonUtils2.hasItems(adList)) {
      RecruitAdEntity recruitEntity = adList.get(position);
      if (recruitEntity != null && CommonUtils2.hasText(recruitEntity.getAdLink())) {
        if (recruitEntity.getAdType() == 0) {
          Intent intent = new Intent(activity, WebViewActivity.class);
          intent.putExtra("url", recruitEntity.getAdLink());
          // Only type 0 opens its raw link with new-task and clear-top flags; types 1 and 2 turn
          // the link into a company or job detail URL first.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
          startActivity(intent);
        } else if (recruitEntity.getAdType() == 1) {
          Intent intent = new Intent(activity, WebViewActivity.class);
          intent.putExtra("url", RecruitUtils.jumpToFirmDetail(recruitEntity.getAdLink()));
          startActivity(intent);
        }else if (recruitEntity.getAdType() == 2) {
          Intent intent = new Intent(activity, WebViewActivity.class);
          intent.putExtra("url", RecruitUtils.jumpToJobDetail(recruitEntity.getAdLink()));
          startActivity(intent);
        } else if (recruitEntity.getAdType() == 3) {
          Intent intent = new Intent(activity, JoinCompanyActivity.class);
          startActivity(intent);
        } else if (recruitEntity.getAdType() == 4) {
          jumpLoginOrResume();
        } else if (recruitEntity.getAdType() == 5) {
          // Type 5 checks the link text in order: WSJL, then SPLB, then SPXQ. The video cases pass
          // '&'-separated segments; for example "SPXQ&a&b" calls toVideoDetail("a", "b").
          if (recruitEntity.getAdLink().contains("WSJL")) {
            jumpLoginOrResume();
          } else if (recruitEntity.getAdLink().contains("SPLB")) {
              RecruitHelper.getInstance().getCallBack().toVideoList(recruitEntity.getAdLink().split("&")[1]);
          } else if (recruitEntity.getAdLink().contains("SPXQ")) {
            String[] adLinks = recruitEntity.getAdLink().split("&");
            RecruitHelper.getInstance().getCallBack().toVideoDetail(adLinks[1], adLinks[2]);
          }
        }
      } else {
        ToastHelper.showMessage(getString(R.string.recruit_data_error_tip));
      }
    }
  }

    /**
     * Applies the city chosen in the address selector. A result without data leaves the filters
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_REQUEST_ADDRESS) {//选择的城市发生了改变
            // 需要注意业务逻辑交互，比如切换地址和切换职位时的请求先后顺序（否则就会出现列表的jobLIst和dates集合对应item数量不一致问题）
            if (data != null) {
                // A missing address_id becomes 0, not -1, so the filter then holds 0.
                int cityId = data.getIntExtra("address_id", 0);
                String cityName = data.getStringExtra("address_name");
                this.cityId = cityId;
                tv_city.setText(cityName);
                // The list reloads with the new city even when the name is empty, but only a
                // non-empty name is saved. Without a saved name, the next initDataAfterView
                // restores the old stored city.
                changeChoose();
                if(!TextUtils.isEmpty(cityName)){
                    SpHelper spHelper=new SpHelper(activity,SP_RECRUIT_NAME);
                    spHelper.putInt(SP_RECRUIT_ADDRESSID,cityId);
                    spHelper.putString(SP_RECRUIT_ADDRESSNAME,cityName);
                }
                Log.i("RecruitFragment",cityId+":"+cityName);
            }
        }
    }

    /**
     * The pending fast-recruit timer is cancelled so it cannot call the presenter after the view
     * is gone, and then the presenter is detached.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //取消延时弹窗定时器
        if(fastDisposable!=null) {
            fastDisposable.dispose();
            fastDisposable = null;
        }
        presenter.removeView();
    }

    /**
     * Called by the presenter when the server says the prompt should appear.
     */
    @Override
    public void showFastRecruitDialog() {
        showRealFastDialog();
    }

    /**
     * Records that the server already answered "no dialog", so showInitSelector stops asking until
     * an account switch resets the flag.
     */
    @Override
    public void noFastRecruitDialogByNet() {
        isFastTipNet=true;
    }


    /**
     * 展示极速求职的对话框
     */
    private void showRealFastDialog(){
        // The host callback can veto the dialog. Buttons: the first goes to login or resume; the
        // second sends 30 when logged in, otherwise it stores the month flag; the third sends 1
        // only when logged in.
        if(RecruitHelper.getInstance().getCallBack().ableShowDialogForHome()){
            FastRecruitDialog dialog = FastRecruitDialog.getInstance(false,false,17);
            dialog.setOnFirstClickListener(new ActivityClickHelper.OnClickCallback() {
                @Override
                public void onClick(View v) {
                    jumpLoginOrResume();
                }
            }).setOnSecondClickListener(new ActivityClickHelper.OnClickCallback() {
                @Override
                public void onClick(View v) {
                    if(UserInfoHelper.isLogin()){
                    presenter.postFastRecruitNotip(30);
                    }else {
                      //存储日期
                      RecruitUtils.setFastRecruitMonthIsShow(String.valueOf(UserInfoHelper.getUserId()));
                    }
                }
            }).setOnThreeClickListener(new ActivityClickHelper.OnClickCallback() {
                @Override
                public void onClick(View v) {
                    if(UserInfoHelper.isLogin()) {
                        presenter.postFastRecruitNotip(1);
                    }
                }
            });
            dialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Reports the dismissal to the popup manager, matching the onPopupShow call
                    // made when the dialog is shown.
                    PuwManagerHelper.getInstance().onPopupDismiss();
                }
            });
            // The dialog is shown only while the fragment is attached. Only then are the one-time
            // flag cleared and the 24-hour flag saved and mirrored locally, so a detached call
            // changes no state.
            if(isAdded()){
                dialog.show(getChildFragmentManager(),"");
                PuwManagerHelper.getInstance().onPopupShow();
                isFirstFastTip=false;
                RecruitUtils.setFastRecruit24hIsShow(String.valueOf(UserInfoHelper.getUserId()));
                isFast24hShowSp=true;
            }
        }
    }

    /**
     * Logged-out users are sent to login with the resume bundle; logged-in users go through
     * jumpResume.
     */
    private void jumpLoginOrResume(){
        if (!UserInfoHelper.isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "sampleclient");
            bundle.putString("task", "finish");
            bundle.putString("resume_from_recruit", "lg");
            bundle.putString("scene", "job_index");
            bundle.putString("position", "r_jylbyzcwz_jobregister");
            RecruitHelper.getInstance().getCallBack().toLogin(bundle);
        } else {
            jumpResume();
        }
    }

    /**
     * Opens the tip screen when needResumeTip is true and the stored resume state is "0" or empty;
     * every other case opens the resume screen. Example: state "1" always opens ResumeActivity.
     */
    private void jumpResume(){
        String phone = AppCacheHelper.getResumeState(activity, null);
        // The account id is narrowed to int because needResumeTip takes an int.
        int currentUserId = (int) UserInfoHelper.getUserId();
        if (CommonUtils2.hasText(phone)) {
            if (phone.equals("0") && AppCacheHelper.needResumeTip(activity, currentUserId)) {
                startActivity(new Intent(activity, TipResumeActivity.class));
            } else {
                startActivity(new Intent(activity, ResumeActivity.class));
            }
        } else {
            if (AppCacheHelper.needResumeTip(activity, currentUserId)) {
                startActivity(new Intent(activity, TipResumeActivity.class));
            } else {
                startActivity(new Intent(activity, ResumeActivity.class));
            }
        }
    }

    /**
     * Fills the speech card from the entry, or hides the whole card when it is null. The entry is
     * kept for the praise handlers.
     */
    @Override
    public void restSpeechView(RecruitNewestEntity entity) {
        if (entity != null) {
            speechEntity = entity;
            cl_speech.setVisibility(View.VISIBLE);
            // The avatar loads at the view's current size, with the same drawable as placeholder
            // and failure image. The listener callbacks are intentionally left empty.
            ImageLoadHelper.loadImage(AppContextHolder.getContext(), sd_speech_head,
                    Uri.parse(RecruitUtils.getPicUrl(entity.getHeadUrl())), sd_speech_head.getWidth(), sd_speech_head.getHeight()
                    , AppContextHolder.getContext().getResources().getDrawable(R.drawable.recruit_v3_0_ic_no_login1),
                    AppContextHolder.getContext().getResources().getDrawable(R.drawable.recruit_v3_0_ic_no_login1), true, 35, 0, 0
                    , ScalingUtils.ScaleType.CENTER_CROP, new ControllerListener() {
                        @Override
                        public void onSubmit(String id, Object callerContext) {

                        }

                        @Override
                        public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {

                        }

                        @Override
                        public void onIntermediateImageSet(String id, Object imageInfo) {

                        }

                        @Override
                        public void onIntermediateImageFailed(String id, Throwable throwable) {

                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {

                        }

                        @Override
                        public void onRelease(String id) {

                        }
                    });
            tv_speech_name.setText(entity.getName());
            presenter.spannableString(tv_speech_title, entity.getCompanyName());
            // Surrounding whitespace is trimmed from the speech text; the creation time is shown
            // as yyyy.MM.dd.
            tv_speech_content.setText(entity.getWords().trim());
            tv_speech_time.setText("发布时间：" + DateUtils.formatDate(entity.getCreateTime(),"yyyy.MM.dd"));
            if (entity.getJobWordsPraiseId() > 0) {
                //有此id表示赞过
                iv_speech_good_img.setImageResource(R.drawable.recruit_v3_0_hs_good_se);
            } else {
                //没有赞过
                iv_speech_good_img.setImageResource(R.drawable.recruit_v3_0_hs_good_no);
            }
            if (entity.getPraiseTotal() > 9999) {
                tv_speech_num.setText("9999+");
            } else {
                tv_speech_num.setText(entity.getPraiseTotal() + "");
            }
            // Type 1 shows the badge image. Other types use INVISIBLE instead of GONE, so the
            // badge keeps its space and the layout does not shift.
            if (speechEntity.getType() == 1) {
                iv_speech_better.setVisibility(View.VISIBLE);
            } else {
                iv_speech_better.setVisibility(View.INVISIBLE);
            }
        } else {
            cl_speech.setVisibility(View.GONE);
        }
    }

    /**
     * A positive value is the new praise id from the server. It stores that id so the next click
     * un-praises, adds one to the count and plays the animation. Zero or negative values change
     * nothing.
     */
    @Override
    public void restSpeechGoodView(int entity) {
        if (entity > 0) {
            //表示赞操作
            iv_speech_good_img.setImageResource(R.drawable.recruit_v3_0_hs_good_se);
            speechEntity.setPraiseTotal(speechEntity.getPraiseTotal() + 1);
            speechEntity.setJobWordsPraiseId(entity);
            // Same display cap as in onClick; for example 9999 + 1 shows "9999+".
            if (speechEntity.getPraiseTotal() > 9999) {
                tv_speech_num.setText("9999+");
            } else {
                tv_speech_num.setText(speechEntity.getPraiseTotal() + "");
            }
            //动画---方式1,放大与缩小一套。
            presenter.startZoomInAnimation(iv_speech_good_img);
            presenter.startZoomOutAnimation(iv_speech_good_img);
        }
    }
}
