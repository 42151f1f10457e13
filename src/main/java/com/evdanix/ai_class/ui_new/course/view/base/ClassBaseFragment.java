/*
 * Abstract base fragment for one class screen. It reads the class data from the host activity's
 * intent and builds or reads the learning parameters, then shows the chapters as a tab indicator
 * over a ViewPager, with a drop-down chapter list, a collapsing header supplied by the subclass, a
 * "last watched" card and an interview entry button. Chapter data enters through loadChapters,
 * which refills the shared chapterList behind the pager adapter, rebuilds the popup and may jump
 * to the last watched chapter. currentChapterIndex is the one selection shared by the indicator
 * listener, the popup and the last-watch lookup. The host activity must implement
 * ClassBaseInteraction, which receives resume, header-scroll and chapters-loaded callbacks, and
 * setupPager must have run before loadChapters because updateChapters uses pagerAdapter without a
 * null check.
 */
package com.evdanix.ai_class.ui_new.course.view.base;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.entity.ClassInterViewBean;
import com.evdanix.ai_class.entity.CourseBean;
import com.evdanix.ai_class.entity.LearnParamBean;
import com.evdanix.ai_class.entity.VideoRecordingBean;
import com.evdanix.ai_class.event.ShareSaleLockEvent;
import com.evdanix.ai_class.frame.ClassListBean;
import com.evdanix.ai_class.hepler.ClassJumpHelper;
import com.evdanix.ai_class.hepler.VideoRecordingManager;
import com.evdanix.ai_class.ui.aiclass.adapter.ClassPagerAdapter;
import com.evdanix.ai_class.ui.aiclass.other.ClassCourseTypeHelper;
import com.evdanix.ai_class.ui.aiclass.other.ClassPlayEvent;
import com.evdanix.ai_class.ui_new.course.popup.ChapterListPopup;
import com.evdanix.ai_class.ui_new.course.util.ChapterUtils;
import com.evdanix.ai_class.ui_new.course.view.course.CourseActivity;
import com.evdanix.ai_class.ui_new.course.view.other.OtherActivity;
import com.evdanix.user.UserInfoHelper;
import com.evdanix.tool_core.base.ActivityClickHelper;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.helper.ClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.github.florent37.expectanim.ExpectAnim;
import com.github.florent37.expectanim.core.Expectations;
import com.github.florent37.expectanim.listener.AnimationStartListener;
import com.google.android.material.appbar.AppBarLayout;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses supply the class type that switches behaviour (1 and 2 are the values tested here),
 * the header view and its height, and react to scroll progress. The fragment is also the item
 * click listener handed to the chapter popup.
 */
public abstract class ClassBaseFragment extends DFragment implements AdapterView.OnItemClickListener {

    /**
     * 数据
     */
    protected ClassListBean classBean; //列表数据
    /**
     * Resolved in initDataBeforeView and left for subclasses; the shown code never reads them.
     */
    protected int whiteColor;
    protected int darkColor;

    /**
     * Built from classBean by initLearnParam, or read back from the intent in setupPager when
     * hosted by OtherActivity. It is passed to the pager adapter and used to find the latest video
     * recording.
     */
    protected LearnParamBean learnParam;
    /***
     * 常规UI
     */
    protected AppBarLayout appBarLayout;
    protected Toolbar toolbar;
    protected ImageView moreChapterView;
    protected RelativeLayout shareTopLayout;

    protected View specialLeftView;
    protected View specialRightView;
    protected View bottomBgView;
    /**
     * Holds the same chapterList instance, so updateChapters must change that list in place and
     * then notify the adapter.
     */
    ClassPagerAdapter pagerAdapter;
    /**
     * 章节
     */
    List<ChapterBean> chapterList = new ArrayList<>();

    //面授
    private TextView orderPlacementView;
    private RelativeLayout interviewLayout;

    /**
     * Built once in initLastWatchViews; set to null when the card's play or close button is
     * tapped, after which showLastWatchCard no longer schedules the entrance animation.
     */
    ExpectAnim expectAnim;
    /**
     * Cleared when the interview prompt is shown in onResume and set again when the interview
     * button is tapped, so coming back from that screen prompts once more.
     */
    private boolean interviewPromptPending = true;//面授提示是否待触发
    /**
     * Cleared for course type 11 and after the card is first shown, so loadChapters shows the
     * last-watch card at most once.
     */
    public boolean lastWatchPending = true;//是否待显示上次观看

    private ViewPager viewPager;
    private IndicatorViewPager indicatorController;
    /**
     * Selected chapter tab; kept in step by the indicator listener, the popup clicks and
     * showLastWatch.
     */
    public int currentChapterIndex = 0;
    private ChapterListPopup chapterPopup;
    /**
     * Set in onAttach and cleared in onDetach, so every callback site checks it for null.
     */
    private ClassBaseInteraction interaction;
    private TextView courseNameView;
    private TextView singleChapterView;
    private View singleChapterContainer;
    private TextView watchTimeView;
    private RelativeLayout lastWatchLayout;
    private CoordinatorLayout contentLayout;
    private FrameLayout topLayout;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_fragment_base_class;
    }

    @Override
    public void initDataBeforeView() {
        //数据
        classBean = activity.getIntent().getParcelableExtra("classBean");
        // Both colours are resolved against the host activity, which must already be attached
        // here.
        darkColor = ContextCompat.getColor(activity, R.color.cl_13110f);
        whiteColor = ContextCompat.getColor(activity, R.color.cl_ffffff);
        // OtherActivity hosts get their learnParam from the intent in setupPager instead.
        // initLearnParam reads classBean fields, so other hosts need "classBean" in their intent.
        if (!(activity instanceof OtherActivity)) {
            initLearnParam();
        }
        // Course type 11 never shows the last-watch card.
        if (classBean != null && classBean.getClassCourseType() == 11) {
            lastWatchPending = false;
        }

    }

    /**
     * Receives a progress in 0..1 from the header offset listener, or exactly 0 or 1 from
     * onAppBarOffsetState.
     */
    protected abstract void onScrollProgress(float progress);


    @Override
    public void initDataAfterView() {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        //加载状态页面
        initStateView(R.id.progress_layout);

        // Only measured in adjustPagerHeight, to tell whether layout has happened yet.
        contentLayout = FBIF(R.id.cl_content_layout);
        //头部相关
        appBarLayout = FBIF(R.id.ab_top_layout);
        topLayout = FBIF(R.id.fl_top_layout);


        specialLeftView = FBIF(R.id.iv_special_left);
        specialRightView = FBIF(R.id.iv_special_right);
        moreChapterView = FBIF(R.id.iv_more_chapter);
        singleChapterView = FBIF(R.id.tv_single_chapter);
        singleChapterContainer = FBIF(R.id.sv_single_chapter);
        //底部背景
        bottomBgView = FBIF(R.id.view_bottom_bg);
        //分享
        shareTopLayout = FBIF(R.id.rl_share_top);
        toolbar = FBIF(R.id.tool_bar);
        //上次观看
        initLastWatchViews();
        //面授
        bindInterviewViews();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Under CourseActivity no offset listener is added and no header view is inserted, so
        // scroll progress then comes only from onAppBarOffsetState.
        if (!(activity instanceof CourseActivity)) {
            setupHeader();
        }
        setupPager();
    }

    @Override
    public void initListener() {
        // The interview button gets its click binding separately in bindInterviewViews.
        ClickHelper.bindClick(moreChapterView, this);
        ClickHelper.bindClick(shareTopLayout, this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_more_chapter) {
            toggleChapterPopup();
        } else if (id == R.id.tv_order_placement) {
            // Re-arms the prompt so the next onResume shows it again.
            interviewPromptPending = true;
            // The tag is the bean type stored by showInterviewEntry; the button is visible only
            // for a nonzero type. Type 1 opens order placement, any other type opens the interview
            // details.
            if (((Integer) view.getTag()) == 1) {
                ClassJumpHelper.jumpOrderPlacement(activity, classBean.getClassStudentId() + "");
            } else {
                ClassJumpHelper.jumpInterviewDetail(activity, classBean.getClassStudentId() + "");
            }
        } else if (id == R.id.rl_share_top) {
            EventBusHelper.post(new ShareSaleLockEvent());
        }
    }

    /**
     * Type 2 runs chapters through ChapterUtils, gets the homework empty text and always forwards
     * resume. Type 1 enables the interview prompt and the last-watch card and sets the popup
     * margin.
     */
    protected abstract int getClassType();

    //面授部分
    private void bindInterviewViews() {
        orderPlacementView = FBIF(R.id.tv_order_placement);
        interviewLayout = FBIF(R.id.rl_interview_layout);
        ClickHelper.setClick(orderPlacementView, this);
    }

    /**
     * 初始标签指示器
     */
    private void setupPager() {
        //添加indicator和pager
        if (activity instanceof OtherActivity) {
            // Needed because initDataBeforeView skips initLearnParam for OtherActivity; the value
            // is whatever that intent carries under "learnParamBean".
            learnParam = (LearnParamBean) activity.getIntent().getSerializableExtra("learnParamBean");
        }
        ScrollIndicatorView indicatorView = FBIF(R.id.moretab_indicator);
        // Tab text moves between the two colours and between 16.5 and 15 in size as the selection
        // changes.
        indicatorView.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(CommonUtils2.getColor(R.color.cl_13110f),
                        CommonUtils2.getColor(R.color.cl_806242))
                .setSize(16.5f, 15f));

        // Built over the still-empty shared chapterList; later loads fill it through
        // updateChapters.
        pagerAdapter = new ClassPagerAdapter(getChildFragmentManager(), chapterList, learnParam, getClassType());

        viewPager = FBIF(R.id.moretab_viewPager);
        indicatorController = new IndicatorViewPager(indicatorView, viewPager);
        indicatorController.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentChapterIndex);
        // A limit of 100 keeps up to 100 pages on each side alive, so chapter pages are not
        // rebuilt while swiping.
        viewPager.setOffscreenPageLimit(100);
    }

    /**
     * 更新章节信息
     *
     * @param chapterList
     */
    private void updateChapters(List<ChapterBean> chapterList) {
        // Clearing and refilling keeps the list instance the adapter holds; replacing the field
        // would leave the adapter on the old list.
        this.chapterList.clear();
        if (CommonUtils2.isNotEmpty(chapterList)) {
            this.chapterList.addAll(chapterList);
        }
        pagerAdapter.notifyDataSetChanged();
        // The listener and tab styling are set only when chapters exist, because the indicator
        // then has item views to fetch.
        if (CommonUtils2.isNotEmpty(this.chapterList) && indicatorController != null) {
            indicatorController.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
                @Override
                public void onIndicatorPageChange(int preIndex, int currentIndex) {
                    if (currentChapterIndex != currentIndex) {
                        currentChapterIndex = currentIndex;

                    }
                    // The previous tab is reset to normal weight only when preIndex is
                    // non-negative; the new tab is always made bold.
                    if (preIndex >= 0) {
                        TextView textView = (TextView) indicatorController.getIndicatorView().getItemView(preIndex);
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                    TextView textView = (TextView) indicatorController.getIndicatorView().getItemView(currentIndex);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            });
            // The listener covers later changes; this bolds the tab that is already current.
            TextView textView = (TextView) indicatorController.getIndicatorView().getItemView(viewPager.getCurrentItem());
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // With one chapter the separate single-chapter label shows its name; with more it
            // stays hidden.
            if (this.chapterList.size() == 1) {
                singleChapterContainer.setVisibility(View.VISIBLE);
                singleChapterView.setText(this.chapterList.get(0).getChapterName());
            } else {
                singleChapterContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the classBean fields into a new LearnParamBean, casting the user and student ids to
     * int, and fixes auditClassId at 0. The result is also stored in the intent under
     * "learnParamBean", the same key setupPager reads for OtherActivity.
     */
    public void initLearnParam() {
        learnParam = new LearnParamBean();
        learnParam.setUserId((int) UserInfoHelper.getUserId());
        learnParam.setStudentId((int) UserInfoHelper.getStudentId());
        learnParam.setSkuId(classBean.getSkuId());
        learnParam.setClassId(classBean.getClassId());
        learnParam.setAuditClassId(0);
        learnParam.setClassScheduleId(classBean.getClassScheduleId());
        learnParam.setClassStudentId(classBean.getClassStudentId());
        learnParam.setPayTermsStatus(classBean.getPayTermsStatus());
        learnParam.setClassTypeId(classBean.getClassTypeId());
        learnParam.setClassName(classBean.getClassTypeTitle());
        learnParam.setClassNo(classBean.getClassNo());
        learnParam.setClassImg(classBean.getClassTypeCoverAppUrl());
        learnParam.setBaseScheduleUuid(classBean.getBaseScheduleUuid());
        learnParam.setInterviewTag(ClassCourseTypeHelper.getInterviewTag(classBean));
        activity.getIntent().putExtra("learnParamBean", learnParam);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast at attach time, so a host without ClassBaseInteraction is caught before any
        // callback is needed.
        if (!(activity instanceof ClassBaseInteraction)) {
            throw new IllegalArgumentException("activity must implements ClassBaseInteraction");
        }

        interaction = (ClassBaseInteraction) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        interaction = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted so the height is computed after the current layout pass.
        if (viewPager != null) {
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    adjustPagerHeight();
                }
            });
        }
        if (interaction != null) {
            // Only type 2 classes, or any class inside CourseActivity, forward resume to the host.
            if (getClassType() == 2 || activity instanceof CourseActivity) {
                interaction.onFragmentResume();
            }
            //面授类型时只提示一次
            if (!(activity instanceof OtherActivity) && getClassType() == 1 && ClassCourseTypeHelper.getInterviewTag(classBean) == 2 && interviewPromptPending) {
                interviewPromptPending = false;
                interaction.showInterviewPrompt();
            }
        }
    }

    /**
     * 更新ViewPager
     */
    private void adjustPagerHeight() {
        // Also called from delayed retries, when the pager may already be gone.
        if (viewPager == null) {
            return;
        }
        try {
            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int h = metrics.heightPixels;
            if (contentLayout.getMeasuredHeight() > 0) {
                // The pager gets the screen height minus 64dp. If 44dp and 20dp convert to 132 and
                // 60 px on a 1920 px screen, the height is 1920 - 132 - 60 = 1728 px.
                layoutParams.height = h - CommonUtils2.dp2px(44) - CommonUtils2.dp2px(20);
                viewPager.setLayoutParams(layoutParams);
            } else { //没有测量结果时延迟重试
                // Retries every 300 ms until contentLayout has been measured; any exception ends
                // the retries silently.
                ClickHelper.delay(TimeUnit.MILLISECONDS, 300L, null, new ActivityClickHelper.OnDelayCallback() {
                    @Override
                    public void onDelay(Long aLong) {
                        adjustPagerHeight();
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * 选择章节
     */
    public void selectChapter(int index) {
        // Keeps the popup's highlight and the pager on the same index; either may still be null
        // before chapters or the pager exist.
        if (chapterPopup != null) {
            chapterPopup.setSelectedIndex(index);
        }
        if (indicatorController != null) {
            indicatorController.setCurrentItem(index, true);
        }

    }

    /**
     * 加载章节，此方法会更新指示器和底部指示条
     *
     * @param chapterList
     */
    public void loadChapters(List<ChapterBean> chapterList) {
        // Type 2 chapters are transformed first; both paths use safeList so the code below works
        // on a list rather than null.
        if (getClassType() == 2) {
            chapterList = CommonUtils2.safeList(ChapterUtils.processChapters(chapterList));
        } else {
            chapterList = CommonUtils2.safeList(chapterList);
        }
        updateChapters(chapterList);
        if (CommonUtils2.isNotEmpty(chapterList)) {
            // 20 shows the content; 30 below shows the empty page.
            setStateView(20);
            createChapterPopup(chapterList);
            if (viewPager != null) {
                // Recomputes the pager height 50 ms later, after the new pages have been laid out.
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adjustPagerHeight();
                    }
                }, 50);
            }

            // The popup button only appears when there is more than one chapter to choose from.
            if (chapterList.size() <= 1) {
                moreChapterView.setVisibility(View.GONE);
            } else {
                moreChapterView.setVisibility(View.VISIBLE);
            }
            // Needs lastWatchLayout to be visible at this moment; onPause sets it GONE, so a load
            // after a pause skips the card and leaves the flag set.
            if (lastWatchPending && getClassType() == 1 && lastWatchLayout.getVisibility() == View.VISIBLE) {
                lastWatchPending = false;
                showLastWatch(chapterList);
            }
        } else {
            setStateView(30);
        }
        // Called for empty and non-empty loads alike.
        if (interaction != null) {
            interaction.onChaptersLoaded();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // Tapping the already selected chapter does nothing, leaving the popup open.
        if (currentChapterIndex != index) {
            currentChapterIndex = index;
            // Highlights the new row, closes the popup, then moves the pager; the popup's dismiss
            // listener also calls selectChapter.
            chapterPopup.setSelectedIndex(currentChapterIndex);
            toggleChapterPopup();
            selectChapter(currentChapterIndex);
        }
    }

    /**
     * 构建章节浮框
     *
     * @param chapterList
     */
    private void createChapterPopup(List<ChapterBean> chapterList) {
        // A new popup is built on each load with the current selection. On dismiss it hides the
        // dim background and moves the pager to currentChapterIndex.
        chapterPopup = new ChapterListPopup(activity, chapterList, this, currentChapterIndex);
        chapterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bottomBgView.setVisibility(View.GONE);
                selectChapter(currentChapterIndex);
            }
        });
    }

    /**
     * 显示隐藏章节浮框
     */
    private void toggleChapterPopup() {
        // Under OtherActivity the dim background starts 46dp down for type 1 and 230dp down
        // otherwise.
        if (activity instanceof OtherActivity) { //调整上边距
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) bottomBgView.getLayoutParams();
            if (getClassType() == 1) {
                mParams.setMargins(0, CommonUtils2.dp2px(46), 0, 0);
            } else {
                mParams.setMargins(0, CommonUtils2.dp2px(230), 0, 0);
            }
        }
        if (chapterPopup != null) {
            if (chapterPopup.isShowing()) {
                chapterPopup.dismiss();
            } else {
                // Anchors below the subclass header when one was inserted, otherwise below the app
                // bar, and lifts the popup 46dp.
                if (topLayout != null && topLayout.getChildCount() != 0) {
                    chapterPopup.showAsDropDown(topLayout, 0, -CommonUtils2.dp2px(46));
                } else {
                    chapterPopup.showAsDropDown(appBarLayout, 0, -CommonUtils2.dp2px(46));
                }
                chapterPopup.setSelectedIndex(currentChapterIndex);
                // The dim background appears 250 ms after the popup opens; the dismiss listener
                // hides it.
                bottomBgView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bottomBgView.setVisibility(View.VISIBLE);
                    }
                }, 250);
            }
        }
    }

    /**
     * State 0 expands the bar and reports progress 0; any other state collapses it and reports 1.
     * Exceptions are swallowed.
     */
    public void onAppBarOffsetState(int state) {
        try {
            if (appBarLayout == null) {
                return;
            }
            if (state == 0) {
                setAppBarExpanded(true);
                if (interaction != null) {
                    interaction.onHeaderScroll(0);
                }
                onScrollProgress(0);
            } else {
                setAppBarExpanded(false);
                if (interaction != null) {
                    interaction.onHeaderScroll(1);
                }
                onScrollProgress(1);
            }
        } catch (Exception e) {

        }


    }

    public void setAppBarExpanded(boolean expanded) {
        // Sets the behaviour's offset directly, so the bar moves with no animation.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
            if (expanded) {
                appBarBehavior.setTopAndBottomOffset(0);
            } else {
                // Collapsing leaves 46dp of the bar showing. For a 600 px bar with 46dp = 138 px,
                // the offset is -(600 - 138) = -462.
                appBarBehavior.setTopAndBottomOffset(-(appBarLayout.getHeight() - CommonUtils2.dp2px(46)));
            }
        }
    }


    @Override
    public void setStateView(int stateType) {
        if (state_layout == null) {
            return;
        }
        switch (stateType) {
            case 10:
                state_layout.showLoading();
                break;
            case 20:
                state_layout.showContent();
                break;
            case 30:
                if (getClassType() == 2) {
                    state_layout.showEmpty(R.drawable.ai_v510_ic_def_empty, "暂无作业", "", null);
                } else {
                    state_layout.showEmpty(R.drawable.ai_v510_ic_def_empty,
                            "暂无相关数据", "", null);
                }

                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the popup and hides the last-watch card whenever the fragment leaves the
        // foreground.
        if (chapterPopup != null && chapterPopup.isShowing()) {
            chapterPopup.dismiss();
        }
        if (lastWatchLayout != null) {
            lastWatchLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示上次观看部分
     *
     * @param
     */
    private void showLastWatch(final List<ChapterBean> chapterList) {
        try {
            // An auditClassId of 0 means the recording is looked up by classId; initLearnParam
            // always sets 0.
            VideoRecordingBean videoRecordingBean = VideoRecordingManager.getInstance().getLatestRecording(
                    learnParam.getAuditClassId() == 0 ? learnParam.getClassId() : learnParam.getAuditClassId(),
                    learnParam.getStudentId());
            if (videoRecordingBean != null && indicatorController != null) {
                if (CommonUtils2.isNotEmpty(chapterList)) {
                    long videoRecording = videoRecordingBean.getClassScheduleCourseId();
                    // Each chapter's courses are searched for the recorded course id. A match
                    // moves the indicator and shows the card, and the break ends only that
                    // chapter's scan.
                    for (int chapterIndex = 0; chapterIndex < chapterList.size(); chapterIndex++) {
                        ChapterBean chapter = chapterList.get(chapterIndex);
                        for (final CourseBean course : chapter.getCourseList()) {
                            if (course.getCourseId() == videoRecording) { //更新指示器
                                currentChapterIndex = chapterIndex;
                                indicatorController.setCurrentItem(currentChapterIndex, true);
                                showLastWatchCard(course, chapter, videoRecordingBean);
                                break;
                            }
                        }

                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the card with the course name; the progress text, buttons and animation are set only
     * when a recording is given.
     */
    private void showLastWatchCard(final CourseBean course, final ChapterBean chapter, final VideoRecordingBean videoRecordingBean) {
        lastWatchLayout.setVisibility(View.VISIBLE);

        courseNameView.setText(course.getCourseName());
        if (videoRecordingBean == null) {
            return;
        }
        // The recording's progress value is formatted by DateUtils.formatTime after the "watched
        // up to" prefix.
        watchTimeView.setText("已观看到" + DateUtils.formatTime(videoRecordingBean.getProgress()));

        ClickHelper.setClickCallback(FBIF(R.id.tv_play), new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View view) {
                // Tapping play resets and drops the animation, then posts the play event 200 ms
                // later for that course and chapter.
                if (expectAnim != null) {
                    expectAnim.reset();
                    expectAnim = null;
                }
                lastWatchLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBusHelper.post(new ClassPlayEvent(course, chapter, 0, 1));
                    }
                }, 200);
            }
        });

        ClickHelper.setClickCallback(FBIF(R.id.iv_close), new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View view) {
                if (expectAnim != null) {
                    expectAnim.reset();
                    expectAnim = null;
                }
            }
        });

        // The entrance animation starts 500 ms later, and only if it has not been dropped by play
        // or close in the meantime.
        if (expectAnim != null) {
            lastWatchLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (expectAnim != null) {
                        expectAnim.start();
                    }
                }
            }, 500);
        }
    }


    private void initLastWatchViews() {
        lastWatchLayout = FBIF(R.id.rl_last_watch_layout);
        courseNameView = FBIF(R.id.tv_course_name);
        watchTimeView = FBIF(R.id.tv_watch_time);
        // A 250 ms animation on the card. Each start schedules a reset 5000 ms later, so the card
        // reverts after about five seconds unless the animation was dropped first.
        expectAnim = new ExpectAnim()
                .expect(lastWatchLayout)
                .toBe(Expectations.a())
                .toAnimation()
                .setDuration(250)
                .addStartListener(new AnimationStartListener() {
                    @Override
                    public void onAnimationStart(ExpectAnim anim) {
                        lastWatchLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (expectAnim != null) {
                                    expectAnim.reset();
                                }
                            }
                        }, 5000);
                    }
                });
    }


    public void showInterviewEntry(ClassInterViewBean bean) {
        // A null bean or type 0 hides the entry. Type 1 labels the button for order placement, any
        // other type for details, and the type is kept in the tag for onClick.
        if (bean == null || bean.getType() == 0) {
            interviewLayout.setVisibility(View.GONE);
        } else {
            interviewLayout.setVisibility(View.VISIBLE);
            if (bean.getType() == 1) {
                orderPlacementView.setText("预约分班");
            } else {
                orderPlacementView.setText("查看详情");
            }
            orderPlacementView.setTag(bean.getType());
        }

    }

    public void setupHeader() {

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Progress is the collapsed distance over the header height, capped at 1. An
                // offset of -150 with a 300 px header gives 0.5.
                float progress = Math.abs(verticalOffset * 1.0f / getHeaderHeight());
                if (progress > 1) {
                    progress = 1;
                }
                if (interaction != null) {
                    interaction.onHeaderScroll(progress);
                }
                onScrollProgress(progress);
            }
        });
        // The header view is added only while topLayout is empty, so calling setupHeader again
        // does not add a second copy; it is laid out full width at its own height.
        if (getHeaderView() != null && topLayout.getChildCount() == 0) {
            topLayout.removeAllViews();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -2);//MATCH_PARENT, WRAP_CONTENT
            topLayout.addView(getHeaderView(), lp);
        }
    }

    /**
     * Also decides where the chapter popup anchors, since toggleChapterPopup checks whether
     * topLayout has children.
     */
    protected abstract View getHeaderView();

    /**
     * Divides the app bar offset in setupHeader, so it sets how far the bar must move for progress
     * to reach 1.
     */
    protected abstract int getHeaderHeight();

}
