/*
 * Drives the main screen. bindView must run first: it reuses or adds the home, course and
 * user-center fragments by tag and registers a local broadcast receiver. setupTabs builds four
 * tabs, and onTabSelected maps them onto those three fragments, with the tab at index 2 showing
 * none. Each tab change hides every fragment, shows the mapped one and calls its leave, enter or
 * reselect hooks, tracked by currentTab and mallTabLeft. The subject list from SSXMainVM, or a
 * cached copy on failure, is shown, fed to the course fragment and turned into a SkuSelectEvent
 * for the matching entry, while initThirdParty queues popups through PuwManagerHelper and
 * onDestroy undoes the receiver and the unread listener.
 */
package com.evdanix.ssx.app_ssx.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;
import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.OnUnreadmsgListener;

import com.android.duia.courses.model.BroadCastEvent;
import com.android.duia.courses.ui.PublicClassFragment;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.notice.listener.OnPushMessageClickListener;
import com.evdanix.notice.listener.OnPushMessageListener;
import com.evdanix.notice.model.JpushMessageEntity;
import com.evdanix.notice.utils.JpushMessageDialog;
import com.evdanix.notice.utils.NoticeHelper;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.puwmanager.PuwManagerHelper;
import com.evdanix.puwmanager.newuserwelfare.NewUserWelfareDialogFragmennt;
import com.evdanix.puwmanager.newuserwelfare.NewUserWelfareHelper;
import com.evdanix.qbank.bean.home.HomeSubjectEntity;
import com.evdanix.qbank.ui.home.viewmodel.QbankHomeViewModel;
import com.evdanix.router.ClassRouter;
import com.evdanix.specialarea.SpecialAreaHelper;
import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.app_ssx.SsxJumpHelper;
import com.evdanix.ssx.app_ssx.receiver.SAReceiver;
import com.evdanix.ssx.app_ssx.ui.dialog.NoticePermissionDialog;
import com.evdanix.ssx.app_ssx.ui.home.HomeNewFragment;
import com.evdanix.ssx.app_ssx.ui.living.CourseMainFragment;
import com.evdanix.ssx.app_ssx.ui.user.UserCenterFragment;
import com.evdanix.ssx.app_ssx.viewmodel.SSXMainVM;
import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.ImageLoader;
import com.evdanix.ssx.lib_common.rx.ConsumerObserver;
import com.evdanix.ssx.lib_common.ssx.AppInfo;
import com.evdanix.ssx.lib_common.ssx.bean.BigMainBean;
import com.evdanix.ssx.lib_common.ssx.event.RefreshEvent;
import com.evdanix.ssx.lib_common.ssx.event.ReserveCourseEvent;
import com.evdanix.ssx.lib_common.ssx.event.SkuSelectEvent;
import com.evdanix.ssx.lib_common.ssx.event.TabDotEvent;
import com.evdanix.ssx.lib_common.ssx.event.UnreadMessageEvent;
import com.evdanix.ssx.lib_common.ui.base.TabBaseFragment;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.evdanix.ssx.lib_common.utils.CalendarUtils;
import com.evdanix.ssx.lib_common.utils.NetworkUtils;
import com.evdanix.ssx.lib_common.utils.NotificationUtils;
import com.evdanix.ssx.lib_common.utils.SkuSwitchHelper;
import com.google.android.material.tabs.TabLayout;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.living.sdk.core.utils.AppUtils;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter implements MainContract.Presenter {
    /**
     * Registered with LocalBroadcastManager in bindView and unregistered in onDestroy, both
     * against the same activity, so the pair matches.
     */
    private SAReceiver receiver;

    /**
     * Set only by setupTabs; until then the dot helpers do nothing because they check it for null.
     */
    private TabLayout tabLayout;
    private FragmentActivity activity;
    private MainContract.View view;
    /**
     * Indexed by tab position 0 to 3: these static icons are shown when a tab is built and
     * whenever it is unselected.
     */
    private int[] defaultTabIcons = {R.mipmap.ssx_tab_ic_home_default,
            R.mipmap.ssx_tab_ic_course_default,
            R.mipmap.ssx_tab_ic_data_default,
            R.mipmap.ssx_tab_ic_my_default};
    /**
     * Same indexing as defaultTabIcons; the selected tab plays its GIF from here.
     */
    private int[] selectedTabGifs = {R.raw.ssx_tab_home,
            R.raw.ssx_tab_video,
            R.raw.ssx_tab_books,
            R.raw.ssx_tab_self};


    /**
     * Keeps one presenter from showing more than one push dialog when the push callback delivers
     * several bitmaps.
     */
    private boolean jpushDialogShown = false;
    private SSXMainVM viewModel;
    private QbankHomeViewModel qbankViewModel;
    /**
     * Position of the last tab that has a fragment. It is only assigned outside the index-2 branch
     * of onTabSelected, so it holds 0, 1 or 3, starting at 0 for home.
     */
    private int currentTab = 0;
    /**
     * True after the tab at index 2 was selected and the fragment of currentTab already got its
     * leave call; the next selection of another tab then skips a second leave and counts as an
     * enter.
     */
    private boolean mallTabLeft = false;
    // The presenter whose unread listener Xiaoneng holds. A main screen reopened with CLEAR_TOP
    // sets its own before the old one is destroyed, so only the holder clears it.
    private static MainPresenter unreadListenerOwner;
    /**
     * Tags let bindView find fragments the FragmentManager restored after recreation instead of
     * adding duplicates.
     */
    private final String homeTag = "home_page";
    private final String liveCourseTag = "live_course";
    private final String userCenterTag = "user_center";
    /**
     * Holds home, course and user center in that order, and tab 3 maps to index 2. It is filled by
     * bindView and emptied by onDestroy, so tab and course calls outside that window fail on get.
     */
    private final List<TabBaseFragment> fragments = new ArrayList<>();

    @Override
    public void bindView(MainContract.View view, FragmentActivity activity) {
        // Scoped to the activity, so anything asking ViewModelProviders for SSXMainVM on the same
        // activity gets this same instance.
        viewModel = ViewModelProviders.of(activity).get(SSXMainVM.class);
        this.activity = activity;
        this.view = view;

        HomeNewFragment f = (HomeNewFragment) findFragment(homeTag);
        CourseMainFragment f1 = (CourseMainFragment) findFragment(liveCourseTag);
        UserCenterFragment f2 = (UserCenterFragment) findFragment(userCenterTag);
        // Only a fragment not found by tag is added; commitAllowingStateLoss lets the add go
        // through even after the activity state was saved.
        if (f == null) {
            f = new HomeNewFragment();
            activity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_ssx_pages_container, f, homeTag)
                    .commitAllowingStateLoss();
        }
        if (f1 == null) {
            f1 = new CourseMainFragment();
            activity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_ssx_pages_container, f1, liveCourseTag)
                    .commitAllowingStateLoss();
        }
        if (f2 == null) {
            f2 = new UserCenterFragment();
            activity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_ssx_pages_container, f2, userCenterTag)
                    .commitAllowingStateLoss();
        }

        // Clearing first keeps the list at exactly three entries if bindView runs again on the
        // same presenter.
        fragments.clear();
        fragments.add(f);
        fragments.add(f1);
        fragments.add(f2);

        // Home stays visible and the other two start hidden; commitNow applies this synchronously,
        // before refreshAll posts its events.
        activity.getSupportFragmentManager().beginTransaction()
                .hide(fragments.get(1))
                .hide(fragments.get(2))
                .commitNow();

        // Starts the first data load: a RefreshEvent plus the subject list request.
        refreshAll();
        qbankViewModel = new QbankHomeViewModel();
        receiver = new SAReceiver();
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, SAReceiver.intentFilter());
    }


    @Override
    public void initThirdParty() {
        // activity must be an AppCompatActivity, since initThirdParty hands a cast of it to
        // showPushMessageDialog, which throws ClassCastException otherwise.
        OnlineConfigAgent.getInstance().update(activity, AppInfo.getChannel(activity), true);
        //未读消息监听
        listenUnreadMessages(activity);
        //新手礼包
        showNewUserWelfare(activity);
        //推送消息弹窗
        showPushMessageDialog((AppCompatActivity) activity);
    }

    /**
     * Returns null when no fragment with that tag is attached, which is how bindView decides to
     * create one.
     */
    private Fragment findFragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * 提示开启通知权限
     */
    private void showNoticePermissionDialog(FragmentActivity activity) {
        // The asked flag is stored before the dialog is queued, so later calls skip the prompt
        // while that flag stays set, even if notifications are still off.
        if (!NotificationUtils.isNotificationEnabled(activity) && !AppInfoUtils.isNoticePermissionAsked(activity)) {
            AppInfoUtils.setNoticePermissionAsked(activity);
            NoticePermissionDialog dialog = new NoticePermissionDialog();
            PuwManagerHelper.getInstance().showDialog(this.activity.getSupportFragmentManager(),
                    dialog, NoticePermissionDialog.class.getSimpleName(), 1000);
        }
    }

    /**
     * 推送消息、消息通知
     */
    private void showPushMessageDialog(final AppCompatActivity activity) {
        // An exception thrown while starting the load is printed and swallowed, so the caller
        // carries on.
        try {
            NoticeHelper.getInstance().loadPushMessage(activity, AppInfoUtils.getSkuId(activity),
                    AppInfo.getChannel(activity), new OnPushMessageListener() {
                // Only onBitmapReady acts; an image URL alone shows nothing.
                @Override
                public void onImageUrl(final JpushMessageEntity mEntity, final String imgURLs) {
                }

                @Override
                public void onBitmapReady(final JpushMessageEntity mEntity, final Bitmap bmp) {
                    if (jpushDialogShown) {
                        return;
                    }
                    // Set before the dialog is built, so a later bitmap is dropped even if this
                    // one ends up not being shown.
                    jpushDialogShown = true;

                    AppInfoUtils.recordPushDialogShown(activity);
                    final JpushMessageDialog dialog = JpushMessageDialog.newInstance(
                            true, true, Gravity.CENTER, mEntity, bmp);
                    dialog.setOnMessageClickListener(new OnPushMessageClickListener() {
                        @Override
                        public void onClick(View view, JpushMessageEntity entity) {
                            // A click routes the message with "home_page" as its source and then
                            // clears every notification posted by JPush.
                            SsxJumpHelper.handlePushMessage(activity, entity, "home_page");
                            JPushInterface.clearAllNotifications(activity);
                        }
                    });
                    // Only when isCurrentApp matches the app id is the entity saved with isShow
                    // true and the dialog queued; otherwise it is saved with isShow false and
                    // nothing is shown, while jpushDialogShown stays set.
                    if (AppInfoUtils.isCurrentApp(MainPresenter.this.activity, AppInfo.getAppId() + "")) {
                        mEntity.setIsShow(true);
                        NoticeHelper.getInstance().getMessageDao(activity).update(mEntity);
                        PuwManagerHelper.getInstance().showDialog(activity.getSupportFragmentManager(), dialog,
                                JpushMessageDialog.class.getSimpleName(), 4000);
                    } else {
                        mEntity.setIsShow(false);
                        NoticeHelper.getInstance().getMessageDao(activity).update(mEntity);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 未读消息
     */
    private void listenUnreadMessages(Context context) {
        // Recorded before registering, so the onDestroy of this presenter knows it installed the
        // current listener.
        unreadListenerOwner = this;
        Ntalker.getExtendInstance().message().setOnUnreadmsgListener(new OnUnreadmsgListener() {
            @Override
            public void onUnReadMsg(String s, String s1, String s2, int i) {
                // Only a positive count posts an event, and the event carries none of the
                // callback's values.
                if (i > 0) EventBus.getDefault().post(new UnreadMessageEvent());
            }
        });
    }

    /**
     * 新手礼包
     */
    private void showNewUserWelfare(Context context) {
        int sku;
        // App type 8 keys the welfare check by the big main id, and any other type by the sku id.
        if (BuildManager.getInstance().getAppType() == 8) {
            sku = AppInfoUtils.getBigMainId(activity);
        } else {
            sku = AppInfoUtils.getSkuId(activity);
        }
        // When a welfare exists, the callback queues a dialog with its target url and the image to
        // show.
        new NewUserWelfareHelper().checkWelfare(context, sku,
                BuildManager.getInstance().getAppType(), BuildManager.getInstance().getPlatform(),
                new NewUserWelfareHelper.OnWelfareListener() {
                    @Override
                    public void onWelfare(String url, String showImgUrl) {
                        NewUserWelfareDialogFragmennt dialogFragmennt = NewUserWelfareDialogFragmennt.newInstance(url, showImgUrl);
                        PuwManagerHelper.getInstance().showDialog(activity.getSupportFragmentManager(), dialogFragmennt,
                                NewUserWelfareDialogFragmennt.class.getSimpleName(), 2000);
                    }
                });
    }

    @Override
    public void setupTabs(TabLayout tabLayout) {
        // Tabs are added in the order of defaultTabIcons, so a tab's position equals its array
        // index in updateTabStyle.
        this.tabLayout = tabLayout;
        TabLayout.Tab tab = createTabView(tabLayout, defaultTabIcons[0],
                activity.getString(R.string.ssx_home));
        this.tabLayout.addTab(tab);
        this.tabLayout.addTab(createTabView(tabLayout, defaultTabIcons[1],
                activity.getString(R.string.ssx_courses)));
        this.tabLayout.addTab(createTabView(tabLayout, defaultTabIcons[2],
                activity.getString(R.string.ssx_mall)));
        this.tabLayout.addTab(createTabView(tabLayout, defaultTabIcons[3],
                activity.getString(R.string.ssx_self)));
        //展示小红点
        if (!AppInfoUtils.isMallDotCleared(activity.getApplicationContext())) {
            // The red dot on index 2 stays until that tab is selected, which hides it and clears
            // the stored flag.
            showTabDot(2);
        }
    }

    //显示隐藏小红点
    @Override
    public void onTabDotEvent(TabDotEvent event) {
        // Only -1 and 1 are handled; any other state leaves the dot on tab 3 as it is.
        if (event.state == -1) {
            showTabDot(3);
        } else if (event.state == 1) {
            hideTabDot(3);
        }
    }

    //清除登录回调
    @Override
    public void clearLoginCallback() {
        // The cast makes Java pick the LoginCallback overload of setLoginCallback for the null
        // argument.
        LoginUserInfoHelper.setLoginCallback((LoginUserInfoHelper.LoginCallback) null);
    }

    /**
     * 监听题库科目列表并保存
     */
    @Override
    public void observeSubjects() {
        // Starts the load for the current sku, then observes with the activity as lifecycle owner,
        // so updates stop once it is destroyed.
        qbankViewModel.loadSubjects(ClassRouter.getSku(activity), false);
        qbankViewModel.getSubjects().observe(activity, new Observer() {
            @Override
            public void onChanged(Object subjects) {
                saveSubjects((ArrayList<HomeSubjectEntity>) subjects);
            }

            public void saveSubjects(ArrayList<HomeSubjectEntity> subjects) {
                // Each emitted list is stored subject by subject under the sku read at emission
                // time; a null list stores nothing.
                long classId = ClassRouter.getSku(activity);
                if (subjects == null) return;
                for (HomeSubjectEntity subject : subjects) {
                    ClassRouter.saveQbankSubject(activity, classId, subject.getId(), subject.getSubName());
                }
            }
        });
    }

    @Override
    public void onCourseTabSelected() {
        ((CourseMainFragment) fragments.get(1)).selectTab(1);
        // Set after the course fragment switched to its inner tab 1 through selectTab, which needs
        // fragments already filled by bindView.
        PublicClassFragment.Companion.setNeedScroll(true);
    }


    private TabLayout.Tab createTabView(TabLayout tabLayout, int iconRes, String text) {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(text);
        // Inflated without a parent because setCustomView attaches it; the text goes on both the
        // tab and the custom view.
        View tabView = LayoutInflater.from(activity).inflate(R.layout.ssx_item_tab_layout, null);
        ImageView iv = tabView.findViewById(R.id.ssx_iv_tab_home_icon);
        TextView tv = tabView.findViewById(R.id.ssx_tv_tab_home_name);

        tv.setText(text);
        // Memory and disk caching are skipped for this icon, as for every icon load in this class.
        ImageLoader.with(activity).load(iconRes).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv);

        tab.setCustomView(tabView);
        return tab;
    }

    /**
     * commitNow hides all three synchronously, so the show that follows in onTabSelected runs
     * against fragments that are already hidden.
     */
    private void hideAllFragments() {
        activity.getSupportFragmentManager().beginTransaction()
                .hide(fragments.get(0))
                .hide(fragments.get(1))
                .hide(fragments.get(2))
                .commitNow();
    }

    /**
     * Both dot helpers do nothing before setupTabs, for a missing tab, or when the custom view has
     * no dot view.
     */
    private void hideTabDot(int i) {
        if (tabLayout != null && tabLayout.getTabAt(i) != null && tabLayout.getTabAt(i).getCustomView() != null) {
            View dot = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.ssx_v_tab_home_dot);
            if (dot != null) {
                dot.setVisibility(View.GONE);
            }
        }
    }

    private void showTabDot(int i) {
        if (tabLayout != null && tabLayout.getTabAt(i) != null && tabLayout.getTabAt(i).getCustomView() != null) {
            View dot = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.ssx_v_tab_home_dot);
            if (dot != null) {
                dot.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onTabSelected(int position, TabLayout.Tab tab) {
        // Every selection starts with all fragments hidden; the tab at index 2 has no fragment, so
        // selecting it leaves the container empty.
        hideAllFragments();

        if (position == 2) {
            hideTabDot(2);
            AppInfoUtils.clearMallDot(activity.getApplicationContext());
            // The current sku id is stored as the mall sku each time this tab is picked.
            AppInfo.setMallSku(activity, AppInfoUtils.getSkuId(activity) + "");
            // Trace: from home (currentTab 0), selecting index 2 calls onTabLeave on fragments[0]
            // and sets mallTabLeft, while currentTab stays 0 and no tab style is updated in this
            // branch.
            if (currentTab != 2) {
                //第4个tab对应第3个fragment
                fragments.get(currentTab == 3 ? 2 : currentTab)
                        .onTabLeave(0);
                mallTabLeft = true;
            }
        } else {
            // Tab 3 is user center, which sits at index 2 of fragments; tabs 0 and 1 map straight
            // through.
            TabBaseFragment f = position == 3 ? fragments.get(2) : fragments.get(position);
            activity.getSupportFragmentManager().beginTransaction().show(f).commitNow();
            // Trace: from home to courses, currentTab is 0 and mallTabLeft is false, so home gets
            // onTabLeave and then courses get onTabEnter below.
            if (currentTab != 2 && !mallTabLeft) {
                if (currentTab == 3) {
                    fragments.get(2).onTabLeave(0);
                } else {
                    fragments.get(currentTab).onTabLeave(0);
                }
            }
            // Selecting the tab already tracked in currentTab counts as a reselect, unless tab 2 was
            // selected in between. Any other tab counts as an enter, and the old one has already
            // received its leave call above or in the tab 2 branch.
            if (currentTab == position && !mallTabLeft) {
                //选中当前界面
                f.onTabReselect(0);
            } else {
                //切换界面
                f.onTabEnter(0);
            }
            // Recorded only after the hooks ran, because they compare against the previous value.
            currentTab = position;
            mallTabLeft = false;
            // tab.getPosition indexes the icon arrays, so the selected tab's GIF follows the same
            // order as defaultTabIcons.
            updateTabStyle(tab.getCustomView(), tab.getPosition(), true);
        }


    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Reverts to grey text and the static icon for every tab, including index 2.
        updateTabStyle(tab.getCustomView(), tab.getPosition(), false);
    }

    @Override
    public void onDestroy() {
        // Uses the same activity as bindView, and receiver is only created there, so onDestroy
        // must follow bindView.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        if (unreadListenerOwner == this) {
            unreadListenerOwner = null;
            Ntalker.getExtendInstance().message().setOnUnreadmsgListener((OnUnreadmsgListener) null);
        }
        // After this, tab and course calls that read fragments throw IndexOutOfBoundsException,
        // except updateCourseSkus, which catches it.
        fragments.clear();
    }

    @Override
    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    public void reserveCourse(final ReserveCourseEvent bean) {
        // Three independent steps: the one-time notification prompt, a calendar entry or a
        // permission request, then the server reservation.
        showNoticePermissionDialog(activity);

        checkCalendarPermission(bean);

        // The course is reserved with 0 as the second argument; the success code and any error
        // both reach handlers with empty bodies, so nothing further happens here.
        viewModel.reserveCourse(bean.getCourseId(), 0)
                .subscribe(new ConsumerObserver<Integer>(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer code) throws Exception {
                        onReserved(code);
                    }

                    public void onReserved(Integer code) {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onReserveError(throwable);
                    }

                    public void onReserveError(Throwable throwable) throws Exception {

                    }
                }));
    }

    /**
     * 检查并请求日程权限
     *
     * @param bean 预约项
     */
    private void checkCalendarPermission(ReserveCourseEvent bean) {
        // Both read and write calendar permissions are needed. With either one missing, the view
        // is asked to request them and no entry is added in this call.
        if (activity.checkSelfPermission(Manifest.permission.WRITE_CALENDAR)
                == PackageManager.PERMISSION_GRANTED &&
                activity.checkSelfPermission(Manifest.permission.READ_CALENDAR)
                        == PackageManager.PERMISSION_GRANTED) {
            addCalendarReminder(bean);
        } else {
            view.requestCalendarPermission();
        }
    }

    /**
     * 添加到日程
     *
     * @param bean 预约项
     */
    private void addCalendarReminder(ReserveCourseEvent bean) {
        // Adds a reminder at the start time and an event spanning start to end, both titled with
        // the app name and the reservation reminder text, with the course name in angle brackets.
        CalendarUtils.addReminder(
                activity,
                bean.getStartTime(),
                BuildManager.getInstance().getAppName() +
                "预约课程提醒",
                "<" + bean.getCourseName() + ">开课了");
        CalendarUtils.addEvent(activity,
                BuildManager.getInstance().getAppName() +
                "预约课程提醒", "<" + bean.getCourseName()
                        + ">开课了", bean.getStartTime(), bean.getEndTime());
    }

    private void updateTabStyle(View customView, int position, boolean selected) {
        // customView must be one built by createTabView; otherwise these lookups return null and
        // setTextColor throws.
        ImageView iconIv = customView.findViewById(R.id.ssx_iv_tab_home_icon);
        TextView textIv = customView.findViewById(R.id.ssx_tv_tab_home_name);
        textIv.setTextColor(activity.getResources()
                .getColor(selected ? R.color.main_theme_color : R.color.ssx_home_grey));
        if (selected) {
            //Tab Icon
            int animationRes = selectedTabGifs[position];
            // Returning false from both callbacks lets Glide still put the result into the
            // ImageView; once the GIF is ready, a loop count of 1 plays it a single time.
            RequestListener<GifDrawable> listener =
                    new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e,
                                                    Object model,
                                                    Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource,
                                                       Object model,
                                                       Target<GifDrawable> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            resource.setLoopCount(1);
                            return false;
                        }
                    };

            // position indexes a four-entry array, so a position outside 0 to 3 throws
            // ArrayIndexOutOfBoundsException.
            ImageLoader.with(activity).asGif().load(animationRes).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).listener(listener).into(iconIv);
        } else {
            //展示静态icon
            int defaultRes = defaultTabIcons[position];
            ImageLoader.with(activity).load(defaultRes).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iconIv);
        }
    }

    /**
     * 加载大主修列表
     */
    public void loadSubjects() {
        // On success the list is shown, its skus go to the course fragment, and each matching
        // entry is selected; on error the cached list is used instead.
        viewModel.getBigMainList(activity)
                .subscribe(new ConsumerObserver<List<BigMainBean>>(new Consumer<List<BigMainBean>>() {
                    @Override
                    public void accept(List<BigMainBean> data) throws Exception {
                        onBigMainLoaded(data);
                    }

                    public void onBigMainLoaded(List<BigMainBean> data) throws Exception {
                        view.showBigMainList(data);
                        updateCourseSkus(data);
                        for (BigMainBean datum : data) {
                            // App type 8 matches on the stored big main id and any other type on
                            // the stored sku; every entry that matches is selected and posts its
                            // own SkuSelectEvent.
                            if (BuildManager.getInstance().getAppType() == 8) {
                                if (datum.getId() == AppInfoUtils.getBigMainId(activity)) {
                                    selectSubject(datum);
                                }
                            } else {
                                if (datum.getSku() == AppInfoUtils.getSku(activity)) {
                                    selectSubject(datum);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onBigMainError(throwable);
                    }

                    public void onBigMainError(Throwable throwable) throws Exception {
                        //失败时以本地缓存为准
                        List<BigMainBean> cache = AppInfoUtils.getCachedBigMainList(activity);
                        // The cache path marks entries by big main id for any app type and posts
                        // no SkuSelectEvent, so no sku is loaded from here.
                        for (BigMainBean bigMainBean : cache) {
                            if (bigMainBean.getId() == AppInfoUtils.getBigMainId(activity)) {
                                bigMainBean.setSelected(true);
                            }
                        }
                        view.showBigMainList(cache);
                        updateCourseSkus(cache);
                    }
                }));
    }

    private void selectSubject(BigMainBean bean) {
        // The entry is marked selected before the ids are stored, so the flag is set even if
        // parsing fails.
        bean.setSelected(true);
        try {
            // Only the first subject relation is used. If the course id does not parse, neither id
            // is stored; if only the qbank id fails, the course id is already saved. In both cases
            // the event below is still posted.
            ClassRouter.setCourseSubjectId(activity, bean.getSku(), Long.parseLong(bean.getSubjectRelation().get(0).getSubjectId()));
            ClassRouter.setQbankSubjectId(activity, bean.getSku(), Long.parseLong(bean.getSubjectRelation().get(0).getTikuSubjectId()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The home tab loads the selected sku.
        EventBus.getDefault().post(new SkuSelectEvent(bean));
    }


    private void updateCourseSkus(List<BigMainBean> bigMainBeans) {
        // A failure here, such as the course fragment being gone after onDestroy, is printed and
        // skipped.
        try {
            List<Integer> skus = new ArrayList<>();
            for (BigMainBean b : bigMainBeans) {
                // Skus are copied in list order, one per entry, with duplicates kept.
                skus.add(b.getSku());
            }
            ((CourseMainFragment) fragments.get(1)).setSkuList(skus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadCourseStatus() {
        // The status result and any error reach handlers with empty bodies, so this call only
        // starts the view model's work.
        viewModel.checkCourseStatus(activity)
                .subscribe(new ConsumerObserver<Boolean>(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean status) throws Exception {
                        onStatusLoaded(status);
                    }

                    public void onStatusLoaded(Boolean status) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onStatusError(throwable);
                    }

                    public void onStatusError(Throwable throwable) throws Exception {

                    }
                }));
    }

    @Override
    public void switchSku(int sku) {
        // The new sku goes to SpecialAreaHelper and SkuHelper, and SkuSwitchHelper is told whether
        // the current app matches the app id; no data is reloaded here, which is left to
        // loadSubjectData.
        SpecialAreaHelper.setSku(sku);
        SkuSwitchHelper.getInstance()
                .setCurrentApp(activity, AppInfoUtils.isCurrentApp(activity, AppInfo.getAppId() + ""));
        SkuHelper.INSTANCE.setSKU_ID_CURRENT(sku);
    }


    /**
     * 切换sku后刷新
     */
    @Override
    public void loadSubjectData() {
        // Sends the stored sku id and the user id; on success refreshAll reloads everything, and
        // on error nothing happens.
        viewModel.switchSku(AppInfoUtils.getSkuId(activity), LoginUserInfoHelper.getInstance().getUserId())
                .subscribe(new ConsumerObserver<String>(new Consumer<String>() {
                    @Override
                    public void accept(String loginTime) throws Exception {
                        onDataLoaded(loginTime);
                    }

                    public void onDataLoaded(String loginTime) {
                        refreshAll();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onDataError(throwable);
                    }

                    public void onDataError(Throwable throwable) {

                    }
                }));
    }

    @Override
    public void openAppMarket() {
        try {
            // Opens the store page for this package; if no activity handles the market scheme, the
            // exception is printed and nothing opens.
            Uri uri = Uri.parse("market://details?id="
                    + AppUtils.getPackageName());
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(marketIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void refreshAll() {
        // Called from bindView and after a sku switch; the RefreshEvent lets subscribers reload,
        // while loadSubjects fetches the list again.
        NetworkUtils.refresh(activity);
        //全量更新
        EventBus.getDefault().post(new RefreshEvent());
        //加载主修列表
        loadSubjects();
    }
}
