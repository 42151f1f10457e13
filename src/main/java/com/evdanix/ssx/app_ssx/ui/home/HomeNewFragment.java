/*
 * Home tab fragment that hosts a native content child fragment and, for app type 8, a second home
 * fragment from a build module, toggling between them inside fl_main_container by selected
 * subject. Bus events drive the flow: a SkuSelectEvent stores the sku, rebuilds subjectList and
 * picks the saved subject, which switchSubject then shows; a SubjectChooseEvent re-enters
 * switchSubject with a chosen position. Pull-to-refresh posts a RefreshEvent and waits for a
 * StopRefreshEvent or a new sku to finish. The float button's visibility comes from chaining
 * loadAdvertisement, queryActivityStatus and updateFloatButton, and the fetched advertising is
 * kept for the click handler. initView must run first, since it registers with EventBus, creates
 * the child fragment and wires the listeners.
 */
package com.evdanix.ssx.app_ssx.ui.home;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.android.duia.courses.factory.CourseNoticeUtil;
import com.evdanix.config.ClassRouter;
import com.evdanix.clockin.helper.ClockInHelper;
import com.evdanix.clockin.helper.ClockInHelperImpl;
import com.evdanix.onlineconfig.core.OnlineConfigManager;
import com.evdanix.puwmanager.type.PageType;
import com.evdanix.puwmanager.PuwManagerHelper;
import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.app_ssx.SsxJumpHelper;
import com.evdanix.ssx.app_ssx.ui.SwitchSubjectActivity;
import com.evdanix.ssx.app_ssx.ui.dialog.FocusOnWxDialog;
import com.evdanix.ssx.app_ssx.ui.dialog.JumpWxLPDialog;
import com.evdanix.ssx.app_ssx.ui.dialog.NewRegisterBenefitsDialog;
import com.evdanix.ssx.app_ssx.viewmodel.SSXHomeVM;
import com.evdanix.ssx.lib_common.ssx.event.OpenDrawerEvent;
import com.evdanix.ssx.lib_common.ssx.event.SkuSelectEvent;
import com.evdanix.ssx.lib_common.ssx.event.StopRefreshEvent;
import com.evdanix.ssx.lib_common.ssx.event.SubjectChooseEvent;
import com.evdanix.ssx.lib_common.ssx.event.SubjectSwitchEvent;
import com.evdanix.ssx.lib_common.ssx.event.RefreshEvent;
import com.evdanix.ssx.lib_common.ssx.event.LoginStatusEvent;
import com.evdanix.ssx.lib_common.ssx.bean.AdvertisingVo;
import com.evdanix.ssx.lib_common.ssx.bean.SubjectVo;
import com.evdanix.ssx.lib_common.ssx.SsxFeedbackLauncher;
import com.evdanix.ssx.lib_common.ssx.AppInfo;
import com.evdanix.ssx.lib_common.ssx.ConsultConstants;
import com.evdanix.ssx.lib_common.ui.base.TabBaseFragment;
import com.evdanix.ssx.lib_common.ui.widget.CircleImageView;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.evdanix.ssx.lib_common.utils.NetworkUtils;
import com.evdanix.ssx.lib_common.utils.UrlUtils;
import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.ImageLoader;
import com.evdanix.ssx.lib_common.rx.ResultConsumer;
import com.evdanix.ssx.lib_common.utils.TextStyleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;

import duia.duiaapp.login.core.helper.LoginHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pay.freelogin.WapJumpUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.jakewharton.rxbinding2.view.RxView;

public class HomeNewFragment extends TabBaseFragment implements View.OnClickListener, PopupWindow.OnDismissListener, SimpleImmersionOwner, OnRefreshListener {
    /**
     * Native home child fragment, tagged homeContentNative; it is found or created in initView and
     * treated as non-null afterwards by onResume and switchSubject.
     */
    private HomeContentFragment contentFragment;
    /**
     * Created lazily by switchSubject the first time the special subject is chosen under app type
     * 8; while it is null, switchSubject takes the add branch instead of the show branch.
     */
    private Fragment pthFragment;
    private TextView currentSubjectText;
    private ViewStub loginHintStub;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader classicsHeader;
    private ConstraintLayout loadingLayout;
    private CircleImageView wxJumpImage;
    /**
     * First advertisement from the latest successful loadAdvertisement; null until a load
     * succeeds, and read by updateFloatButton and the float button's click.
     */
    private AdvertisingVo advertising;
    private ImageView skuSwitcherIcon;
    private ImageView consultIcon;
    private ImageView clockInIcon;
    private FrameLayout mainContainer;
    private ImageView loadingGifView;
    private ImageView moreSkuIcon;
    private ImageView wechatIcon;
    private SSXHomeVM homeViewModel;
    /**
     * Subjects of the current sku; cleared and refilled on each SkuSelectEvent, indexed by
     * switchSubject and handed to SwitchSubjectActivity.
     */
    private List<SubjectVo> subjectList = new ArrayList<>();
    private ClockInHelper clockInHelper = new ClockInHelperImpl();

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        currentSubjectText = parentView.findViewById(R.id.ssx_home_tv_current_subject);
        refreshLayout = parentView.findViewById(R.id.ssx_home_refresh);
        refreshLayout.setOnRefreshListener(this);
        loadingLayout = (ConstraintLayout) parentView.findViewById(R.id.cl_ssx_loading);
        wxJumpImage = (CircleImageView) parentView.findViewById(R.id.ssx_civ_home_jump_wxp_dialog);
        skuSwitcherIcon = (ImageView) parentView.findViewById(R.id.ssx_home_ic_nav_sku_switcher);
        consultIcon = parentView.findViewById(R.id.ssx_home_iv_nav_xn);
        clockInIcon = parentView.findViewById(R.id.ssx_home_iv_nav_clockin);
        mainContainer = parentView.findViewById(R.id.fl_main_container);
        loadingGifView = parentView.findViewById(R.id.iv_gif_ssx_home_loading);
        classicsHeader = parentView.findViewById(R.id.ssx_home_header);
        loginHintStub = parentView.findViewById(R.id.ssx_vs_login_hint);

        classicsHeader.setTextSizeTitle(10.0F);
        classicsHeader.setTextSizeTime(10.0F);
        classicsHeader.setAccentColor(getResources().getColor(R.color.ssx_gray));
        moreSkuIcon = parentView.findViewById(R.id.ssx_home_iv_nav_more_sku);
        wechatIcon = parentView.findViewById(R.id.ssx_home_iv_nav_wechat);

        Glide.with(parentView).asGif().load(R.drawable.ssx_home_loading).into(loadingGifView);
        skuSwitcherIcon.setOnClickListener(this);
        AppInfo.setClickListener(consultIcon, this);
        AppInfo.setClickListener(clockInIcon, this);
        wxJumpImage.setOnClickListener(this);
        // Taps on the more-sku icon and on the subject label share one stream, so throttleFirst
        // admits only the first tap in any one-second window across both; taps at 0.2s and 0.7s
        // open SwitchSubjectActivity once.
        RxView.clicks(moreSkuIcon)
                .mergeWith(RxView.clicks(currentSubjectText))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> openSubjectSwitch(o));
        wechatIcon.setOnClickListener(this);
        // Pairs with the unregister in onDestroy; the @Subscribe handlers use the views looked up
        // above, so registration comes after them.
        EventBus.getDefault().register(this);
        //检查contentFragment是否存在
        if (findContentFragment() != null) {
            contentFragment = findContentFragment();//已经存在contentFragment
            // Show then hide in one transaction leaves the reused fragment hidden until
            // switchSubject reveals it; allowing state loss lets the commit go through even after
            // state was saved.
            getChildFragmentManager().beginTransaction()
                    .show(contentFragment)
                    .hide(contentFragment)
                    .commitAllowingStateLoss();
        } else {//contentFragment不存在，创建并初始化
            contentFragment = new HomeContentFragment();
            // commitNow makes the add synchronous, so the fragment is attached before any bus
            // event can make switchSubject show it.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_main_container, contentFragment, "homeContentNative")
                    .hide(contentFragment)
                    .commitNow();
        }
        // The feedback action logs an analytics event, then opens feedback only when the network
        // is connected, otherwise it shows a network toast.
        clockInHelper.setFeedbackListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(getActivity(), "ucyijian");
                        //检查网络
                        if (NetworkUtils.isConnected(getContext())) {
                            SsxFeedbackLauncher.getInstance().launch(getActivity(), false);
                        } else {
                            Toast.makeText(getContext(), R.string.ssx_res_net, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        clockInHelper.setShareListener(APPHead -> AppInfoUtils.sendFeedback(getContext(), "", "", APPHead));
        clockInHelper.setTabListener(
                new ClockInHelper.OnTabListener() {
                    @Override
                    public void onTabClick(int position) {
                        // Tab 0 opens the book shop passing 1 and tab 1 passing 3, with the sku id
                        // turned into a string; other positions do nothing, and a null context
                        // skips the jump.
                        switch (position) {
                            case 0:
                                if (getContext() != null) {
                                    WapJumpUtils.jumpToBookShop(getContext(), AppInfoUtils.getSkuId(getActivity()) + "", 1, "home_page");
                                }
                                break;
                            case 1:
                                if (getContext() != null) {
                                    WapJumpUtils.jumpToBookShop(getContext(), AppInfoUtils.getSkuId(getActivity()) + "", 3, "home_page");
                                }
                                break;
                        }
                    }
                }
        );
        // Making a ViewStub visible inflates its layout, so the hint view below can only be found
        // after this line when logged out.
        loginHintStub.setVisibility(LoginHelper.getInstance().isLogin() ? View.GONE : View.VISIBLE);
        if (!LoginHelper.getInstance().isLogin()) {
            View loginHintView = parentView.findViewById(R.id.ssx_cl_login_hint);
            loginHintView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppInfo.openRegister(getContext(), (int) ClassRouter.getClassId(getContext()), "home_page", "r_syzcwz_homeregister");
                }

            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssx_fragment_new_homepage;
    }

    /**
     * The object from the merged click stream is unused; the subject list is passed as it stands
     * at tap time.
     */
    private void openSubjectSwitch(Object o) throws Exception {
        SwitchSubjectActivity.start(getContext(), subjectList);
        if (getActivity() != null) {
            // Slides the new activity in from the top; the null check covers a fragment already
            // detached from its activity.
            getActivity().overridePendingTransition(R.anim.ani_activity_top_in, 0);
        }

    }


    private HomeContentFragment findContentFragment() {
        return (HomeContentFragment) getChildFragmentManager().findFragmentByTag("homeContentNative");
    }

    /**
     * fragment隐藏的时候，刷新界面可见性
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //在布局中已经添加并处显示，需要处理该fragment可见
        if (contentFragment != null) {
            contentFragment.onHiddenChanged(hidden);
        }
        // Course notices are checked only when the tab becomes visible while logged in.
        if (!hidden && AppInfo.isLoggedIn()) {
            CourseNoticeUtil.Companion.checkAndFetch(requireActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //处理弹框
    @Override
    public void onResume() {
        super.onResume();
        PuwManagerHelper.getInstance().resume();
        // contentFragment is assigned in initView and dereferenced here without a null check; the
        // child is told about each resume of this parent.
        contentFragment.onParentResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        PuwManagerHelper.getInstance().pause();
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        homeViewModel = ViewModelProviders.of(this).get(SSXHomeVM.class);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSkuSelect(SkuSelectEvent event) {
        //检查网络
        NetworkUtils.checkNetwork(getContext());
        // Ends any pull-to-refresh and hides the overlay, because the new sku replaces whatever
        // was loading.
        refreshLayout.finishRefresh();
        loadingLayout.setVisibility(View.GONE);
        //清空subjectList,以免切、sku重复添加数据
        subjectList.clear();
        // Sku, sku name and group id are persisted through ClassRouter before the advertisement
        // for the same sku is loaded.
        ClassRouter.saveSku(getContext(), event.getSkuInfo().getSku());
        ClassRouter.saveSkuName(getContext(), event.getSkuInfo().getSkuName());
        ClassRouter.saveGroupId(getContext(), event.getSkuInfo().getGroupId());
        // After a sku change only logged-in users load an advertisement; logged-out users get the
        // float button hidden.
        if (LoginHelper.getInstance().isLogin()) {
            loadAdvertisement(event.getSkuInfo().getSku());
        } else {
            wxJumpImage.setVisibility(View.GONE);
        }
        subjectList.addAll(event.getSkuInfo().getSubjectRelation());
        // Defaults to 0 when no subject id matches the saved subject code; with several matches
        // the last one wins. With ids [A, B, C] and saved code B the index is 1, and saved code D
        // gives 0. An empty relation list makes the get(selectedIndex) below throw.
        int selectedIndex = 0;
        for (int i = 0; i < subjectList.size(); i++) {
            //遍历科目相关
            if (subjectList.get(i).getSubjectId().equals(AppInfoUtils.getSubjectCode(getContext()))) {
                selectedIndex = i;
            }
        }
        //设置当前的科目里
        currentSubjectText.setText(subjectList.get(selectedIndex).getSubjectTypeName());
        switchSubject(selectedIndex, subjectList.get(selectedIndex).getSubjectTypeName());
        if (AppInfo.isLoggedIn()) {
            CourseNoticeUtil.Companion.checkAndFetch(requireActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopRefresh(StopRefreshEvent event) {
        // Closes the pull-to-refresh started in onRefresh.
        refreshLayout.finishRefresh();
    }

    /**
     * 在实现类中监听登录状态的变化
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogStatusChange(LoginStatusEvent event) {
        // Status 1 is handled as logged in and hides the register hint; any other status makes the
        // stub visible, which inflates it on first use so the hint view can be found and wired.
        if (event.getStatus() == 1) {
            loginHintStub.setVisibility(View.GONE);
        } else {
            loginHintStub.setVisibility(View.VISIBLE);
            getView().findViewById(R.id.ssx_cl_login_hint).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppInfo.openRegister(getContext(), (int) ClassRouter.getClassId(getContext()), "home_page", "r_syzcwz_homeregister");
                }
            });
        }
        // Unlike onSkuSelect, this reload runs for every status; queryActivityStatus then treats
        // logged-out users as allowed to see the button.
        loadAdvertisement(AppInfoUtils.getSkuId(getContext()));
        // App type 8 carries an extra module whose state is refreshed on each login change.
        if (BuildManager.getInstance().getAppType() == 8) {
            Log.d("PthLoginChanged", "onLogStatusChange");
            BuildManager.getInstance().getPthModule().refreshState();
        }
        if (AppInfo.isLoggedIn()) {
            CourseNoticeUtil.Companion.checkAndFetch(requireActivity());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChoseSubject(SubjectChooseEvent event) {
        switchSubject(event.getPosition(), event.getTitle());
    }

    private void loadAdvertisement(int sku) {
        // Requests advertisements for the app type and sku with a fixed argument of 20 and keeps
        // only the first; an empty list makes get(0) throw inside map, so the stream errors
        // instead of emitting.
        homeViewModel.getAdvertisement(BuildManager.getInstance().getAppType(), sku, 20)
                .map(new Function<List<AdvertisingVo>, AdvertisingVo>() {
                    @Override
                    public AdvertisingVo apply(List<AdvertisingVo> advertisingVos) throws Exception {
                        return advertisingVos.get(0);
                    }
                })
                .subscribe(new ResultConsumer<AdvertisingVo>(new Consumer<AdvertisingVo>() {//普通数据成功消费
                    @Override
                    public void accept(AdvertisingVo advertisingVo) throws Exception {
                        advertising = advertisingVo;
                        String parseUrlForAdv = advertisingVo.getTypeContent();
                        // activityId comes from the query of the advertisement's link; a missing
                        // or non-numeric value makes Integer.valueOf throw, which is printed and
                        // leaves the float button as it was.
                        try {
                            String activityId = Uri.parse(parseUrlForAdv).getQueryParameter("activityId");
                            queryActivityStatus(Integer.valueOf(activityId));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }, new Consumer<Throwable>() {//直接数据失败消费
                    @Override
                    public void accept(Throwable t) throws Exception {
                        // Failure callback hides the float button.
                        wxJumpImage.setVisibility(View.GONE);
                    }
                }));
    }

    private void queryActivityStatus(int id) {
        // Only logged-in users get the status query; a failed query and a logged-out user both
        // count as showable, so the button then depends only on having an advertisement.
        if (AppInfo.isLoggedIn()) {
            homeViewModel.getActivityStatus(id)
                    .subscribe(new ResultConsumer<Boolean>(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            updateFloatButton(aBoolean);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable t) throws Exception {
                            //查询活动返回后，出错
                            updateFloatButton(true);
                        }
                    }));
        } else {
            //未登陆的时候，查询活动状态为true。
            updateFloatButton(true);
        }
    }

    private void updateFloatButton(boolean canShow) {
        // Shown only when an advertisement exists and the status allows it, so advertising is
        // non-null whenever the visible button is clicked.
        if (advertising != null && canShow) {
            wxJumpImage.setVisibility(View.VISIBLE);
            // Requests the advertisement image with disk caching and memory caching skipped, apart
            // from the image placed into the button below.
            ImageLoader.with(getContext())
                    .load(UrlUtils.getImageUrl(advertising.getImage()))
                    .diskCache()
                    .skipMemory()
                    .show();
            // The online config value HOME_FLOAT_PICTURE overrides the button image; when it is
            // empty or missing the bundled drawable is used, and that drawable is also the
            // placeholder while the remote image loads.
            String floatImageUrl = OnlineConfigManager.getInstance().getConfig(getContext(), "HOME_FLOAT_PICTURE");
            if (!TextUtils.isEmpty(floatImageUrl)) {
                ImageLoader.with(getContext())
                        .load(floatImageUrl)
                        .placeholder(R.drawable.ssx_btn_home_sus_live)//加载中的占位图
                        .diskCache()
                        .skipMemory()
                        .into(wxJumpImage);
            } else {
                wxJumpImage.setImageResource(R.drawable.ssx_btn_home_sus_live);

            }
        } else {
            wxJumpImage.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Overlay shown while content reloads; the refresh header itself is closed by
        // onStopRefresh or onSkuSelect.
        loadingLayout.setVisibility(View.VISIBLE);
        if (AppInfo.isLoggedIn()) {
            CourseNoticeUtil.Companion.checkAndFetch(requireActivity());
        }
        // The reload itself is left to subscribers of RefreshEvent.
        EventBus.getDefault().post(new RefreshEvent());
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Float button: logged-out users get a registration dialog through the popup manager, and
        // logged-in users get a dialog built from the stored advertisement.
        if (vId == R.id.ssx_civ_home_jump_wxp_dialog) {
            if (!AppInfo.isLoggedIn()) {
                PuwManagerHelper.getInstance().showDialog(this.getFragmentManager(), new NewRegisterBenefitsDialog(), NewRegisterBenefitsDialog.class.getSimpleName()
                        , 1000, PageType.HOME_FRAGMENT);
            } else {
                JumpWxLPDialog jumpWxLPDialog = new JumpWxLPDialog();
                jumpWxLPDialog.setData(null, advertising.getImage(), advertising.getTypeContent(), advertising.getId());
                jumpWxLPDialog.show(getFragmentManager(), "wx_dialog");
            }
        } else if (vId == R.id.ssx_home_ic_nav_sku_switcher) {
            // The sku switcher opens a drawer handled elsewhere, reached through the bus.
            EventBus.getDefault().post(new OpenDrawerEvent());
        } else if (vId == R.id.ssx_home_iv_nav_xn) {
            MobclickAgent.onEvent(getContext(), "syzixun");
            SsxJumpHelper.openConsult(getContext(), "home_page", "c_rt_consult", ConsultConstants.CONSULT_SOURCE, "c_rt_consult");
        } else if (vId == R.id.ssx_home_iv_nav_clockin) {
            if (AppInfo.isLoggedIn()) {
                //开始跳转
                clockInHelper.startClockIn(getContext());
            } else {
                //未登录状态，导航到登陆界面
                AppInfo.openRegister(getContext(), (int) ClassRouter.getClassId(getContext()), "home_page", "r_syzcwz_homeregister");
            }
        } else if (vId == R.id.ssx_home_iv_nav_wechat) {
            // Shown through the popup manager with the same 1000 argument and page type as the
            // registration dialog.
            PuwManagerHelper.getInstance().showDialog(getFragmentManager(), new FocusOnWxDialog(), FocusOnWxDialog.class.getSimpleName()
                    , 1000, PageType.HOME_FRAGMENT);
        }
    }

    /**
     * Saves the chosen subject name and id, then swaps the visible child in fl_main_container;
     * commitNow keeps each swap synchronous, so the overlay shown at the start is hidden at the
     * end of the same call. selectedIndex must be a valid index into subjectList.
     */
    private void switchSubject(int selectedIndex, String title) {
        //点击切换科目，显示加载动画
        loadingLayout.setVisibility(View.VISIBLE);
        AppInfoUtils.saveSubjectName(getContext(), title);
        AppInfoUtils.saveSubjectId(getContext(), subjectList.get(selectedIndex).getSubjectId());

        // Only app type 8 with a title equal to this exact literal uses the module fragment; any
        // other title or app type shows the native content.
        if (BuildManager.getInstance().getAppType() == 8 && title.equals("普通话")) {
            BuildManager.getInstance().getPthModule().prepare();
            // The module fragment is built once, from the subject info just saved, and is reused
            // on later switches.
            if (pthFragment != null) {
                getChildFragmentManager()
                        .beginTransaction()
                        .hide(contentFragment)
                        .show(pthFragment)
                        .commitNow();
            } else {
                pthFragment = BuildManager.getInstance().getPthModule().createHomeFragment(AppInfoUtils.getSubjectInfo(getContext()));
                getChildFragmentManager()
                        .beginTransaction()
                        .add(R.id.fl_main_container, pthFragment, "pthHomeFragment")
                        .hide(contentFragment)
                        .show(pthFragment)
                        .commitNow();
            }
            // The module refresh calls come after the commit, so the fragment is already attached
            // when they run.
            BuildManager.getInstance().getPthModule().refreshState();
            BuildManager.getInstance().getPthModule().refreshContent();
            BuildManager.getInstance().getPthModule().init(getContext());
        } else {
            // Under app type 8 the module fragment, if it exists, is hidden so only native content
            // shows; other app types never create it.
            if (BuildManager.getInstance().getAppType() == 8) {
                if (pthFragment != null) {
                    getChildFragmentManager()
                            .beginTransaction()
                            .hide(pthFragment)
                            .show(contentFragment)
                            .commitNow();
                } else {
                    getChildFragmentManager()
                            .beginTransaction()
                            .show(contentFragment)
                            .commitNow();
                }
            } else {
                getChildFragmentManager()
                        .beginTransaction()
                        .show(contentFragment)
                        .commitNow();
            }
            // Only the native branch posts SubjectSwitchEvent, carrying the tiku subject id and
            // the subject id of the chosen entry.
            EventBus.getDefault().post(new SubjectSwitchEvent(subjectList.get(selectedIndex).getTikuSubjectId(),
                    subjectList.get(selectedIndex).getSubjectId()));
        }
        loadingLayout.setVisibility(View.GONE);
        // The label is set in both branches, which covers SubjectChooseEvent, since its handler
        // does not set the label itself.
        currentSubjectText.setText(subjectList.get(selectedIndex).getSubjectTypeName());
        TextStyleUtils.applyTextStyle(currentSubjectText, 18, 26);

    }

    @Override
    public void onTabSelected(int position) {
        // Status bar styling is reapplied whenever this tab is selected.
        initImmersionBar();
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.ssx_home_bg).statusBarDarkFont(true).init();
    }
}
