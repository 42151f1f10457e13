/*
 * Runs a course home screen: a collapsing title bar above a RecyclerView whose rows all live in
 * one mixed list, listItems, which this activity changes in place and then reports to
 * CourseHomeAdapter through refreshListItems. CourseHomePresenter loads the data and answers
 * through the refresh* and show* view methods, which insert, replace or remove rows. Row taps come
 * back through onItemAction, and bus events arrive in the two onEvent handlers. Scroll and app-bar
 * offset listeners keep the four anchor tabs, the title colors and a floating icon in step with
 * the scroll position. Tab taps start two-pass programmatic scrolls, and the scrolling flag
 * suspends tab tracking while they run. The notice dialog and the bind and unbind panels share one
 * gate, canShowDialog, and wait in one-second retries until it is open.
 */
package com.evdanix.ai_class.ui_new.course_home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.dialog.ClassExpireDateDialog;
import com.evdanix.ai_class.dialog.NoticeDialog;
import com.evdanix.ai_class.dialog.OneBtTitleDialog;
import com.evdanix.ai_class.dialog.RebuildCourseDialog;
import com.evdanix.ai_class.dialog.TwoBtContentDialog;
import com.evdanix.ai_class.dialog.TwoBtTitleDialog;
import com.evdanix.ai_class.entity.MockExamBean;
import com.evdanix.ai_class.entity.MockExamRecordBean;
import com.evdanix.ai_class.entity.NoticeBean;
import com.evdanix.ai_class.event.MyServiceEvent;
import com.evdanix.ai_class.frame.AiClassFrameHelper;
import com.evdanix.ai_class.frame.ClassListBean;
import com.evdanix.ai_class.frame.TeacherInfoBean;
import com.evdanix.ai_class.hepler.AiClassHelper;
import com.evdanix.ai_class.hepler.ClassJumpHelper;
import com.evdanix.ai_class.hepler.MockExamCacheHelper;
import com.evdanix.ai_class.hepler.ServiceJumpHelper;
import com.evdanix.ai_class.hepler.WechatMiniProgramHelper;
import com.evdanix.ai_class.ui.aiclass.other.ClassCourseTypeHelper;
import com.evdanix.ai_class.ui.aiclass.other.MockExamCallback;
import com.evdanix.ai_class.ui.aiclass.view.dialog.MockExamDownloadDialog;
import com.evdanix.ai_class.ui.mycertificate.view.ClassHomeView;
import com.evdanix.ai_class.ui.queryresult.QueryResultWebActivity;
import com.evdanix.ai_class.ui.textdown.ui.TextbookActivity;
import com.evdanix.ai_class.ui_new.course.view.appointment.AppointmentActivity;
import com.evdanix.ai_class.ui_new.course.view.course.CourseActivity;
import com.evdanix.ai_class.ui_new.course.view.work.WorkActivity;
import com.evdanix.ai_class.ui_new.course_home.adapter.CourseHomeAdapter;
import com.evdanix.ai_class.ui_new.course_home.contract.CourseHomeContract;
import com.evdanix.ai_class.ui_new.course_home.model.AgreementItem;
import com.evdanix.ai_class.ui_new.course_home.model.BannerItem;
import com.evdanix.ai_class.ui_new.course_home.model.MockExamCardItem;
import com.evdanix.ai_class.ui_new.course_home.model.ServiceHeaderItem;
import com.evdanix.ai_class.ui_new.course_home.other.CourseHomeLeftView;
import com.evdanix.ai_class.ui_new.course_home.other.CourseHomeOtherPanel;
import com.evdanix.ai_class.ui_new.course_home.other.SafeLinearLayoutManager;
import com.evdanix.ai_class.ui_new.course_home.presenter.CourseHomePresenter;
import com.evdanix.ai_class.ui_new.course_home.service.ChangeClassItem;
import com.evdanix.ai_class.ui_new.course_home.service.CourseHomeItem;
import com.evdanix.ai_class.ui_new.course_home.service.ExclusivePrivilegeItem;
import com.evdanix.common.ClassRouter;
import com.evdanix.common.UserInfoHelper;
import com.evdanix.library.utils.DensityUtils;
import com.evdanix.library.utils.NetworkUtil;
import com.evdanix.puwmanager.PuwManagerHelper;
import com.evdanix.qbank_transfer.QbankConstants;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.data.TextDownFileManager;
import com.evdanix.textdown.data.TextDownHolder;
import com.evdanix.textdown.download.courseware.CoursewareDownloadEvent;
import com.evdanix.tool_core.base.ActivityClickHelper;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.callback.PendingRefresher;
import com.evdanix.tool_core.entity.BannerEntity;
import com.evdanix.tool_core.helper.AppContextHolder;
import com.evdanix.tool_core.helper.ClickHelper;
import com.evdanix.tool_core.helper.ImageLoader;
import com.evdanix.tool_core.helper.IntentFactory;
import com.evdanix.tool_core.helper.StatisticsHelper;
import com.evdanix.tool_core.helper.ToastHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.utils.FileUtils;
import com.evdanix.tool_core.utils.ImageUrlHelper;
import com.evdanix.tool_core.utils.NetworkChecker;
import com.evdanix.tool_core.view.ProgressDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.florent37.expectanim.ExpectAnim;
import com.github.florent37.expectanim.core.Expectations;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.mars.xlog.Log;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.NewWapLoginUrlUtil;
import pay.freelogin.WapLoginFree;

public class CourseHomeActivity extends DActivity implements ClassHomeView, CourseHomeContract.CourseHomeView, PendingRefresher {

    private CoordinatorLayout coordinator;

    private AppBarLayout appBar;

    private View rootView;

    private View titleBar;

    private ImageView backWhiteIcon;

    private ImageView backBlackIcon;

    private View titleBg;

    /**
     * Custom view that gets the blended title color through setBgColor while the bar collapses;
     * tipAnim also drives it.
     */
    private CourseHomeLeftView leftBg;

    private View titleTipIcon;

    private TextView titleName;

    private TextView titleNum;

    private TextView titleTip;

    /**
     * Tab texts: tab 1 scrolls to row 0, tab 2 to the banner row, tab 3 to the service item row
     * and tab 4 to the last row. Tab 4 stays hidden until refreshListItems appends agreement rows.
     */
    private TextView anchorText1;

    private TextView anchorText2;

    private TextView anchorText3;

    private TextView anchorText4;

    /**
     * Underlines under the tabs; selectAnchor shows only the one under the selected tab and
     * toggles it together with that tab's text style.
     */
    private View anchorCursor1;

    private View anchorCursor2;

    private View anchorCursor3;

    private View anchorCursor4;

    private RecyclerView recyclerView;

    private CourseHomeOtherPanel otherPanel;

    private RelativeLayout otherLayout;

    private View otherShadow;

    /**
     * Floating icon that slides out by translationDistance while the list scrolls down and back in
     * while it scrolls up. Tapping it asks for confirmation before a mini program is opened.
     */
    private View wxBdcIcon;

    /**
     * Both slide animators are built once, in setWxBdcShown, and each keeps the translationBase
     * value it had at that moment.
     */
    private ObjectAnimator showAnim;

    private ObjectAnimator hideAnim;

    /**
     * X position read from the icon on the first scroll event while the icon is shown; zero means
     * it has not been read yet.
     */
    private float translationBase;

    /**
     * 50 dp converted to pixels once in initDataBeforeView; at density 3 that is 150 px of slide.
     */
    private float translationDistance;

    private boolean wxBdcShown = false;

    /**
     * True while the icon is slid in. animationEnabled below is false while either slide runs, so
     * scroll events cannot start an overlapping slide.
     */
    private boolean floatShown;

    private boolean animationEnabled = true;

    private SafeLinearLayoutManager layoutManager;

    private CourseHomeAdapter adapter;

    private ProgressDialog loadingDialog;

    private CourseHomePresenter presenter;

    /**
     * Row model shared with the adapter. Starting rows: 0 the "learn" marker, 1 BannerItem, 2 the
     * service header, 3 the presenter's service item list. A MockExamCardItem inserted at 2 pushes
     * the header and the list to 3 and 4, and agreement rows are appended at the end.
     * currentItemIndex, the scroll listener and the tab targets all depend on this order. Volatile
     * because the courseware event handler uses EventBus's default mode, which runs on the posting
     * thread.
     */
    private volatile List<Object> listItems;

    /**
     * Title bar color when fully expanded; applyTitleProgress blends it toward colorEnd as the bar
     * collapses. colorTitleNormal is the title text color at the start of that blend.
     */
    private int colorStart;

    private int colorEnd;

    private int colorTitleNormal;

    private View unbindLayout;

    private View replaceDialog;

    private View replaceUnbindClose;

    private View replaceUnbindButton;

    private SimpleDraweeView unbindFace;

    private SimpleDraweeView bindFace;

    /**
     * Starts true, so the first onResume loads the mock exam pack. It is set again before leaving
     * for pages whose result can change that pack, and onResume clears it after reloading.
     */
    private boolean needRefreshService = true;

    /**
     * Same pattern for the service status: it is set again by each status-page jump and cleared by
     * onResume after loadServiceStatus.
     */
    private boolean needRefreshDropOut = true;

    private NoticeDialog noticeDialog;

    /**
     * One gate shared by the notice dialog and both panels. Showing any of them sets it false,
     * closing sets it true, and callers that find it closed retry every second. Volatile because
     * delayed callbacks read it.
     */
    private volatile boolean canShowDialog;

    /**
     * Lets the unbind panel appear once. initDataAfterView and the service bus event set it, and
     * the panel's show animation clears it, so showUnbindPanel calls after that do nothing.
     */
    private boolean pendingReveal;

    /**
     * Root height stored by adjustRecyclerHeight; it stays 0 until the root has been measured, and
     * the panel code then falls back to the screen height minus the status bar.
     */
    private int contentHeight;

    /**
     * Records that an ExclusivePrivilegeItem was put at the head of the service list, so
     * refreshService can put one back when the presenter supplies a fresh list.
     */
    private boolean privilegeItemAdded;

    private View wxBindLayout;

    private View replaceBindClose;

    private View replaceBindFirst;

    private View replaceBindSecond;

    private View replaceBindThree;

    private TextDownBeanDao textDownBeanDao;

    private ExpectAnim titleNumAnim;

    private ExpectAnim tipAnim;

    private ExpectAnim backAnim;

    /**
     * Id of the most recently built notice, read later by the detail click and by the view report.
     */
    private int noticeId;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_course_home;
    }

    /**
     * The class bean comes from a nested "scheme" bundle when there is one, otherwise from a
     * direct extra. When neither has it, an empty ClassListBean is used so the presenter and the
     * rest of setup still get an object. finish() only ends the activity after this method
     * returns, so setup still completes.
     */
    @Override
    public void initDataBeforeView() {
        Bundle bundleExtra = getIntent().getBundleExtra("scheme");
        ClassListBean classListBean = null;
        if (bundleExtra != null) {
            classListBean = bundleExtra.getParcelable("classBean");
        } else {
            classListBean = getIntent().getParcelableExtra("classBean");
        }
        if (classListBean == null) {
            Log.e("LG", "跳转班级主页的页面没有传递班级信息");
            classListBean = new ClassListBean();
            finish();
        }
        // The presenter takes the view and the class bean. Most later reads of class data go
        // through it, not through the local bean.
        this.presenter = new CourseHomePresenter(this, classListBean);
        textDownBeanDao = TextDownHolder.getInstance().getDaoSession().getTextDownBeanDao();
        this.colorStart = ContextCompat.getColor(this, R.color.cl_13110f);
        this.colorEnd = ContextCompat.getColor(this, R.color.cl_f6f6f6);
        this.colorTitleNormal = ContextCompat.getColor(this, R.color.cl_edd5a0);
        this.listItems = new ArrayList<>();
        this.listItems.add("learn");
        this.listItems.add(new BannerItem());
        this.listItems.add(new ServiceHeaderItem("服务"));
        // The presenter's service item list goes in as one row; the adapter gets the whole list as
        // a single row at index 3, and refreshService swaps it later.
        this.listItems.add(this.presenter.getItems());
        // The same list object given to the adapter is later changed in place by this activity,
        // followed by notify calls.
        this.adapter = new CourseHomeAdapter(this, listItems, this);
        this.translationDistance = CommonUtils2.dpToPx(50.0F);

        // Uses the local bean's sku id directly; the bean may be the empty fallback.
        AiClassFrameHelper.getInstance().resetTkSkuInfo(classListBean.getSkuId());
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        coordinator = (CoordinatorLayout) FBIA(R.id.cl_course_home);
        appBar = (AppBarLayout) FBIA(R.id.abl_course_home);
        this.rootView = FBIA(R.id.cl_course_home_root);
        titleBar = FBIA(R.id.cl_course_home_title);
        backWhiteIcon = (ImageView) FBIA(R.id.iv_title_back_white);
        backBlackIcon = (ImageView) FBIA(R.id.iv_title_back_black);
        titleBg = FBIA(R.id.iv_title_bg);
        leftBg = (CourseHomeLeftView) FBIA(R.id.iv_title_left_bg);
        titleTipIcon = FBIA(R.id.iv_title_tip);
        titleName = (TextView) FBIA(R.id.tv_title_name_fl);
        titleNum = (TextView) FBIA(R.id.tv_title_num);
        titleTip = (TextView) FBIA(R.id.tv_title_tip);
        anchorText1 = (TextView) FBIA(R.id.tv_title_anchor_1);
        anchorText2 = (TextView) FBIA(R.id.tv_title_anchor_2);
        anchorText3 = (TextView) FBIA(R.id.tv_title_anchor_3);
        anchorText4 = (TextView) FBIA(R.id.tv_title_anchor_4);
        anchorCursor1 = FBIA(R.id.v_anchor_cursor_1);
        anchorCursor2 = FBIA(R.id.v_anchor_cursor_2);
        anchorCursor3 = FBIA(R.id.v_anchor_cursor_3);
        anchorCursor4 = FBIA(R.id.v_anchor_cursor_4);
        recyclerView = (RecyclerView) FBIA(R.id.rlv_course_home);

        wxBdcIcon = FBIA(R.id.iv_wx_bdc);

        otherLayout = (RelativeLayout) FBIA(R.id.rl_other_layout);
        otherShadow = FBIA(R.id.v_other_shadow);

        unbindLayout = FBIA(R.id.cl_unbind);
        replaceDialog = FBIA(R.id.v_replace_vx_dialog);
        replaceUnbindClose = FBIA(R.id.v_replace_unbind_close);
        replaceUnbindButton = FBIA(R.id.v_replace_unbind_bt);
        unbindFace = (SimpleDraweeView) FBIA(R.id.sdv_unbind_face);

        bindFace = (SimpleDraweeView) FBIA(R.id.sdv_bind_face);
        wxBindLayout = FBIA(R.id.cl_wx_bind);
        replaceBindClose = FBIA(R.id.v_replace_bind_close);
        replaceBindFirst = FBIA(R.id.v_replace_bind_first);
        replaceBindSecond = FBIA(R.id.v_replace_bind_second);
        replaceBindThree = FBIA(R.id.v_replace_bind_three);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        layoutManager = new SafeLinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, notifyItemChanged redraws a row in place, without the default
        // crossfade.
        recyclerView.setItemAnimator(null);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(adapter);

        titleName.setText(presenter.getClassTypeTitle());
        titleNum.setText(presenter.getClassNo());
        titleTip.setText(presenter.getValidityDescription());

        // The tip icon stays hidden until refreshTitleTip finds guarantee type 2 with a non-zero
        // deadline.
        titleTipIcon.setVisibility(View.GONE);

        initExpectAnims();

        // The floating icon is shown only when the helper reports the flag for this sku.
        setWxBdcShown(AiClassFrameHelper.getInstance().isSkuHasBDC(presenter.getSkuId()));

        // currentAnchor is still 0 here, so selectAnchor only applies the selected style to tab 1
        // and has no old tab to reset.
        selectAnchor(1);
        anchorText4.setVisibility(View.GONE);
        anchorCursor4.setVisibility(View.GONE);
    }

    @Override
    public void initDataAfterView() {
        // Both gates are opened before any loading starts, so the first notice or unbind panel
        // that arrives can show at once.
        pendingReveal = true;
        canShowDialog = true;
        AiClassFrameHelper.getInstance().syncSkuInfo(presenter.getSkuId());
        this.presenter.loadBbsInfo();
        this.presenter.loadNotice();
        // Banners are requested only when the sku has the BJGG flag; otherwise the banner row
        // keeps an empty BannerItem.
        if (AiClassFrameHelper.getInstance().isSkuHasBJGG(presenter.getSkuId())) {
            this.presenter.loadBanners();
        }

        if (AiClassFrameHelper.getInstance().isShowAgreement()) {
            this.presenter.loadAgreements();
        }

    }

    @Override
    public void initListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Tab number most recently chosen by this listener; selectAnchor is called only when
            // the number derived from the rows changes.
            int lastPosition = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // First visible row plus one gives the tab number when there is no mock card: row
                // 0 gives tab 1, row 1 gives tab 2, row 2 gives tab 3.
                int first = layoutManager.findFirstVisibleItemPosition() + 1;

                // While a tab-driven scroll runs, row tracking is skipped, so the rows passed on
                // the way do not flip the tab highlight or the anchor state.
                if (!scrolling) {
                    int last = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (anchorText4.getVisibility() == View.VISIBLE) {
                        // With the agreements tab shown, the anchor state goes back to GONE once
                        // the last fully visible row is 4 or less. Otherwise the limit is 3 with a
                        // mock card and 2 without; for example, with no card and no agreements, a
                        // last fully visible row of 2 resets it.
                        if (last <= 4) {
                            adapter.setAnchorState(CourseHomeAdapter.AnchorState.GONE);
                        }
                    } else {
                        if (last <= (listItems.get(2) instanceof MockExamCardItem ? 3 : 2)) {
                            adapter.setAnchorState(CourseHomeAdapter.AnchorState.GONE);
                        }
                    }
                }

                if (!scrolling) {
                    // A mock card at row 2 shifts the later rows by one. Row 2 gives 3 and then 2,
                    // so tab 2 covers both the banner and the card; row 3 (the header) gives 4 and
                    // then 3.
                    if (listItems.get(2) instanceof MockExamCardItem) {
                        if (first >= 3) {
                            first -= 1;
                        }
                    }
                    if (lastPosition != first) {
                        // Rows past the last visible tab leave the current selection unchanged.
                        if (first <= (anchorText4.getVisibility() == View.VISIBLE ? 4 : 3)) {
                            selectAnchor(first);
                            lastPosition = first;
                        }
                    }
                }

                if (wxBdcShown && wxBdcIcon.isShown()) {
                    // The resting X position is read once, on the first scroll event after the
                    // icon is laid out and shown.
                    if (translationBase == 0) {
                        translationBase = wxBdcIcon.getX();
                    }
                    if (animationEnabled) {
                        // Moves of one pixel or less are ignored. dy < 0 (content moving back
                        // toward the top) slides the icon in, and dy > 0 slides it out.
                        if (Math.abs(dy) > 1) {
                            if (dy < 0) {
                                if (!floatShown) {
                                    // Alpha goes back to 1 because the hide animation leaves the
                                    // icon at 0.8.
                                    wxBdcIcon.setAlpha(1);
                                    showAnim.start();
                                }
                            } else if (dy > 0) {
                                if (floatShown) {
                                    hideAnim.start();
                                }
                            }
                        }
                    }
                }


            }
        });
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and negative as it collapses.
                // The number fades over the first 25 dp: at density 3, an offset of -30 px gives
                // 30 / 75 = 0.4.
                int offset25 = CommonUtils2.dpToPx(25.0F);
                if (verticalOffset <= offset25) {
                    titleNumAnim.setPercent(Math.abs(verticalOffset * 1.0f / offset25));
                } else {
                    titleNumAnim.setPercent(1);
                }

                // The tip, its icon and the left background follow the same rule over 70 dp (210
                // px at density 3).
                int offset70 = CommonUtils2.dpToPx(70.0F);
                if (verticalOffset <= offset70) {
                    tipAnim.setPercent(Math.abs(verticalOffset * 1.0f / offset70));
                } else {
                    tipAnim.setPercent(1);
                }

                // Title progress spans 124 dp and is clamped to 1: at density 3, an offset of -186
                // px gives 186 / 372 = 0.5.
                float progress = Math.abs(verticalOffset * 1.0f / CommonUtils2.dpToPx(124.0F));
                if (progress > 1) {
                    progress = 1;
                }
                // When fully expanded, the anchor state is reset, but only once the adapter's
                // anchor view exists and has been laid out with a height.
                if (progress == 0) {
                    if (adapter.getAnchorView() != null) {
                        if (adapter.getAnchorView().getHeight() > 0) {
                            adapter.setAnchorState(CourseHomeAdapter.AnchorState.GONE);
                        }
                    }
                }

                applyTitleProgress(progress);

                applyTitleOffset(progress);
            }
        });

        ClickHelper.bindClick(backWhiteIcon, this);
        ClickHelper.bindClick(backBlackIcon, this);
        ClickHelper.bindClick(anchorText1, this);
        ClickHelper.bindClick(anchorText2, this);
        ClickHelper.bindClick(anchorText3, this);
        ClickHelper.bindClick(anchorText4, this);
        ClickHelper.bindClick(wxBdcIcon, this);
        ClickHelper.bindClick(replaceUnbindClose, this);
        ClickHelper.bindClick(replaceUnbindButton, this);
        ClickHelper.bindClick(replaceBindClose, this);
        ClickHelper.bindClick(replaceBindFirst, this);
        ClickHelper.bindClick(replaceBindSecond, this);
        ClickHelper.bindClick(replaceBindThree, this);
        ClickHelper.bindClick(replaceDialog, this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_title_back_black
                || view.getId() == R.id.iv_title_back_white) {
            onBackPressed();
        } else if (view.getId() == R.id.tv_title_tip || view.getId() == R.id.iv_title_tip) {
            showExpireDialog();
        } else if (view.getId() == R.id.v_replace_bind_first) {
            // Looks for the "change" entry in the current service list and hands the click to it.
            // Without one, a toast whose text depends on whether the class type is 2 is shown.
            int index = currentItemIndex();
            boolean handled = false;
            for (CourseHomeItem item : (List<CourseHomeItem>) listItems.get(index)) {
                if ("change".equals(item.getKey())) {
                    handled = true;
                    item.handleClick(this);
                    break;
                }
            }
            if (!handled) {
                ToastHelper.show(presenter.getClassInfo().getType() == 2 ? "本班级已结课，请申请重修" : "本班级无转班服务");
            }
        } else if (view.getId() == R.id.v_replace_bind_second) {
            AiClassFrameHelper.getInstance().jumpIntegralHomeAction();
        } else if (view.getId() == R.id.v_replace_bind_three) {
            AiClassFrameHelper.getInstance().jumpWxRemindAction();
        } else if (view.getId() == R.id.v_replace_bind_close) {
            animateBindPanel(false);
        } else if (view.getId() == R.id.v_replace_unbind_bt) {
            // Shrinks the unbind panel over 500 ms. Only when that animation ends are the overlays
            // hidden, the dialog gate reopened and the bind action started.
            animateUnbindPanel(false, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    unbindLayout.setVisibility(View.GONE);
                    replaceDialog.setVisibility(View.GONE);

                    canShowDialog = true;

                    AiClassFrameHelper.getInstance().jumpWxGZHBindAction();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else if (view.getId() == R.id.v_replace_unbind_close) {
            // Same close animation as the button above, but without starting the bind action.
            animateUnbindPanel(false, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    unbindLayout.setVisibility(View.GONE);
                    replaceDialog.setVisibility(View.GONE);

                    canShowDialog = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else if (view.getId() == R.id.tv_title_anchor_1) {
            // Tab 1 scrolls to row 0 at once, without collapsing the bar. The tab highlight
            // follows after 150 ms, and a runnable still pending from an earlier tab tap is
            // cancelled first so quick taps do not stack.
            CourseHomeAdapter.AnchorState state = CourseHomeAdapter.AnchorState.GONE;
            this.pendingState = state;
            if (pendingScroll != null) {
                recyclerView.removeCallbacks(pendingScroll);
            }
            this.scrolling = true;
            adapter.setAnchorState(state);
            smoothScrollToRow((LinearLayoutManager) recyclerView.getLayoutManager(), recyclerView, 0, state);
            pendingScroll = new Runnable() {
                @Override
                public void run() {
                    selectAnchor(1);
                }
            };
            recyclerView.postDelayed(pendingScroll, 150);
        } else if (view.getId() == R.id.tv_title_anchor_2) {
            // The state depends on whether tab 4 is shown (ASSIST or ASSIST_NT). The bar is
            // collapsed first, and the scroll to row 1 runs 150 ms later with pendingState as read
            // at that time, so a later tap's state wins.
            CourseHomeAdapter.AnchorState state = anchorText4.getVisibility() == View.VISIBLE ? CourseHomeAdapter.AnchorState.ASSIST : CourseHomeAdapter.AnchorState.ASSIST_NT;
            this.pendingState = state;
            this.scrolling = true;
            adapter.setAnchorState(state);
            if (pendingScroll != null) {
                recyclerView.removeCallbacks(pendingScroll);
            }
            collapseAppBar();
            pendingScroll = new Runnable() {
                @Override
                public void run() {
                    selectAnchor(2);
                    smoothScrollToRow((LinearLayoutManager) recyclerView.getLayoutManager(), recyclerView, 1, pendingState);
                }
            };
            recyclerView.postDelayed(pendingScroll, 150);
        } else if (view.getId() == R.id.tv_title_anchor_3) {
            CourseHomeAdapter.AnchorState state = anchorText4.getVisibility() == View.VISIBLE ? CourseHomeAdapter.AnchorState.SERVICE : CourseHomeAdapter.AnchorState.SERVICE_NT;
            this.pendingState = state;
            this.scrolling = true;
            adapter.setAnchorState(state);
            // The service item row is at 3, or at 4 once a mock card occupies row 2; this matches
            // currentItemIndex.
            anchorPosition = 3;
            if (listItems.get(2) instanceof MockExamCardItem) {
                anchorPosition = 4;
            }
            if (pendingScroll != null) {
                recyclerView.removeCallbacks(pendingScroll);
            }
            collapseAppBar();
            pendingScroll = new Runnable() {
                @Override
                public void run() {
                    selectAnchor(3);
                    smoothScrollToRow((LinearLayoutManager) recyclerView.getLayoutManager(), recyclerView, anchorPosition, pendingState);
                }
            };
            recyclerView.postDelayed(pendingScroll, 150);
        } else if (view.getId() == R.id.tv_title_anchor_4) {
            CourseHomeAdapter.AnchorState state = CourseHomeAdapter.AnchorState.TCP;
            this.pendingState = state;
            this.scrolling = true;
            adapter.setAnchorState(state);
            if (pendingScroll != null) {
                recyclerView.removeCallbacks(pendingScroll);
            }
            collapseAppBar();
            pendingScroll = new Runnable() {
                @Override
                public void run() {
                    selectAnchor(4);
                    try {
                        // Targets the adapter's last row. If that call throws, the list's last
                        // index is used instead.
                        smoothScrollToRow((LinearLayoutManager) recyclerView.getLayoutManager(), recyclerView, adapter.getItemCount() - 1, pendingState);
                    } catch (Exception e) {
                        smoothScrollToRow((LinearLayoutManager) recyclerView.getLayoutManager(), recyclerView, listItems.size() - 1, pendingState);
                        e.printStackTrace();
                    }
                }
            };
            recyclerView.postDelayed(pendingScroll, 150);
        } else if (view.getId() == R.id.iv_wx_bdc) {
            // Both dismiss listeners tell PuwManagerHelper that a popup closed. On confirm,
            // ShareSDK is asked whether the WeChat client is installed; if not, a one-button
            // dialog is shown instead of opening the mini program.
            TwoBtTitleDialog twoBtTitleDialog = TwoBtTitleDialog.newInstance(true, false, Gravity.CENTER);
            twoBtTitleDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    PuwManagerHelper.getInstance().onPopupDismiss();
                }
            });
            twoBtTitleDialog.setTitle("即将打开对啊背单词小程序")
                    .setLeftText("取消")
                    .setRightText("确定")
                    .setRightListener(new ActivityClickHelper.OnClickCallback() {
                        @Override
                        public void onClick(View v) {
                            if (!ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                                OneBtTitleDialog oneBtTitleDialog = OneBtTitleDialog.newInstance(false, false, Gravity.CENTER);
                                oneBtTitleDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        PuwManagerHelper.getInstance().onPopupDismiss();
                                    }
                                });
                                oneBtTitleDialog.setTitle("抱歉！您未安装微信" + System.getProperty("line.separator") + "无法打开小程序")
                                        .setButtonText(getString(R.string.str_duia_d_dialog_sure))
                                        .show(getSupportFragmentManager(), null);
                            } else {
                                WechatMiniProgramHelper.openMiniProgram(CourseHomeActivity.this);
                            }

                        }
                    })
                    .show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Collapses the bar by passing an upward nested pre-scroll of 1000 px, marked as non-touch
     * input, to AppBarLayout.Behavior. The bar takes as much of it as its scroll range allows, and
     * the consumed-amount array is discarded. Nothing happens when the bar has another behavior.
     */
    public void collapseAppBar() {
        AppBarLayout appBarLayout = appBar;
        CoordinatorLayout coordinatorLayout = coordinator;
        final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout
                .getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if ((behavior instanceof AppBarLayout.Behavior)) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            if (appBarLayoutBehavior != null) {
                appBarLayoutBehavior.onNestedPreScroll(coordinatorLayout,
                        appBarLayout, recyclerView, 0, 1000, new int[]{0, 0}, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    /**
     * The class-end line is built only when classEnd is greater than 0, otherwise it is an empty
     * string. The warranty line is always built, and allowGua == 1 adds the yearly-extension
     * clause with the deadline.
     */
    private void showExpireDialog() {
        String start = "";
        if (presenter.getShortInfo().getClassEnd() > 0) {
            start = "直播课至" + DateUtils.formatDate(presenter.getShortInfo().getClassEnd()) + "结课";
        }
        String end = "质保期至" + DateUtils.formatDate(presenter.getShortInfo().getClassStopTime());
        if (presenter.getShortInfo().getAllowGua() == 1) {
            end = end + ",到期符合条件可逐年延期至" + DateUtils.formatDate(presenter.getShortInfo().getDeadLine());
        }
        String className = presenter.getShortInfo().getClassTypeTitle() + "-" + presenter.getShortInfo().getClassNo();
        ClassExpireDateDialog dialog = ClassExpireDateDialog.newInstance();
        dialog.setDates(start, end, className);
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Handles adapter row actions by code. Branches that return early (toasts for no network,
     * missing service or a closed community, and the like) skip both the statistics report and the
     * navigation.
     */
    @Override
    public void onItemAction(int position, Object model, int action) {

        switch (action) {
            case 11: {
                // Classes with course type 10 have no main course, so only a toast is shown.
                if (presenter.getClassInfo().getClassCourseType() == 10) {
                    ToastHelper.show("该班级为习题班  未配置主线课程");
                    return;
                }

                Intent intent;
                // Course mode 1 opens AppointmentActivity and any other mode opens CourseActivity;
                // both get the class bean as "classBean".
                if (ClassCourseTypeHelper.getCourseMode(presenter.getClassInfo()) == 1) {
                    intent = new Intent(this, AppointmentActivity.class);
                } else {
                    intent = new Intent(this, CourseActivity.class);
                }
                intent.putExtra("classBean", presenter.getClassInfo());
                startActivity(intent);
                break;
            }
            case 12:
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastHelper.show(getString(R.string.ai_str_duia_d_net_error_tip));
                    return;
                }

                // The service page opens only when hasService is 1; otherwise a toast is shown.
                if (presenter.getClassInfo().getHasService() == 1) {
                    ServiceJumpHelper.openService(this, 15855875, presenter.getSkuId(), this, presenter.getClassInfo().getClassScheduleId() + "");
                } else {
                    ToastHelper.show("暂未开通教务服务");
                }

                break;
            case 13: {
                // The panel is built on first use and reused; onBackPressed hides it while it is
                // showing.
                if (otherPanel == null) {
                    otherPanel = new CourseHomeOtherPanel(getSupportFragmentManager(), otherShadow, otherLayout, presenter.getClassInfo());
                }

                otherPanel.show();
            }
            break;
            case 14: {
                Intent intent = new Intent(this, WorkActivity.class);
                intent.putExtra("classBean", presenter.getClassInfo());
                startActivity(intent);
                break;
            }

            case 61: {
                OneBtTitleDialog dialog = OneBtTitleDialog.newInstance(true, true, Gravity.CENTER);
                dialog.setTitle("请到官网申请考试保障服务理赔")
                        .setButtonText(getString(R.string.str_duia_d_dialog_sure))
                        .show(getSupportFragmentManager(), null);
                break;
            }
            case 21: {
                // Each of these two branches reports the sku name to statistics before jumping.
                StatisticsHelper.reportQbank(AiClassFrameHelper.getInstance().getSkuNameById(presenter.getSkuId()));
                AiClassFrameHelper.getInstance().jumpToQbankHome(presenter.getSkuId());
            }
            break;
            case 22: {
                StatisticsHelper.reportVideo(AiClassFrameHelper.getInstance().getSkuNameById(presenter.getSkuId()));
                AiClassFrameHelper.getInstance().jumpToVideoList(presenter.getSkuId());
            }
            break;
            case 23: {
                //社区
                if (!presenter.isBbsOpen()) {
                    ToastHelper.show(getString(R.string.ai_class_communityIsNotOpen));
                    return;
                }

                StatisticsHelper.reportCommunity(AiClassFrameHelper.getInstance().getSkuNameById(presenter.getSkuId()));
                // The intent is resolved through PackageManager first, and startActivity runs only
                // when at least one activity matches. With no match nothing happens, and
                // ActivityNotFoundException cannot arise.
                PackageManager packageManager = this.getPackageManager();

                Intent intent = IntentFactory.create(61573, null);
                intent.addCategory("android.intent.category.DEFAULT");
                intent.putExtra("classId", (long) presenter.getClassId());
                intent.putExtra("classType", (long) presenter.getClassInfo().getCourseType());
                intent.putExtra("sku", presenter.getSkuId());

                if (!packageManager.queryIntentActivities(intent, 0).isEmpty()) {
                    this.startActivity(intent);
                }
            }
            break;
            case 24:
                // interceptClass can stop the action. A sku id of 0 skips the textbook page
                // without any message.
                if (AiClassHelper.interceptClass(this, presenter.getClassInfo())) {
                    return;
                }

                if (presenter.getSkuId() != 0) {
                    StatisticsHelper.reportTextbook(AiClassFrameHelper.getInstance().getSkuNameById(presenter.getSkuId()));

                    Intent intent = new Intent(this, TextbookActivity.class);
                    intent.putExtra("skuId", String.valueOf(presenter.getSkuId()));
                    intent.putExtra("classTypeId", String.valueOf(presenter.getClassInfo().getClassTypeId()));
                    intent.putExtra("classId", presenter.getClassId());
                    intent.putExtra("classNo", presenter.getClassInfo().getClassNo());
                    intent.putExtra("coverUrl", presenter.getClassInfo().getClassTypeCoverAppUrl() + "");
                    intent.putExtra("title", presenter.getClassInfo().getClassTypeTitle() + "");
                    intent.putExtra("vipStatus", 1);
                    startActivity(intent);
                }
                break;
            case 25: {
                // When reading the type throws, an error tip is shown and the jump is still tried
                // with type -1.
                BannerEntity banner = (BannerEntity) model;
                int type = -1;
                try {
                    type = banner.getType();
                } catch (Exception e) {
                    showErrorTip("banner的类型配置异常！");
                }
                AiClassFrameHelper.getInstance()
                        .handleClassAdJump(this, type, banner, "课程首页", false);

                StatisticsHelper.reportBanner("课程首页", null);
            }

            break;

            case 6: {
                AgreementItem item = (AgreementItem) model;
                // Agreement types 1 and 2 are blocked with a toast when the class's agreement
                // status is 3. Type 3 opens the class-type detail without that check, and any
                // other type does nothing.
                switch (item.getAgreementType()) {
                    case 1: {
                        if (presenter.getClassInfo().getAgreementStatus() == 3) {
                            ToastHelper.show("保险协议已失效");
                            return;
                        }
                        ClassJumpHelper.openInsuranceAgreement(this, presenter.getClassId() + "", presenter.getClassInfo().getOrderId() + "", presenter.getClassStudentId() + "");
                        break;
                    }
                    case 2: {
                        if (presenter.getClassInfo().getAgreementStatus() == 3) {
                            ToastHelper.show("课程协议已失效");
                            return;
                        }
                        ClassJumpHelper.openCourseAgreement(this, presenter.getClassId() + "", presenter.getClassInfo().getOrderId() + "", presenter.getClassStudentId() + "");
                        break;
                    }
                    case 3:
                        ClassJumpHelper.openClassTypeDetail(this, presenter.getClassInfo().getClassTypeId() + "", presenter.getClassStudentId() + "");
                        break;
                }
                break;
            }

            case 35: {
                // Sets the refresh flag again so the mock exam pack reloads when the user returns
                // to this screen.
                needRefreshService = true;
                Intent intent = IntentFactory.create(61576, null);
                intent.putExtra("classId", presenter.getClassId());
                intent.putExtra("skuId", presenter.getSkuId());
                startActivity(intent);
                break;
            }
            case 34: {
                //模考试卷
                MockExamBean mock = presenter.getMockExam();
                final TextDownBean down = presenter.getTextDown();
                // The stored download is compared with the file name taken from the PPT URL. A
                // match with status 1 opens the viewer, and a match with any other status shows a
                // toast. A mismatch resets the cache entry and asks the user to download again.
                // With no stored download, the download starts at once.
                if (down != null) {
                    if (down.getFileName().equals(CommonUtils2.getFileNameFromUrl(mock.getPptUrl()))) {
                        if (down.getStatus() == 1) {
                            Intent intent = IntentFactory.create(61569, null);
                            intent.putExtra("fileName", mock.getName());
                            intent.putExtra("source", 2);
                            intent.putExtra("filePath", down.getFilePath());
                            startActivity(intent);
                        } else {
                            ToastHelper.showText("下载中");
                        }
                    } else {
                        MockExamCacheHelper.clearCache();
                        MockExamCacheHelper.saveCache(down.getFilePath(),
                                mock.getClassId(),
                                mock.getId(),
                                mock.getName(),
                                mock.getName());
                        OneBtTitleDialog dialog = OneBtTitleDialog.newInstance(false, false, Gravity.CENTER);
                        dialog.setButtonText("知道了")
                                .setTitle("老师更新了课件内容，需要重新缓存")
                                .setButtonListener(new ActivityClickHelper.OnClickCallback() {
                                    @Override
                                    public void onClick(View v) {
                                        cacheMockExam(mock);
                                    }
                                }).show(getSupportFragmentManager(), null);
                    }
                } else {
                    cacheMockExam(mock);
                }
            }
            break;

            case 31: {
                MockExamRecordBean record = presenter.getMockExam().getClassMockExamRecordBean();
                int mPaperStaus = record.getWriteStatus();

                // A paper counts as in progress only when the record has a non-empty user paper
                // id.
                boolean isContinuation = CommonUtils2.isStringNotEmpty(record.getUserPaperId());

                // 没有作答记录时按新试卷进入
                if (!isContinuation) {
                    mPaperStaus = -1;
                }

                AiClassFrameHelper.toAnswerPage(QbankConstants.ResultCodes.QbankTransferHolder.getTransferType(),
                        mPaperStaus,
                        presenter.getMockExam().getPaperId() + "",
                        record.getUserPaperId(),
                        record.getMockId(),
                        1,
                        presenter.getMockExam().getClassId(),
                        null,
                        AiClassFrameHelper.getInstance().getMenuIdBySkuId(ClassRouter.getDefaultSkuId(AppContextHolder.get())) + "",
                        presenter.getMockExam().getReportTime(),
                        "",
                        0
                );
                // The mock card is reloaded on return so the answer result shows.
                needRefreshService = true;
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted so the height is computed after the view has been laid out, when the root has a
        // measured height.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adjustRecyclerHeight();
            }
        });

        if (needRefreshService) {
            this.presenter.loadMockExamPack();
            needRefreshService = false;
        }

        if (needRefreshDropOut) {
            this.presenter.loadServiceStatus();
            needRefreshDropOut = false;
        }

        // The pro-up parameter is requested until the presenter reports it checked, and never for
        // class type 3.
        if (presenter.isProUpChecked() == false) {
            if (presenter.getClassInfo().getType() != 3) {
                this.presenter.loadProUpParam();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (handler != null) {
            // Cancels the second-pass scroll callbacks that smoothScrollToRow posted on this
            // handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Downloads with an empty extra map; when the download completes, the presenter is asked to
     * reload the download record.
     */
    private void cacheMockExam(MockExamBean mock) {
        MockExamDownloadDialog dialog = new MockExamDownloadDialog(this);
        dialog.download(mock,
                textDownBeanDao,
                presenter.getClassInfo().getClassTypeTitle(),
                presenter.getClassInfo().getClassNo(),
                presenter.getClassInfo().getClassTypeCoverAppUrl(),
                presenter.getClassInfo().getClassTypeId(),
                mock.getClassId(),
                new HashMap<>(),
                TextDownFileManager.getInstance(),
                new MockExamCallback() {
                    @Override
                    public void onComplete() {
                        presenter.loadTextDown();
                    }
                }
        );
    }

    /**
     * Uses EventBus's default mode, so it runs on the posting thread. Only events with status 0
     * are handled. With no download record yet, the record is loaded and nothing else happens.
     * When the file manager no longer finds the file at the stored path, the record is set to
     * status 1 and saved, the file is deleted, and the mock card is rebuilt with the record.
     */
    @Subscribe
    public void onEvent(CoursewareDownloadEvent event) {
        if (event != null) {
            if (event.getStatus() == 0) {

                if (presenter.getTextDown() == null) {
                    this.presenter.loadTextDown();
                    return;
                }

                TextDownBean original = presenter.getTextDown();
                if (TextDownFileManager.getInstance().getFileByPath(original.getFilePath()) == null) {
                    original.setStatus(1);
                    textDownBeanDao.update(original);
                    FileUtils.deleteFile(original.getFilePath());

                    refreshListItems(2, "mock");
                }
            }
        }
    }

    /**
     * 0 until the first selectAnchor call, which matches no case in the reset switch.
     */
    private int currentAnchor;

    /**
     * Set by tab taps and cleared by the timers in smoothScrollToRow; while it is true, the scroll
     * listener leaves the tabs and the anchor state alone.
     */
    boolean scrolling = false;

    /**
     * Read when the delayed tab runnable runs, so the most recent tap decides the state.
     */
    CourseHomeAdapter.AnchorState pendingState;

    /**
     * Runnable of the latest tab tap, kept so a newer tap or a scroll pass can cancel it.
     */
    private Runnable pendingScroll;

    Handler handler = new Handler();

    /**
     * Target row for tab 3, set just before its runnable is posted.
     */
    int anchorPosition;

    /**
     * Does nothing for the tab already selected. Otherwise the old tab goes back to 15 sp, normal
     * weight, brown text and no cursor, and the new tab gets 18 sp, bold, dark text and a cursor.
     * Values outside 1 to 4 only clear the old tab and are still stored.
     */
    public void selectAnchor(int position) {
        if (currentAnchor == position) {
            return;
        }

        switch (currentAnchor) {
            case 1:
                anchorText1.setTextColor(ContextCompat.getColor(this, R.color.cl_806242));
                anchorText1.setTextSize(15);
                anchorText1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                anchorCursor1.setVisibility(View.GONE);
                break;

            case 2:
                anchorText2.setTextColor(ContextCompat.getColor(this, R.color.cl_806242));
                anchorText2.setTextSize(15);
                anchorText2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                anchorCursor2.setVisibility(View.GONE);
                break;

            case 3:
                anchorText3.setTextColor(ContextCompat.getColor(this, R.color.cl_806242));
                anchorText3.setTextSize(15);
                anchorText3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                anchorCursor3.setVisibility(View.GONE);
                break;

            case 4:
                anchorText4.setTextColor(ContextCompat.getColor(this, R.color.cl_806242));
                anchorText4.setTextSize(15);
                anchorText4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                anchorCursor4.setVisibility(View.GONE);
                break;
        }

        switch (position) {
            case 1:
                anchorText1.setTextColor(ContextCompat.getColor(this, R.color.cl_13110f));
                anchorText1.setTextSize(18);
                anchorCursor1.setVisibility(View.VISIBLE);
                anchorText1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 2:
                anchorText2.setTextColor(ContextCompat.getColor(this, R.color.cl_13110f));
                anchorText2.setTextSize(18);
                anchorCursor2.setVisibility(View.VISIBLE);
                anchorText2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 3:
                anchorText3.setTextColor(ContextCompat.getColor(this, R.color.cl_13110f));
                anchorText3.setTextSize(18);
                anchorCursor3.setVisibility(View.VISIBLE);
                anchorText3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 4:
                anchorText4.setTextColor(ContextCompat.getColor(this, R.color.cl_13110f));
                anchorText4.setTextSize(18);
                anchorCursor4.setVisibility(View.VISIBLE);
                anchorText4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }
        currentAnchor = position;
    }

    /**
     * Blends colorStart to colorEnd by progress (0 gives colorStart, 1 gives colorEnd) into the
     * title bar, its background, the left background and the status bar, which also switches to
     * dark icons.
     */
    public void applyTitleProgress(float progress) {
        // 背景
        titleBar.setBackgroundColor((int) new ArgbEvaluator().evaluate(progress, colorStart, colorEnd));
        titleBg.setBackgroundColor((int) new ArgbEvaluator().evaluate(progress, colorStart, colorEnd));
        leftBg.setBgColor((int) new ArgbEvaluator().evaluate(progress, colorStart, colorEnd));
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColorInt((Integer) new ArgbEvaluator().evaluate(progress, colorStart, colorEnd)).init();
    }

    private void applyTitleOffset(float progress) {
        // The name moves up by 30 dp times progress: 0.5 gives -15 dp, or -45 px at density 3. A
        // zero-duration animator applies it at once.
        float v = -CommonUtils2.dpToPx(30 * progress);
        AnimatorSet propertyValuesHolder = new AnimatorSet();
        ObjectAnimator xObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(titleName,
                PropertyValuesHolder.ofFloat("translationY", v)
        );
        propertyValuesHolder.play(xObjectAnimator);
        propertyValuesHolder.setDuration(0);
        propertyValuesHolder.start();

        // The name's text color blends from colorTitleNormal to colorStart by the same progress.
        titleName.setTextColor((int) new ArgbEvaluator().evaluate(progress, colorTitleNormal, colorStart));
        backAnim.setPercent(progress);
    }

    /**
     * Built once; the app-bar offset listener positions them through setPercent, with no timed
     * playback.
     */
    private void initExpectAnims() {
        titleNumAnim = new ExpectAnim()
                .expect(titleNum)
                .toBe(Expectations.d())
                .toAnimation();
        tipAnim = new ExpectAnim()
                .expect(titleTip)
                .toBe(Expectations.d())
                .expect(titleTipIcon)
                .toBe(Expectations.d())
                .expect(leftBg)
                .toBe(Expectations.a(0, 0))
                .toBe(Expectations.b(titleBg))
                .toBe(Expectations.b())
                .toAnimation();
        backAnim = new ExpectAnim()
                .expect(backWhiteIcon).toBe(Expectations.c(), Expectations.d())
                .expect(backBlackIcon).toBe(Expectations.d(), Expectations.c())
                .expect(backBlackIcon).toBe(Expectations.d(), Expectations.c())
                .toAnimation();

    }

    /**
     * Gives the list the root height minus 90 dp, so a 2000 px root at density 3 yields 1730 px.
     * The root height is also stored as contentHeight. While the root has no measured height, it
     * retries every 300 ms.
     */
    private void adjustRecyclerHeight() {
        if (recyclerView != null) {
            ViewGroup.LayoutParams p = recyclerView.getLayoutParams();
            if (this.rootView != null && this.rootView.getMeasuredHeight() > 0) {
                p.height = this.rootView.getMeasuredHeight() - DensityUtils.dpToPx(this, 90);

                contentHeight = this.rootView.getMeasuredHeight();
                recyclerView.setLayoutParams(p);
            } else {
                ClickHelper.runDelayed(TimeUnit.MILLISECONDS, 300, null, new ActivityClickHelper.OnDelayCallback() {
                    @Override
                    public void onDelay(Long delay) {
                        adjustRecyclerHeight();
                    }
                });
            }
        }
    }


    @Override
    protected void initImmersionBar() {
        // Starting status bar: light icons over the dark title color. applyTitleProgress replaces
        // this as the bar collapses.
        com.gyf.immersionbar.ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.cl_13110f).keyboardEnable(false).statusBarDarkFont(false).init();
    }

    /**
     * The user name comes from the notice's user when it is non-empty, otherwise it stays blank.
     * Closing the dialog reopens the shared gate, clears the field and enables the presenter's
     * status check.
     */
    @Override
    public void showClassNotice(NoticeBean notice) {
        noticeDialog = NoticeDialog.newInstance(false, false, Gravity.CENTER);

        String userName = "";
        if (notice.getUser() != null) {
            if (CommonUtils2.isStringNotEmpty(notice.getUser().getUsername())) {
                userName = notice.getUser().getUsername();
            }
        }
        noticeId = notice.getId();

        noticeDialog.setCloseListener(new ActivityClickHelper.OnClickCallback() {
                    @Override
                    public void onClick(View v) {
                        noticeDialog.dismiss();

                        canShowDialog = true;
                        noticeDialog = null;

                        presenter.enableStatusCheck();
                    }
                }).setNoticeContent(notice.getNotice())
                .setUserInfo(userName, DateUtils.formatDate(notice.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), "")
                .setTitle("班级公告")
                .setDetailListener(new ActivityClickHelper.OnClickCallback() {
                    @Override
                    public void onClick(View v) {
                        ClassJumpHelper.openNoticeDetail(CourseHomeActivity.this, noticeId + "", UserInfoHelper.getUserId() + "", presenter.getClassId() + "");
                    }
                });

        showPendingNotice();
    }

    /**
     * Retries every second until the gate is open and a dialog exists. Showing it closes the gate
     * and reports the view with the user, notice and class ids. A notice that arrives while one is
     * waiting replaces the waiting one.
     */
    private void showPendingNotice() {
        if (canShowDialog && noticeDialog != null) {
            noticeDialog.show(getSupportFragmentManager(), "");
            canShowDialog = false;

            presenter.reportCourseView((int) UserInfoHelper.getUserId(), noticeId, presenter.getClassId());
        } else {
            ClickHelper.runDelayed(TimeUnit.SECONDS, 1, null, new ActivityClickHelper.OnDelayCallback() {
                @Override
                public void onDelay(Long delay) {
                    showPendingNotice();
                }
            });
        }
    }

    /**
     * The tip variants have empty content and no right-button listener; the rejected variants take
     * their text from the student status and reopen the status page.
     */
    @Override
    public void showSwitchClassTip() {
        RebuildCourseDialog dialog = RebuildCourseDialog.newInstance(true, false, Gravity.CENTER);

        dialog.setLeftText(CommonUtils2.getStringRes(R.string.ai_class_know))

                .setContent("")
                .setRightText(CommonUtils2.getStringRes(R.string.ai_class_switchclass_commit))
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public void showSwitchClassRejected() {
        RebuildCourseDialog dialog = RebuildCourseDialog.newInstance(true, false, Gravity.CENTER);

        dialog.setLeftText(CommonUtils2.getStringRes(R.string.ai_class_reapply))
                .setContent(presenter.getStudentStatusInfo().getClassStudentChangeView())
                .setRightText(CommonUtils2.getStringRes(R.string.ai_class_switchclass_notpass))
                .setRightListener(new RebuildCourseDialog.OnRebuildCallback() {
                    @Override
                    public void onClick(View v) {
                        jumpSwitchClassAction();
                    }
                })
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public void showDropOutTip() {
        RebuildCourseDialog dialog = RebuildCourseDialog.newInstance(true, false, Gravity.CENTER);

        dialog.setLeftText(CommonUtils2.getStringRes(R.string.ai_class_know))

                .setContent("")
                .setRightText(CommonUtils2.getStringRes(R.string.ai_class_dropout_commit))
                .show(getSupportFragmentManager(), null);
    }

    /**
     * Does nothing unless pendingReveal is set. While the gate is closed, it retries every second;
     * each retry checks pendingReveal again, so the retries stop once the panel has been revealed.
     */
    @Override
    public void showUnbindPanel() {
        if (pendingReveal) {
            if (canShowDialog) {
                animateUnbindPanel(true, null);
            } else {
                ClickHelper.runDelayed(TimeUnit.SECONDS, 1, null, new ActivityClickHelper.OnDelayCallback() {
                    @Override
                    public void onDelay(Long delay) {
                        showUnbindPanel();
                    }
                });
            }
        }
    }

    @Override
    public void showBindPanel() {
        // Unlike the unbind panel, this has no one-shot flag, so each call shows the panel once
        // the gate opens.
        if (canShowDialog) {
            animateBindPanel(true);
        } else {
            ClickHelper.runDelayed(TimeUnit.SECONDS, 1, null, new ActivityClickHelper.OnDelayCallback() {
                @Override
                public void onDelay(Long delay) {
                    showBindPanel();
                }
            });
        }
    }

    @Override
    public void showExclusivePrivilege() {
        int num = currentItemIndex();
        // The privilege item is added only when the service list does not already start with it.
        // The refresh is posted, so it runs after the current layout pass.
        if ("exclusive_privilege".equals(((CourseHomeItem) ((List) listItems.get(num)).get(0)).getKey()) == false) {
            privilegeItemAdded = true;
            ((List<CourseHomeItem>) listItems.get(num)).add(0, new ExclusivePrivilegeItem());

            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    refreshListItems(1, "service");
                }
            });
        }
    }

    @Override
    public void showDropOutRejected() {
        RebuildCourseDialog dialog = RebuildCourseDialog.newInstance(true, false, Gravity.CENTER);

        dialog.setLeftText(CommonUtils2.getStringRes(R.string.ai_class_reapply))
                .setContent(presenter.getStudentStatusInfo().getClassDropOutView())
                .setRightText(CommonUtils2.getStringRes(R.string.ai_class_dropout_notpass))
                .setRightListener(new RebuildCourseDialog.OnRebuildCallback() {
                    @Override
                    public void onClick(View v) {
                        jumpDropOutAction();
                    }
                })
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public void showRestudyTip() {
        RebuildCourseDialog dialog = RebuildCourseDialog.newInstance(true, false, Gravity.CENTER);

        dialog.setLeftText(CommonUtils2.getStringRes(R.string.ai_class_know))

                .setContent("")
                .setRightText(CommonUtils2.getStringRes(R.string.ai_class_restudy_commit))
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public void showRestudyRejected() {
        RebuildCourseDialog dialog = RebuildCourseDialog.newInstance(true, false, Gravity.CENTER);

        dialog.setLeftText(CommonUtils2.getStringRes(R.string.ai_class_reapply))
                .setContent(presenter.getStudentStatusInfo().getClassRebuildView())
                .setRightText(CommonUtils2.getStringRes(R.string.ai_class_restudy_notpass))
                .setRightListener(new RebuildCourseDialog.OnRebuildCallback() {
                    @Override
                    public void onClick(View v) {
                        jumpRestudyAction();
                    }
                })
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public void showPayTip() {
        RebuildCourseDialog dialog = RebuildCourseDialog.newInstance(true, false, Gravity.CENTER);

        dialog.setLeftText(CommonUtils2.getStringRes(R.string.ai_class_pay))
                .setContent("支付后即可加入" + presenter.getStudentStatusInfo().getNewClassNo() + "班级中学习。")
                .setRightText(CommonUtils2.getStringRes(R.string.ai_class_restudy_pass))
                .setRightListener(new RebuildCourseDialog.OnRebuildCallback() {
                    @Override
                    public void onClick(View v) {
                        // Opens payment for the rebuild order and then ends this screen.
                        ClassJumpHelper.openRebuildPay(CourseHomeActivity.this, "3", String.valueOf(presenter.getStudentStatusInfo().getClassRebuildOrderId()));
                        CourseHomeActivity.this.finish();
                    }
                })
                .show(getSupportFragmentManager(), null);
    }

    /**
     * Each of the three status jumps sets the drop-out refresh flag again, so onResume reloads
     * statuses when the user returns; the mode number goes through unchanged.
     */
    private void jumpDropOutAction() {
        needRefreshDropOut = true;
        StatisticsHelper.reportDropOut();
        ClassJumpHelper.openStatusPage(this, 3, presenter.getClassId(), presenter.getClassStudentId());
    }

    private void jumpSwitchClassAction() {
        needRefreshDropOut = true;
        StatisticsHelper.reportSwitchClass();
        ClassJumpHelper.openStatusPage(this, 1, presenter.getClassId(), presenter.getClassStudentId());
    }

    private void jumpRestudyAction() {
        needRefreshDropOut = true;
        StatisticsHelper.reportRestudy();
        ClassJumpHelper.openStatusPage(this, 2, presenter.getClassId(), presenter.getClassStudentId());
    }

    /**
     * The translationBase block applies only when a base has already been read. The visible branch
     * sets up the slide animators once; the hidden branch only hides the icon.
     */
    private void setWxBdcShown(boolean shown) {
        wxBdcShown = shown;
        if (wxBdcShown) {
            if (translationBase != 0) {
                wxBdcIcon.setAlpha(1);
                wxBdcIcon.setX(translationBase);
                floatShown = true;
            }
        }

        if (wxBdcShown) {
            floatShown = true;
            wxBdcIcon.setVisibility(View.VISIBLE);
            if (showAnim == null) {
                // Show slides from base plus distance back to base, and hide slides the other way;
                // each takes 300 ms.
                showAnim = ObjectAnimator.ofFloat(wxBdcIcon, "translationX", translationDistance + translationBase, translationBase);
                showAnim.setDuration(300);
                showAnim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        animationEnabled = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        floatShown = true;
                        animationEnabled = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }

            if (hideAnim == null) {
                hideAnim = ObjectAnimator.ofFloat(wxBdcIcon, "translationX", translationBase, translationBase + translationDistance);
                hideAnim.setDuration(300);
                hideAnim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        animationEnabled = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // A hidden icon stays partly transparent until the next show.
                        wxBdcIcon.setAlpha(0.8f);
                        floatShown = false;
                        animationEnabled = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        } else {
            wxBdcIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshAgreements() {
        // Agreement rows are appended only for a non-empty list.
        if (CommonUtils2.isListNotEmpty(this.presenter.getAgreements())) {
            refreshListItems(1, "tcp");
        }
    }

    @Override
    public void refreshService() {
        // Replaces the service row with the presenter's current list. A privilege item added
        // earlier is put back at its head, and when pro-up is open, the "change" entry is marked
        // shown before the row is refreshed.
        if (CommonUtils2.isListNotEmpty(this.presenter.getItems())) {
            int index = currentItemIndex();

            listItems.remove(index);

            List<CourseHomeItem> items = this.presenter.getItems();
            if (privilegeItemAdded == true && "exclusive_privilege".equals(items.get(0).getKey()) == false) {
                items.add(0, new ExclusivePrivilegeItem());
            }

            boolean changeShowned = this.presenter.hasOpenProUp();
            if (changeShowned) {
                for (CourseHomeItem item : items) {
                    if ("change".equals(item.getKey())) {
                        ChangeClassItem changeClassItem = (ChangeClassItem) item;
                        changeClassItem.setChangeShown(changeShowned);
                        break;
                    }
                }
            }

            listItems.add(index, items);

            refreshListItems(1, "service");
        }
    }

    @Override
    public void refreshMockExam() {
        // A present exam inserts or replaces the card at row 2; an absent one removes any card.
        if (this.presenter.getMockExam() != null) {
            refreshListItems(1, "mock");
        } else {
            refreshListItems(3, "mock");
        }
    }

    /**
     * Uses the service item row as the anchor point. When that row is not bound, or its top plus
     * 92 dp is below contentHeight, the bar is collapsed and the list jumps to the row. A
     * contentHeight of 0 always takes that branch.
     */
    private void animateUnbindPanel(boolean show, Animator.AnimatorListener listener) {
        int type = currentItemIndex();
        CourseHomeAdapter.ViewHolder holder = (CourseHomeAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(type);
        if (holder != null && holder.itemView != null) {
            int[] outs = new int[2];
            holder.itemView.getLocationOnScreen(outs);

            if (outs[1] + CommonUtils2.dpToPx(92.0F) > contentHeight) {
                collapseAppBar();
                recyclerView.scrollToPosition(type);
            }
        } else {
            collapseAppBar();
            recyclerView.scrollToPosition(type);
        }

        if (show) {
            // Opening the panel also puts the privilege item at the head of the service list if it
            // is not there already.
            if ("exclusive_privilege".equals(((CourseHomeItem) ((List) listItems.get(type)).get(0)).getKey()) == false) {
                privilegeItemAdded = true;
                ((List<CourseHomeItem>) listItems.get(type)).add(0, new ExclusivePrivilegeItem());
            }
        }

        refreshListItems(1, "service");

        // Falls back to screen height minus status bar until contentHeight is known.
        int layoutHeight = CommonUtils2.getScreenHeight() - CommonUtils2.getStatusBarHeight(this);
        if (contentHeight > 0) {
            layoutHeight = contentHeight;
        }

        // With no bound row, the card's top is taken as 92 dp above the bottom of the layout.
        int alPTop = layoutHeight - CommonUtils2.dpToPx(92.0F);

        if (holder != null && holder.itemView != null) {
            int[] outs = new int[2];
            holder.itemView.getLocationOnScreen(outs);
            alPTop = outs[1];
        }

        // 从服务卡片位置缩放弹出
        float startX = CommonUtils2.dpToPx(68.0F) - CommonUtils2.getScreenWidth() / 2.0F;
        // startY works out to alPTop + 46 dp - layoutHeight / 2. With a 2000 px layout, a card top
        // of 1400 px and density 3, that is 1000 - (2000 - 138 - 1400) = 538 px, putting the start
        // center at 1538, 46 dp below the card's top.
        float startY = layoutHeight / 2.0F - (layoutHeight - CommonUtils2.dpToPx(46.0F) - alPTop);

        if (show && pendingReveal) {
            List<TeacherInfoBean> teachers = this.presenter.getClassInfo().getTeacherInfo();
            if (CommonUtils2.isListNotEmpty(teachers)) {
                ImageLoader.load(unbindFace, ImageUrlHelper.getFullUrl(teachers.get(0).getTeacherPicUrl()));
            }

            unbindLayout.setVisibility(View.VISIBLE);
            replaceDialog.setVisibility(View.VISIBLE);
            // The first set snaps the panel to its small start pose with zero duration; the second
            // grows it to full size in place over 500 ms.
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", startX);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", startY);
            PropertyValuesHolder pvhY1 = PropertyValuesHolder.ofFloat("scaleY", 0.1f);
            PropertyValuesHolder pvhY2 = PropertyValuesHolder.ofFloat("scaleX", 0.1f);
            ObjectAnimator xObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(unbindLayout, pvhX, pvhY, pvhY1, pvhY2);
            AnimatorSet propertyValuesHolder = new AnimatorSet();
            propertyValuesHolder.play(xObjectAnimator);
            propertyValuesHolder.setDuration(0);
            propertyValuesHolder.start();

            PropertyValuesHolder pvhXe = PropertyValuesHolder.ofFloat("translationX", 0);
            PropertyValuesHolder pvhYe = PropertyValuesHolder.ofFloat("translationY", 0);
            PropertyValuesHolder pvhY1e = PropertyValuesHolder.ofFloat("scaleY", 1);
            PropertyValuesHolder pvhY2e = PropertyValuesHolder.ofFloat("scaleX", 1);
            ObjectAnimator xObjectAnimatore = ObjectAnimator.ofPropertyValuesHolder(unbindLayout, pvhXe, pvhYe, pvhY1e, pvhY2e);
            AnimatorSet propertyValuesHoldere = new AnimatorSet();
            propertyValuesHoldere.play(xObjectAnimatore);
            propertyValuesHoldere.setDuration(500);
            propertyValuesHoldere.start();

            // Closes the gate and uses up the one-shot reveal.
            canShowDialog = false;
            pendingReveal = false;
        } else {
            // Closing shrinks the panel back to the start pose over 500 ms; the caller's listener
            // hides the overlays at the end.
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", startX);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", startY);
            PropertyValuesHolder pvhY1 = PropertyValuesHolder.ofFloat("scaleY", 0.1f);
            PropertyValuesHolder pvhY2 = PropertyValuesHolder.ofFloat("scaleX", 0.1f);
            ObjectAnimator xObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(unbindLayout, pvhX, pvhY, pvhY1, pvhY2);
            AnimatorSet propertyValuesHolder = new AnimatorSet();
            propertyValuesHolder.play(xObjectAnimator);
            propertyValuesHolder.setDuration(500);
            propertyValuesHolder.addListener(listener);
            propertyValuesHolder.start();
        }
    }

    /**
     * Same placement and zoom as animateUnbindPanel, but for the bind layout. It ignores
     * pendingReveal, marks the "change" entry shown when pro-up is open, and its own end listener
     * reopens the gate.
     */
    private void animateBindPanel(boolean show) {
        int type = currentItemIndex();

        CourseHomeAdapter.ViewHolder holder = (CourseHomeAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(type);
        if (holder != null && holder.itemView != null) {
            int[] outs = new int[2];
            holder.itemView.getLocationOnScreen(outs);

            if (outs[1] + CommonUtils2.dpToPx(92.0F) > contentHeight) {
                collapseAppBar();
                recyclerView.scrollToPosition(type);
            }
        } else {
            collapseAppBar();
            recyclerView.scrollToPosition(type);
        }

        if (show) {
            boolean changeShowned = this.presenter.hasOpenProUp();
            if (changeShowned) {
                for (CourseHomeItem item : (List<CourseHomeItem>) listItems.get(type)) {
                    if ("change".equals(item.getKey())) {
                        ChangeClassItem changeClassItem = (ChangeClassItem) item;
                        changeClassItem.setChangeShown(changeShowned);
                        break;
                    }
                }
            }

            if ("exclusive_privilege".equals(((CourseHomeItem) ((List) listItems.get(type)).get(0)).getKey()) == false) {
                privilegeItemAdded = true;
                ((List<CourseHomeItem>) listItems.get(type)).add(0, new ExclusivePrivilegeItem());
            }
        }

        refreshListItems(1, "service");

        int layoutHeight = CommonUtils2.getScreenHeight() - CommonUtils2.getStatusBarHeight(this);
        if (contentHeight > 0) {
            layoutHeight = contentHeight;
        }

        int alPTop = layoutHeight - CommonUtils2.dpToPx(92.0F);

        if (holder != null && holder.itemView != null) {
            int[] outs = new int[2];
            holder.itemView.getLocationOnScreen(outs);
            alPTop = outs[1];
        }

        // 从服务卡片位置缩放弹出
        float startX = CommonUtils2.dpToPx(68.0F) - CommonUtils2.getScreenWidth() / 2.0F;
        float startY = layoutHeight / 2.0F - (layoutHeight - CommonUtils2.dpToPx(46.0F) - alPTop);

        if (show) {
            List<TeacherInfoBean> teachers = this.presenter.getClassInfo().getTeacherInfo();
            if (CommonUtils2.isListNotEmpty(teachers)) {
                ImageLoader.load(bindFace, ImageUrlHelper.getFullUrl(teachers.get(0).getTeacherPicUrl()));
            }

            wxBindLayout.setVisibility(View.VISIBLE);
            replaceDialog.setVisibility(View.VISIBLE);
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", startX);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", startY);
            PropertyValuesHolder pvhY1 = PropertyValuesHolder.ofFloat("scaleY", 0.1f);
            PropertyValuesHolder pvhY2 = PropertyValuesHolder.ofFloat("scaleX", 0.1f);
            ObjectAnimator xObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(wxBindLayout, pvhX, pvhY, pvhY1, pvhY2);
            AnimatorSet propertyValuesHolder = new AnimatorSet();
            propertyValuesHolder.play(xObjectAnimator);
            propertyValuesHolder.setDuration(0);
            propertyValuesHolder.start();

            PropertyValuesHolder pvhXe = PropertyValuesHolder.ofFloat("translationX", 0);
            PropertyValuesHolder pvhYe = PropertyValuesHolder.ofFloat("translationY", 0);
            PropertyValuesHolder pvhY1e = PropertyValuesHolder.ofFloat("scaleY", 1);
            PropertyValuesHolder pvhY2e = PropertyValuesHolder.ofFloat("scaleX", 1);
            ObjectAnimator xObjectAnimatore = ObjectAnimator.ofPropertyValuesHolder(wxBindLayout, pvhXe, pvhYe, pvhY1e, pvhY2e);
            AnimatorSet propertyValuesHoldere = new AnimatorSet();
            propertyValuesHoldere.play(xObjectAnimatore);
            propertyValuesHoldere.setDuration(500);
            propertyValuesHoldere.start();

            canShowDialog = false;
        } else {
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", startX);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", startY);
            PropertyValuesHolder pvhY1 = PropertyValuesHolder.ofFloat("scaleY", 0.1f);
            PropertyValuesHolder pvhY2 = PropertyValuesHolder.ofFloat("scaleX", 0.1f);
            ObjectAnimator xObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(wxBindLayout, pvhX, pvhY, pvhY1, pvhY2);
            AnimatorSet propertyValuesHolder = new AnimatorSet();
            propertyValuesHolder.play(xObjectAnimator);
            propertyValuesHolder.setDuration(500);
            propertyValuesHolder.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    wxBindLayout.setVisibility(View.GONE);
                    replaceDialog.setVisibility(View.GONE);

                    canShowDialog = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            propertyValuesHolder.start();
        }
    }

    @Override
    public void refreshTextDown() {
        if (this.presenter.getTextDown() != null) {
            refreshListItems(2, "mock");
        }
    }

    @Override
    public void refreshBanners() {
        if (CommonUtils2.isListNotEmpty(this.presenter.getBanners())) {
            refreshListItems(1, "banner");
        }
    }

    @Override
    public void refreshTitleTip() {
        // The tip text and icon are wired to the expiry dialog only in this case. Otherwise
        // tapping them does nothing, because onClick is never bound to them.
        if (presenter.getShortInfo().getGuaType() == 2 && presenter.getShortInfo().getDeadLine() != 0) {
            titleTipIcon.setVisibility(View.VISIBLE);
            ClickHelper.bindClick(titleTip, this);
            ClickHelper.bindClick(titleTipIcon, this);
        }

        titleTip.setText(presenter.getValidityDescription());
    }

    @Override
    public void refreshChangeClass() {
        // Marks the "change" entry shown and refreshes the service row after the current layout
        // pass.
        for (CourseHomeItem item : (List<CourseHomeItem>) listItems.get(currentItemIndex())) {
            if ("change".equals(item.getKey())) {
                ChangeClassItem changeClassItem = (ChangeClassItem) item;
                changeClassItem.setChangeShown(true);
                break;
            }
        }

        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                refreshListItems(1, "service");
            }
        });
    }

    /**
     * Service item row: 4 when a mock card occupies row 2, otherwise 3.
     */
    private int currentItemIndex() {
        int type = 3;
        if (listItems.get(2) instanceof MockExamCardItem) {
            type = 4;
        } else {
            type = 3;
        }
        return type;
    }

    private void showCloseStudyDialog() {
        TwoBtContentDialog dialog = TwoBtContentDialog.newInstance(true, false, Gravity.CENTER);
        dialog.setLeftText("取消")
                .setRightText("确认关闭")
                .setContent("关班后学习权限永久关闭")
                .setContentColor(R.color.cl_e1bb69)
                .setLeftListener(new ActivityClickHelper.OnClickCallback() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setRightListener(new ActivityClickHelper.OnClickCallback() {
                    @Override
                    public void onClick(View v) {
                        // Asks the presenter to close the class; the dialog closes either way.
                        presenter.closeClass();
                        dialog.dismiss();
                    }
                })
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public void closeActivity() {
        finish();
    }

    private void openCustomerService() {
        if (!NetworkChecker.isConnected()) {
            ToastHelper.show("网络连接异常，请检查您的网络");
            return;
        }
        ClassJumpHelper.openCustomerService(CourseHomeActivity.this, String.valueOf(presenter.getClassInfo().getClassTypeId()), String.valueOf(presenter.getClassId()), String.valueOf(presenter.getSkuId()));
    }

    private void openQueryResultWeb() {
        //查询成绩
        final WapLoginFree free = new WapLoginFree();
        free.setSku(presenter.getSkuId() + "");
        free.setAppType(PayCreater.getInstance().appType);
        String url = NewWapLoginUrlUtil.getWapUrl("58", free);
        Intent intent = new Intent(this, QueryResultWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("skuId", presenter.getSkuId());
        startActivity(intent);
    }

    private void openCertificatePage() {
        Intent intent = IntentFactory.create(61571, null);
        startActivity(intent);
    }

    private void openClassRecordPage() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            ClassJumpHelper.openClassRecord(this, presenter.getClassId() + "");
        } else {
            ToastHelper.showText("网络连接异常，请检查您的网络");
        }
    }

    /**
     * Runs on the main thread. The network is checked before every action, including the local pay
     * dialog. Unknown codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyServiceEvent event) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastHelper.show(getString(R.string.ai_str_duia_d_net_error_tip));
            return;
        }

        switch (event.action) {
            case 6684688: {
                jumpDropOutAction();
                break;
            }
            case 6684704: {
                jumpRestudyAction();
                break;
            }
            case 6684705: {
                showPayTip();
                break;
            }
            case 6684720: {
                jumpSwitchClassAction();
                break;
            }
            case 6684736: {
                showCloseStudyDialog();
                break;
            }
            case 6684752: {
                openCustomerService();
                break;
            }
            case 6684784: {
                openClassRecordPage();
                break;
            }
            case 6684816: {
                openCertificatePage();
                break;
            }
            case 6684928: {
                openQueryResultWeb();
                break;
            }
            case 6684944: {
                AiClassFrameHelper.getInstance().jumpIntegralHomeAction();
                break;
            }
            case 6684960: {
                // When pro-up is open, the bind panel is shown. Otherwise the one-shot flag is set
                // again so the unbind panel can appear once more.
                if (presenter.isProUpOpened()) {
                    showBindPanel();
                } else {
                    pendingReveal = true;
                    showUnbindPanel();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Synchronized so the main thread and the courseware event thread do not interleave list
     * edits. An empty list makes it a no-op, unknown types do nothing, and operate matters only
     * for "mock".
     */
    private synchronized void refreshListItems(int operate, String type) {
        if (CommonUtils2.isListNotEmpty(listItems)) {
            int data = -1;
            switch (type) {
                case "tcp":
                    data = 0;
                    break;
                case "service":
                    data = 1;
                    break;
                case "mock":
                    data = 2;
                    break;
                case "banner":
                    data = 3;
                    break;
            }

            switch (data) {
                case 0: {
                    // Header and agreement list go at the end; with 4 rows, they land at 4 and 5
                    // and notifyItemRangeInserted(4, 2) reports them. Each call appends another
                    // pair.
                    int i = listItems.size();
                    listItems.add(new ServiceHeaderItem("协议"));
                    listItems.add(presenter.getAgreements());

                    adapter.notifyItemRangeInserted(i, 2);

                    anchorText4.setVisibility(View.VISIBLE);
                }
                break;

                case 1: {
                    int s = currentItemIndex();
                    adapter.notifyItemChanged(s);
                }
                break;

                case 2:
                    // Mock operations: 1 replaces the card or inserts one, which shifts the
                    // service rows by one; 2 rebuilds an existing card with the download record; 3
                    // removes an existing card.
                    boolean hasCard = listItems.get(2) instanceof MockExamCardItem;
                    switch (operate) {
                        case 1: {
                            if (hasCard) {
                                listItems.remove(2);
                                listItems.add(2, new MockExamCardItem(presenter.getMockExam(), presenter.hasMultipleMockExams()));

                                adapter.notifyItemChanged(2);
                            } else {
                                listItems.add(2, new MockExamCardItem(presenter.getMockExam(), presenter.hasMultipleMockExams()));

                                adapter.notifyItemInserted(2);
                            }
                            break;
                        }

                        case 2:
                            if (hasCard) {
                                listItems.remove(2);
                                listItems.add(2, new MockExamCardItem(presenter.getMockExam(), presenter.getTextDown(), presenter.hasMultipleMockExams()));
                                adapter.notifyItemChanged(2);
                            }
                            break;

                        case 3:
                            if (hasCard) {
                                listItems.remove(2);
                                adapter.notifyItemRemoved(2);
                            }
                            break;

                    }
                    break;
                case 3:
                    // Banners are set on the existing BannerItem at row 1, not on a new row.
                    BannerItem bannerItem = (BannerItem) listItems.get(1);
                    bannerItem.setBanners(presenter.getBanners());
                    adapter.notifyItemChanged(1);

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showLoading() {
        // One dialog is created on first use and reused; a touch outside can cancel it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog();
            loadingDialog.setCancelOutside(true);
            loadingDialog.setMessage("加载中...");
        }

        loadingDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Anchor-tab scroll in two passes. The first scroll runs at once. After 150 ms the adapter's
     * anchor state is applied, and 150 ms later the same row is scrolled to again, so the target
     * is re-aligned after that state has changed the layout. `scrolling` is cleared 200 ms after
     * the second pass, or after the first 150 ms when the second pass is skipped. That adds up
     * to about 500 ms from this call.
     */
    public void smoothScrollToRow(LinearLayoutManager layoutManager, RecyclerView recyclerView, final int position, final CourseHomeAdapter.AnchorState anchorState) {
        smoothScrollToRow(layoutManager, recyclerView, position);
        // Read before the delay, so a header missing at call time still gets the state applied on
        // the delayed pass even if the header has appeared by then.
        headerMissing = adapter.getAnchorView() == null;
        if (pendingScroll != null) {
            this.recyclerView.removeCallbacks(pendingScroll);
        }
        this.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The state is applied when there is no anchor view (yet, or any more, after the
                // last row's view was reused for another row), or when the target is
                // below row 1 and the anchor view has been laid out. For rows 0 and 1 with a
                // laid-out anchor view, only scrolling is cleared.
                if (headerMissing || adapter.getAnchorView() == null || (position > 1 && adapter.getAnchorView().getHeight() > 0)) {
                    adapter.setAnchorState(anchorState);
                    // The second pass runs on handler, which onDestroy clears.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            smoothScrollToRow(layoutManager, recyclerView, position);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrolling = false;
                                }
                            }, 200);
                        }
                    }, 150);
                } else {
                    scrolling = false;
                }
                CourseHomeActivity.this.recyclerView.removeCallbacks(this);
            }
        }, 150);
    }

    boolean headerMissing = false;

    //实现滚动到顶部
    void smoothScrollToRow(LinearLayoutManager layoutManager, RecyclerView recyclerView, int position) {
        try {
            int firstItem = layoutManager.findFirstVisibleItemPosition();
            int lastItem = layoutManager.findLastVisibleItemPosition();
            // Targets at or above the first visible row, or below the last, use
            // smoothScrollToPosition. A visible target is aligned by its child's top: with first
            // visible row 2 and target 4, child index 2 is used and the list scrolls by its top.
            if (position <= firstItem) {
                recyclerView.smoothScrollToPosition(position);
            } else if (position <= lastItem) {
                int top = recyclerView.getChildAt(position - firstItem).getTop();
                recyclerView.smoothScrollBy(0, top);
            } else {
                recyclerView.smoothScrollToPosition(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the other panel, is swallowed while the bind or unbind overlay shows,
        // and otherwise falls through to the default.
        if (otherPanel != null && otherPanel.isShowing()) {
            otherPanel.hide();
        } else if (replaceDialog != null && replaceDialog.isShown()) {
            // 弹层显示时不响应返回
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void addDisposable(Disposable disposable) {

    }
}
