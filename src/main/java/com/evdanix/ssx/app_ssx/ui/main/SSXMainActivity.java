/*
 * Hosts the home screen: a tab bar whose tabs are managed by a MainPresenter, a left drawer that
 * lists SKUs, and a floating course-notice label. initView wires the views, binds the presenter
 * and registers for EventBus. It then either requests permissions or goes straight to
 * initAfterPermissions, which starts payment, recruit and third-party setup. Events about SKU
 * switches, login state, bookings and course notices arrive through the @Subscribe methods, which
 * update the presenter, the view models and the notice label. Coupon dialogs are shown once per
 * cached coupon, either from onResume, from a login event or from PayHelper's coupon listener
 * during a payment.
 */
package com.evdanix.ssx.app_ssx.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.duia.courses.factory.CourseNoticeUtil;
import com.android.duia.courses.factory.CourseSpUtil;
import com.android.duia.courses.model.BroadCastEvent;
import com.evdanix.ai_class.entity.CourseExtraInfoBean;
import com.evdanix.ai_class.frame.ClassListBean;
import com.evdanix.ai_class.hepler.ClassCourseJumper;
import com.evdanix.ai_class.ui.aiclass.model.AiClassModel;
import com.evdanix.library.util.SharePreUtils;
import com.evdanix.onlineconfig.core.OnlineConfigManager;
import com.evdanix.puwmanager.PuwManagerHelper;
import com.evdanix.puwmanager.newuserwelfare.bean.OnClickNewUserWelfareEvent;
import com.evdanix.router.ClassRouter;
import com.evdanix.router.RouterConfig;
import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.app_ssx.SsxJumpHelper;
import com.evdanix.ssx.app_ssx.adapters.NavigatorSkuAdapter;
import com.evdanix.ssx.app_ssx.chat.RecruitHelper2;
import com.evdanix.ssx.app_ssx.chat.RobotChatManager;
import com.evdanix.ssx.app_ssx.launch.ClassLauncher;
import com.evdanix.ssx.app_ssx.ui.SSXFollowWXActivity;
import com.evdanix.ssx.app_ssx.ui.dialog.FreeCouponDialog;
import com.evdanix.ssx.app_ssx.ui.dialog.NoticePermissionDialog;
import com.evdanix.ssx.app_ssx.viewmodel.SSXHomeVM;
import com.evdanix.ssx.app_ssx.viewmodel.SSXUserInfoVM;
import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.rx.ConsumerObserver;
import com.evdanix.ssx.lib_common.ssx.AppInfo;
import com.evdanix.ssx.lib_common.ssx.SsxConstants;
import com.evdanix.ssx.lib_common.ssx.bean.BigMainBean;
import com.evdanix.ssx.lib_common.ssx.bean.MaxBookCouponBean;
import com.evdanix.ssx.lib_common.ssx.bean.PubicClassBean;
import com.evdanix.ssx.lib_common.ssx.event.BookPaySuccessEvent;
import com.evdanix.ssx.lib_common.ssx.event.ClassBookEvent;
import com.evdanix.ssx.lib_common.ssx.event.CouponShownEvent;
import com.evdanix.ssx.lib_common.ssx.event.CourseNoticeEvent;
import com.evdanix.ssx.lib_common.ssx.event.HomeTabEvent;
import com.evdanix.ssx.lib_common.ssx.event.LoginStateEvent;
import com.evdanix.ssx.lib_common.ssx.event.OpenDrawerEvent;
import com.evdanix.ssx.lib_common.ssx.event.RedPointEvent;
import com.evdanix.ssx.lib_common.ssx.event.SsxRefreshEvent;
import com.evdanix.ssx.lib_common.ssx.event.SkuOfflineEvent;
import com.evdanix.ssx.lib_common.ssx.event.SwitchSkuEvent;
import com.evdanix.ssx.lib_common.ui.base.BaseActivity;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.evdanix.ssx.lib_common.utils.BigMainInfoManager;
import com.evdanix.ssx.lib_common.utils.DateUtils;
import com.evdanix.ssx.lib_common.utils.DensityUtils;
import com.evdanix.ssx.lib_common.utils.NotificationUtils;
import com.evdanix.ssx.lib_common.utils.PayHelper;
import com.evdanix.ssx.lib_common.utils.ToastUtils;
import com.evdanix.tool_core.helper.ToastHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.xntongji.XnTongjiUtils;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import duia.duiaapp.login.core.helper.LoginUserHelper;
import duia.duiaapp.login.core.state.LoginFlags;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pay.webview.PayWebViewCallback;

/**
 * ================================================
 * 主activity
 *
 */
public class SSXMainActivity extends BaseActivity implements View.OnClickListener,
        DrawerLayout.DrawerListener, NavigatorSkuAdapter.OnSkuClickListener, MainContract.View, TabLayout.OnTabSelectedListener {
    /**
     * Static, so the register tracking in initView fires at most once per process, even when the
     * activity is recreated with entryType 1.
     */
    private static boolean hasShownRegisterTip = false;
    MainContract.Presenter tabPresenter;
    SSXUserInfoVM userInfoVM;
    SSXHomeVM homeVM;
    DrawerLayout drawerLayout;
    RecyclerView skuRecyclerView;
    NavigatorSkuAdapter skuAdapter;
    public TabLayout tabLayout;
    TextView likeTextView;
    TextView wxTextView;
    TextView noticeTextView;
    RelativeLayout tabContentLayout;
    /**
     * Starts at 0, so the first back press always shows the toast, because the elapsed time is far
     * above 2000.
     */
    long lastBackPressTime;
    /**
     * Read after ARouter inject in initView; a value of 1 triggers the one-time register tracking.
     */
    public int entryType;
    /**
     * Read after ARouter inject in initView and onNewIntent; 1 and 2 pick the initial tab, and any
     * other value leaves tab 0 selected.
     */
    public int targetTab;
    /**
     * Set together with classListBean by onSSXCourseNotice and read by openCourseNotice, which
     * prefers this live class when both are set.
     */
    private PubicClassBean publicClass;
    private ClassListBean classListBean;

    /**
     * Used for both the storage/phone-state request and the calendar request;
     * handlePermissionResult acts only on this code.
     */
    private final int permissionRequestCode = 1114384;

    @Override
    protected int getLayoutId() {
        return R.layout.ssx_main_activity;
    }

    @Override
    public void initView() {
        // Presumably the delay PuwManagerHelper waits before showing queued popups; set before any
        // dialog can be queued below.
        PuwManagerHelper.getInstance().setShowDelay(3000L);
        ARouter.getInstance().inject(this);
        NavigationView navigationView = findViewById(R.id.nv_home_switch_sku);
        wxTextView = navigationView.findViewById(R.id.tv_slindingmenu_wx);
        skuRecyclerView = navigationView.findViewById(R.id.rv_ssx_home_navi);
        skuRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        likeTextView = navigationView.findViewById(R.id.tv_slindingmenu_zan);
        setStatusBarColor(R.color.transparent);
        tabLayout = findViewById(R.id.tl_ssx_tabs);
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.setTabRippleColorResource(R.color.white);
        drawerLayout = findViewById(R.id.dl_home_main);
        drawerLayout.addDrawerListener(this);
        tabContentLayout = findViewById(R.id.rl_main_tab_content);
        skuAdapter = new NavigatorSkuAdapter(this, null);
        skuAdapter.setOnSkuClickListener(this);
        skuRecyclerView.setAdapter(skuAdapter);
        likeTextView.setOnClickListener(this);
        wxTextView.setOnClickListener(this);
        noticeTextView = (TextView) findViewById(R.id.ssx_tv_notice_content);
        RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) noticeTextView.getLayoutParams());
        // An AT_MOST spec with the largest size a MeasureSpec can hold lets the label measure at
        // its natural text width before any layout pass.
        int width = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int height = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        noticeTextView.measure(width, height);
        // Puts the label's centre at 3/8 of the screen width, integer-divided, minus 2px; e.g.
        // width 1080 and label 200 gives 1080/8*3 - 100 - 2 = 303. The bottom margin lifts it 42dp
        // above the navigation bar.
        params.setMargins(DensityUtils.screenWidth / 8 * 3 - noticeTextView.getMeasuredWidth() / 2 - 2, 0, 0, DensityUtils.dp2px(42) + getNavigationBarHeight(this));
        noticeTextView.setLayoutParams(params);
        noticeTextView.setOnClickListener(this);
        tabPresenter = new MainPresenter();
        // The presenter must be bound before setupTabs, because setupTabs builds the tabs that
        // getTabAt(0) selects next.
        tabPresenter.bindView(this, this);
        tabPresenter.setupTabs(tabLayout);
        tabLayout.getTabAt(0).select();
        // Registration comes after all views exist, because sticky or early events touch tabLayout
        // and noticeTextView.
        EventBus.getDefault().register(this);

        Log.d("ENTRY_TYPE_LOGIN", "" + entryType);

        // entryType is cleared here so this instance does not track again; the static flag also
        // blocks later instances.
        if (1 == entryType && !hasShownRegisterTip) {
            entryType = 0;
            hasShownRegisterTip = true;
            AppInfo.trackRegister(this, AppInfoUtils.getSkuCode(this), "other", "r_ydyzc_otherregister");
        }


        //@ app每次打开SSXMainActivity统计
        AppInfoUtils.setOpenCount(this, 0);

        userInfoVM = ViewModelProviders.of(this).get(SSXUserInfoVM.class);
        homeVM = ViewModelProviders.of(this).get(SSXHomeVM.class);
        // PayHelper calls back into this activity when a payment page wants a coupon offer, so
        // coupon display shares showFreeCouponIfNeeded with login and resume.
        PayHelper.getInstance().setCouponListener(new PayHelper.OnCouponListener() {
            @Override
            public void onShowCoupon(Context mContext, PayWebViewCallback payCallback) {
                showFreeCouponIfNeeded(mContext, payCallback);
            }
        });
        // Tab 1 hands off to the presenter rather than selecting a tab directly.
        if (targetTab == 1) {
            tabPresenter.onCourseTabSelected();
        } else if (targetTab == 2) {
            // Tab 1 is selected before tab 2, so the presenter's onTabSelected and onTabUnselected
            // run for tab 1 before tab 2 becomes current.
            tabLayout.getTabAt(1).select();
            tabLayout.getTabAt(2).select();
        }
        // Runtime permissions exist only from API 23. Below that, and once a request was already
        // made, setup continues without asking.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!AppInfo.isPermissionRequested(getApplicationContext())) {
                requestStoragePermission();
            } else {
                initAfterPermissions();
            }
        } else {
            initAfterPermissions();
        }
    }

    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            SSXMainPermissionHelper.requestPermissions(this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE},
                    permissionRequestCode);
        }
    }


    /**
     * Entered with the result of requestStoragePermission; the result is routed here by
     * SSXMainPermissionHelper from onRequestPermissionsResult.
     */
    void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            //@ 不管用户选不选中同意，都让他过
            AppInfo.setPermissionRequestTime(getApplicationContext(), System.currentTimeMillis());
            initAfterPermissions();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unreanRedPoint(RedPointEvent mk) {
        tabPresenter.onTabDotEvent(mk);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because ARouter inject reads extras from getIntent and would
        // otherwise refill targetTab from the old intent.
        setIntent(intent);
        ARouter.getInstance().inject(this);
        // tabLayout is null-checked because this can run before initView has built the tabs.
        if (targetTab == 1 && tabLayout != null) {
            tabLayout.getTabAt(1).select();
        } else if (targetTab == 2 && tabLayout != null) {
            tabLayout.getTabAt(2).select();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PuwManagerHelper.getInstance().resume();
        //@ 如果登录状态下要显示年卡优惠券，有一个标志位统一管理
        if (AppInfo.isLogin()) {
            if (LoginFlags.showCouponAfterLogin) {
                showFreeCouponIfNeeded(SSXMainActivity.this,null);
            }
        }
        tabPresenter.clearLoginCallback();
        // Clears the pending-refresh flag of the shared BigMainInfoManager each time the home
        // screen is resumed.
        BigMainInfoManager.getInstance().pendingRefresh = false;
        // Course status is loaded once per user id; the stored flag prevents reloading on every
        // resume.
        if (AppInfo.isLogin() && !AppInfoUtils.isCourseStatusLoaded(getApplicationContext(), AppInfo.getUserId())) {
            tabPresenter.loadCourseStatus();
        }
        // Resyncs the visible tab with the presenter's current tab, which may have changed while
        // paused.
        if (tabLayout.getSelectedTabPosition() != tabPresenter.getCurrentTab()) {
            tabLayout.getTabAt(tabPresenter.getCurrentTab()).select();
        }

        long inviteCode = AppInfoUtils.getInviteCode(this);
        // A stored invite code of 0 means none; any other value is bound to the current SKU on
        // each resume.
        if (inviteCode != 0) {
            ClassRouter.bindInviteCode(this,AppInfoUtils.getSkuCode(this),inviteCode);
        }


        //@ app每次打开SSXMainActivity统计
        AppInfoUtils.setOpenCount(this, AppInfoUtils.getOpenCount(this) + 1);

    }


    /**
     * Runs once per creation, either directly from initView or after the permission answer; it
     * must follow tabPresenter creation, because it calls initThirdParty.
     */
    private void initAfterPermissions() {
        PayHelper.getInstance().init(this, getApplication());
        PayHelper.getInstance().preload(getApplication());
        RecruitHelper2.getInstance().prefetchRecruitData();
        tabPresenter.initThirdParty();
        showNoticePermissionDialog(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        PuwManagerHelper.getInstance().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("onDestroy", "What's ur problem?");
        // EventBus is unregistered before the presenter and view model are torn down, so no late
        // event reaches a destroyed presenter.
        EventBus.getDefault().unregister(this);
        tabPresenter.onDestroy();
        homeVM.dispose();
        PuwManagerHelper.getInstance().release();
    }


    @Subscribe
    public void onRefresh(SsxRefreshEvent mosaicRefresh) {
        tabPresenter.refreshAll();
    }

    @Subscribe
    public void onSwitchTabEvent(HomeTabEvent homeTabEvent) {
        final TabLayout.Tab tab = tabLayout.getTabAt(homeTabEvent.getTabIndex());
        if (tab != null) {
            tab.view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tab.select();
                }
            }, 200);
        }
    }

    @Subscribe
    public void onSwitchSkuEvent(SwitchSkuEvent onSwitchSkuEvent) {

        // The notice label is hidden, since its stored noticeData, publicClass and classListBean
        // came from the SKU being left.
        noticeTextView.setVisibility(View.GONE);
        // 切班后在线配置要跟着被切班
        OnlineConfigManager.getInstance().refresh(this);
        //数据收集的变量要切班
        AppInfoUtils.setSku(getApplicationContext(), onSwitchSkuEvent.getSkuBean().getSku());
        AppInfoUtils.setSkuId(getApplicationContext(), onSwitchSkuEvent.getSkuBean().getId());
        ClassRouter.setSkuName(getApplicationContext(), onSwitchSkuEvent.getSkuBean().getSkuName());
        tabPresenter.switchSku(onSwitchSkuEvent.getSkuBean().getSku());
        tabPresenter.observeSubjects();

        // Subscribing only triggers the public-class request for the new SKU; both consumers are
        // empty, so results and errors are not handled here.
        homeVM.getPublicClasses(AppInfoUtils.getSkuCode(SSXMainActivity.this)).subscribe(new ConsumerObserver<List<PubicClassBean>>(new Consumer<List<PubicClassBean>>() {
            @Override
            public void accept(List<PubicClassBean> pubicClassBeans) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));

        RobotChatManager.getInstance().init(getApplication());


    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onNewUserWelfare(OnClickNewUserWelfareEvent event) {
        // Marks the new-user welfare dialog as shown before opening the consult page, so the flag
        // is set even if opening fails.
        SharePreUtils.putBoolean(this, "newUserWelfareDialogFragmenntShowed", true);
        SsxJumpHelper.openConsult(this.getApplicationContext(), "home_page", "c_t_welfare", SsxConstants.CONSULT_TYPE, "c_t_welfare");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSkuOffline(SkuOfflineEvent event) {
        // The format string takes the offline SKU name first and the suggested other SKU name
        // second.
        ToastUtils.show(getApplicationContext(),
                String.format(Locale.CHINA, getString(R.string.sku_offline_plz_learn_other), event.getSkuName(), event.getOtherSkuName()),
                1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookPaySuccess(BookPaySuccessEvent event) {
        tabPresenter.loadSubjectData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSSXCourseNotice(CourseNoticeEvent r) {
        // Notices are ignored while the course tab (index 1) is visible; otherwise the fields are
        // kept for a later click or tab selection.
        if (tabLayout.getSelectedTabPosition() != 1) {
            noticeData = r.getNoticeData();
            publicClass = r.getPublicClass();
            classListBean = r.getClassListBean();
            noticeTextView.setVisibility(View.VISIBLE);
            noticeTextView.setText(r.getContent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginStateEvent baseMessage) {
        // Type 2 hides any visible notice; type 1 shows the coupon if the login flag requests it;
        // other types do nothing.
        if (2 == baseMessage.getType()) {
            if (noticeTextView.getVisibility() == View.VISIBLE) {
                noticeTextView.setVisibility(View.GONE);
            }
        } else if (1 == baseMessage.getType()) {
            if (LoginFlags.showCouponAfterLogin) {
                showFreeCouponIfNeeded(SSXMainActivity.this,null);
            }
        }
    }

    /**
     * Starts empty, so the TextUtils.isEmpty guards skip the HomeTabEvent until a notice has
     * arrived. When set, it must have at least two '&'-separated parts with an integer second
     * part, or split/parseInt throws.
     */
    private String noticeData = "";


    /**
     * payCallback is null outside the payment flow. When a payment page is waiting, each path
     * either shows a dialog holding the callback or calls close() so the page is not left waiting.
     */
    private void showFreeCouponIfNeeded(Context context, final PayWebViewCallback payCallback) {
        // Coupons are cached per SKU code; a cached coupon means one was already fetched for this
        // SKU.
        final MaxBookCouponBean coupon = AppInfoUtils.getCachedCoupon(this, AppInfoUtils.getSkuCode(this) + "");
        if (coupon == null) {
            // The server fetch runs on the io scheduler, and the dialog is shown on the main
            // thread with offertype 1; a fetched coupon is cached inside showCouponDialog.
            userInfoVM.getMaxBookCoupon(LoginUserHelper.getInstance().getUserId(), RouterConfig.getAppType(), (int) ClassRouter.getSkuId(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<MaxBookCouponBean>() {
                        @Override
                        public void accept(MaxBookCouponBean maxBookCouponBean) throws Exception {
                            showCouponDialog(maxBookCouponBean, payCallback, context, 1);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.getMessage();
                            if (payCallback != null) {
                                payCallback.close();
                            }
                        }
                    }).isDisposed();
        } else {//@ 显示过一次就缓存起来
            if (!AppInfoUtils.isCouponShown(this)) {
                showCouponDialog(coupon, payCallback, context, 0);
            } else {
                if (payCallback != null) {
                    payCallback.close();
                }
            }
        }

    }

    /**
     * Marks the coupon as shown and caches it before building the dialog, so a failure in the
     * dialog still prevents a repeat.
     */
    public void showCouponDialog(MaxBookCouponBean coupon, final PayWebViewCallback payCallback, Context context, int offertype) {
        //@ 签到见面礼只显示一次
        AppInfoUtils.setCouponShown(context);

        // Lets other screens react to a coupon having been shown.
        EventBus.getDefault().post(new CouponShownEvent());

        //@ 缓存年卡优惠券
        AppInfoUtils.cacheCoupon(this, AppInfoUtils.getSkuCode(this) + "", coupon);

        // Builds the validity range, e.g. start and end dates formatting to "2020.01.01" and
        // "2020.12.31" become "2020.01.01-2020.12.31".
        String duration = DateUtils.format(coupon.startDate, "yyyy.MM.dd") + "-" + DateUtils.format(coupon.endDate, "yyyy.MM.dd");
        FreeCouponDialog freeCoupon = FreeCouponDialog.newInstance(offertype, coupon.discount, duration);
        freeCoupon.payCallback = payCallback;
        // Without a payment callback the dialog goes through PuwManagerHelper's popup queue with
        // the value 4001. With one, it is added at once on the given context, which must be a
        // FragmentActivity for the cast to work.
        if (payCallback == null) {
            PuwManagerHelper.getInstance().showDialog(getSupportFragmentManager(), freeCoupon, freeCoupon.getClass().getName(), 4001);
        }else {
            if (context == null) {
                context = SSXMainActivity.this;
            }
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(freeCoupon, FreeCouponDialog.class.getSimpleName()).commit();
        }
    }

    // 获取导航栏高度
    private int getNavigationBarHeight(Context context) {
        // Returns 0 unless the device reports a navigation bar, the platform dimen exists and the
        // window actually has a navigation-bar background view.
        int navigationBarHeight = 0;
        Resources rs = context.getResources();
        if (hasNavigationBar(context)) {
            int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0 && hasNavigationBarBackground()) {
                //存在，有值
                navigationBarHeight = rs.getDimensionPixelSize(id);
            }
        }
        return navigationBarHeight;
    }

    // 页面是否存在导航栏背景
    private boolean hasNavigationBarBackground() {
        // Scans only the decor view's direct children; a view is counted when its id's resource
        // entry name is "navigationBarBackground".
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        View navigationBarBackground = null;
        boolean hasNavigationBarHeight = false;
        if (decor != null) {
            for (int i = 0; i < decor.getChildCount(); i++) {
                String pkName = decor.getChildAt(i).getContext().getPackageName();
                if (decor.getChildAt(i).getId() != View.NO_ID) {
                    String resourceName = getResources().getResourceEntryName(decor.getChildAt(i).getId());
                    if ("navigationBarBackground".equals(resourceName)) {
                        //这个就是代表navigationBar的id
                        navigationBarBackground = decor.getChildAt(i);
                        break;
                    }
                }
            }
            if (navigationBarBackground != null) {
                hasNavigationBarHeight = true;
            }
        }
        return hasNavigationBarHeight;
    }

    private boolean hasNavigationBar(Context context) {
        Resources rs = context.getResources();
        // Uses the framework's config_showNavigationBar boolean when that resource exists;
        // otherwise assumes a navigation bar whenever there is no permanent menu key.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            boolean hasNav = rs.getBoolean(id);
            // check override flag
            String sNavBarOverride = getSystemProperty();
            // The qemu.hw.mainkeys property overrides the resource: "1" means no navigation bar
            // and "0" forces one; null or other values keep the resource value.
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else {
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }


    /**
     * Reads the hidden android.os.SystemProperties.get through reflection; returns null below API
     * 19 or if any reflective step throws.
     */
    private String getSystemProperty() {

        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                Method getMethod = systemProperties.getDeclaredMethod("get", String.class);
                getMethod.setAccessible(true);
                return (String) getMethod.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {

            }
        }
        return null;


    }


    @Subscribe
    public void onOpenDrawerEvent(OpenDrawerEvent onOpenDrawerEvent) {
        // Opens the left drawer when an OpenDrawerEvent is posted.
        drawerLayout.openDrawer(Gravity.LEFT);
    }


    @Subscribe
    public void onOpenDrawer(OpenDrawerEvent openDrawerEvent) {
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    @Subscribe
    public void onClassBook(ClassBookEvent classBookEvent) {
        // The reservation is handed to the presenter, then the public-class list is re-requested;
        // as in onSwitchSkuEvent, the results are not consumed here.
        tabPresenter.reserveCourse(classBookEvent);
        homeVM.getPublicClasses(AppInfoUtils.getSkuCode(SSXMainActivity.this)).subscribe(new ConsumerObserver<List<PubicClassBean>>(new Consumer<List<PubicClassBean>>() {
            @Override
            public void accept(List<PubicClassBean> pubicClassBeans) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }

    @Override
    public void updateMainList(List<BigMainBean> data) {
        // Replaces the adapter's list in place rather than swapping the list object; data must be
        // non-null for addAll.
        skuAdapter.getData().clear();
        skuAdapter.getData().addAll(data);
        skuAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // Moves the tab content with the drawer edge, e.g. offset 0.5 on a 600px drawer shifts it
        // 300px right.
        tabContentLayout.setTranslationX(slideOffset * drawerView.getWidth());
    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void requestCalendarPermission() {
        // Shares permissionRequestCode with the storage request.
        if (Build.VERSION.SDK_INT >= 23) {
            SSXMainPermissionHelper.requestPermissions(this, new String[]{
                            Manifest.permission.WRITE_CALENDAR,
                            Manifest.permission.READ_CALENDAR},
                    permissionRequestCode);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The drawer can only be swiped open on tab 0; the other tabs lock it closed.
        if (tab.getPosition() > 0) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        // Selecting the course tab while a notice is visible consumes the notice the same way a
        // click on the label does.
        if (tab.getPosition() == 1 && noticeTextView.getVisibility() == View.VISIBLE) {
            // Read notices are stored as a string set keyed by user id and SKU code; a missing set
            // starts empty, and re-adding the same noticeData has no effect on the set.
            final String noticeKey = BroadCastEvent.Companion.getCourseNoticeKey(AppInfo.getUserId(), AppInfoUtils.getSkuCode(this));
            Set<String> stringSet = CourseSpUtil.getStringSet(this, noticeKey);
            if (stringSet == null) {
                stringSet = new HashSet<>();
            }
            stringSet.add(noticeData);
            CourseSpUtil.putStringSet(this, noticeKey, stringSet);

            if (!TextUtils.isEmpty(noticeData)) {
                EventBus.getDefault().post(new HomeTabEvent(1, Integer.parseInt(noticeData.split("&")[1])));
            }
            noticeTextView.setVisibility(View.GONE);
            openCourseNotice();
        }
        // The presenter is told last, after the drawer mode and the notice are handled.
        tabPresenter.onTabSelected(tab.getPosition(), tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tabPresenter.onTabUnselected(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    @Override
    public void onSkuSelected(int position, int roleId, BigMainBean item) {
        // Only the statistics SKU is set here; closing the drawer is posted so it runs after the
        // current click dispatch finishes.
        XnTongjiUtils.setSku(getApplicationContext(), item.getSku());
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerLayout.closeDrawer(Gravity.LEFT);
            }
        });
    }

    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        // Two presses within 2000ms end the process; e.g. presses at t=5000 and t=6500 exit, while
        // t=5000 and t=7100 show the toast again.
        if ((currentTimeMillis - lastBackPressTime) > 2000) {
            Toast.makeText(this, "再按一次退出" + BuildManager.getInstance().getAppName(), Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTimeMillis;
        } else {
            // Ends the whole process rather than just finishing the activity.
            System.exit(0);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_slindingmenu_zan) {
            tabPresenter.onPraiseClick();
        } else if (v.getId() == R.id.tv_slindingmenu_wx) {
            startActivity(new Intent(this, SSXFollowWXActivity.class));
        } else if (v.getId() == R.id.ssx_tv_notice_content) {
            // Marks the notice as read before the label is hidden and the course is opened.
            CourseNoticeUtil.Companion.markNoticeRead(noticeData, this);
            if (!TextUtils.isEmpty(noticeData)) {
                EventBus.getDefault().post(new HomeTabEvent(1, Integer.parseInt(noticeData.split("&")[1])));
            }
            noticeTextView.setVisibility(View.GONE);
            openCourseNotice();
        }
    }

    /**
     * Opens the live public class if one was stored. Otherwise it fetches extra info for today's
     * course in classListBean and jumps by class type. With neither set it does nothing.
     */
    private void openCourseNotice() {
        if (publicClass != null) {
            ClassLauncher.enterLive(this, publicClass);
        } else if (classListBean != null) {
            new AiClassModel().getCourseExtraInfo(classListBean.getTodayCourseId(), classListBean.getClassStudentId(), classListBean.getClassTypeId(), new MVPModelCallbacks() {
                @Override
                public void onSuccess(Object data) {
                    CourseExtraInfoBean extraInfo = ((CourseExtraInfoBean) data);
                    // Interview classes, matched case-insensitively, use their own jump; type 2 of
                    // them only shows a toast and stops.
                    if ("INTERVIEW_CLASS".equalsIgnoreCase(extraInfo.getClassType())) {
                        if (extraInfo.getType() == 2) {
                            ToastHelper.show("请到官网上课");
                            return;
                        }
                        ClassCourseJumper.jumpInterviewCourse(classListBean.getClassId(), classListBean.getTodayCourseId(), extraInfo);
                    } else {
                        ClassCourseJumper.jumpCourse(classListBean.getClassId(), classListBean.getTodayCourseId(), extraInfo);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToastHelper.show("网络异常，请稍后重试");
                }

                @Override
                public void onException(BaseModel exceptionMode) {
                    ToastHelper.show("网络异常，请稍后重试");
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // All results go to SSXMainPermissionHelper, which dispatches them to this activity's
        // permission handling.
        SSXMainPermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void showNoticePermissionDialog(AppCompatActivity activity) {
        // Skips the dialog when notifications are already on or it has been shown once. Otherwise
        // it shows only on the second open count or when AppInfoUtils says it is due.
        if (NotificationUtils.areNotificationsEnabled(activity)) {
            return;
        }
        if (AppInfoUtils.isNoticeDialogShown(activity)) {
            return;
        }
        if (AppInfoUtils.getOpenCount(activity) != 2 && !AppInfoUtils.shouldShowNoticeDialog(activity)) {
            return;
        }
        // The shown flag is set before queuing, so the dialog is queued at most once even if it is
        // never displayed.
        AppInfoUtils.setNoticeDialogShown(activity);
        NoticePermissionDialog dialog = new NoticePermissionDialog();
        PuwManagerHelper.getInstance().showDialog(activity.getSupportFragmentManager(), dialog, NoticePermissionDialog.class.getSimpleName(), 5000);
    }
}
