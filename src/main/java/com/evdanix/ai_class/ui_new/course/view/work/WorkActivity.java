/*
 * Homework page for one class. It builds a LearnParamBean from the ClassListBean in the intent,
 * stores it back in the intent with mold "work", and lets ChapterPresenter read the intent and
 * load the chapters. The presenter answers through the ChapterListContract.View methods here:
 * chapters, empty or error states, the check-all state and lesson extra info. Tapping a chapter
 * expands or collapses it. Tapping a lesson either toggles its check in edit mode or fetches its
 * extra info and opens the homework answer page. The title's right button switches edit mode and
 * the bottom bar that holds check-all and PDF.
 */
package com.evdanix.ai_class.ui_new.course.view.work;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.ClassChapterBeam;
import com.evdanix.ai_class.entity.LearnParamBean;
import com.evdanix.ai_class.frame.AiClassFrameHelper;
import com.evdanix.ai_class.frame.ClassListBean;
import com.evdanix.ai_class.hepler.AiClassHelper;
import com.evdanix.ai_class.ui_new.list.adapter.ClassChapterAdapter;
import com.evdanix.ai_class.ui_new.list.presenter.ChapterPresenter;
import com.evdanix.ai_class.ui_new.list.view.ChapterListContract;
import com.evdanix.common.UserInfoHelper;
import com.evdanix.qbank_transfer.paper.PaperTypeHelper;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.ToastHelper;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.tool_core.view.TitleView;

import java.util.HashMap;
import java.util.List;

/**
 * 班级作业：各章及其课节的作业（从服务端取），点课节做这节的作业；编辑时勾选课节生成PDF作业
 */
public class WorkActivity extends DActivity implements ChapterListContract.View {

    private ClassListBean classBean;
    private ChapterPresenter presenter;
    /**
     * Created with the activity, so the list set up in initView and the listeners added in
     * initListener share one adapter.
     */
    private final ClassChapterAdapter adapter = new ClassChapterAdapter();
    private ProgressFrameLayout stateLayout;
    private View editBar;
    private TextView checkAllView;
    private TextView pdfView;
    /**
     * Starts off; each toggle is copied into the adapter and the edit bar's visibility.
     */
    private boolean editMode;
    /**
     * Mirrors the presenter's last check-all report, so the check-all button knows which way to
     * switch.
     */
    private boolean allChecked;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_work;
    }

    @Override
    public void initDataBeforeView() {
        // The intent must carry classBean; without it, the first getter call below throws a
        // NullPointerException.
        classBean = getIntent().getParcelableExtra("classBean");
        LearnParamBean param = new LearnParamBean();
        // The user and student ids are cast to int to fit LearnParamBean.
        param.setUserId((int) UserInfoHelper.getUserId());
        param.setStudentId((int) UserInfoHelper.getStudentId());
        param.setSkuId(classBean.getSkuId());
        param.setClassId(classBean.getClassId());
        param.setClassStudentId(classBean.getClassStudentId());
        param.setClassTypeId(classBean.getClassTypeId());
        param.setClassName(classBean.getClassTypeTitle());
        param.setClassNo(classBean.getClassNo());
        param.setClassImg(classBean.getClassTypeCoverAppUrl());
        // The parameters are written into this activity's own intent before readIntent, because
        // the presenter reads them from the intent.
        getIntent().putExtra("learnParam", param).putExtra("mold", "work");
        presenter = new ChapterPresenter(this);
        presenter.readIntent(getIntent());
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        stateLayout = FBIA(R.id.fl_work_state);
        editBar = FBIA(R.id.ll_work_edit);
        checkAllView = FBIA(R.id.tv_work_check_all);
        pdfView = FBIA(R.id.tv_work_pdf);
        ((TitleView) FBIA(R.id.title_view)).setMiddleTitle("作业", R.color.cl_303132)
                .setLeftImageClick(R.drawable.tc_v3_0_title_back_img_black, new TitleView.TitleClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setRightText("PDF作业", R.color.cl_806242, 14, 16, new TitleView.TitleClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Notifying the whole adapter redraws every visible row for the new mode.
                        editMode = !editMode;
                        adapter.setEditMode(editMode);
                        adapter.notifyDataSetChanged();
                        editBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        RecyclerView list = FBIA(R.id.rv_work_chapters);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    public void initDataAfterView() {
        // The loading state stays until the presenter's reply replaces it with the chapters, the
        // empty state or the error state.
        stateLayout.showLoading();
        presenter.loadChapters(false);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                // Tracks both the chapter id and its position, so only one chapter is open at a
                // time. If chapter 7 is open, tapping it sets both to -1; tapping chapter 9
                // instead stores 9 and that row's position.
                ClassChapterBeam chapter = (ClassChapterBeam) adapter.getItem(position);
                boolean open = adapter.getExpandedChapterId() == chapter.getChapterId();
                adapter.setExpandedChapterId(open ? -1 : chapter.getChapterId());
                adapter.setExpandedPosition(open ? -1 : position);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnCourseClickListener(new ClassChapterAdapter.OnCourseClickListener() {
            @Override
            public void onCourseClick(BaseQuickAdapter<ClassChapterBeam.CourseListBean, ?> courses, View view, int position) {
                ClassChapterBeam.CourseListBean course = courses.getItem(position);
                // In edit mode the lesson's check flag flips and only that row redraws. The
                // presenter then recomputes the check-all state, which comes back through
                // updateCheckAllState.
                if (editMode) {
                    course.setCheck(!course.isCheck());
                    courses.notifyItemChanged(position);
                    presenter.refreshCheckState();
                } else {
                    // Outside edit mode the presenter fetches the lesson's extra info, and
                    // onCourseExtraLoaded then opens the answer page.
                    presenter.loadCourseExtra(course);
                }
            }
        });
        // Both bar buttons go through this activity's onClick.
        checkAllView.setOnClickListener(this);
        pdfView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == checkAllView) {
            // Inverts the last reported state: when all lessons are checked this unchecks them
            // all, otherwise it checks them all. Then every row is redrawn.
            presenter.checkAll(!allChecked);
            adapter.notifyDataSetChanged();
        } else if (v == pdfView) {
            // The presenter handles the submission; this page only shows a toast from
            // onPdfHomeworkReady.
            presenter.submitHomework();
        }
    }

    @Override
    public void showChapters(List<? extends ClassChapterBeam> chapters, boolean isFilter) {
        stateLayout.showContent();
        // The raw cast lets the wildcard-typed list from the contract be handed to the adapter.
        adapter.setNewData((List) chapters);
    }

    @Override
    public void showEmptyState(boolean isFilter) {
        stateLayout.showEmpty(R.drawable.ai_v510_ic_def_empty, "暂无作业", "", null);
    }

    @Override
    public void showLoadError(boolean isFilter) {
        // Tapping the error view retries the same load the page started with.
        stateLayout.showError(R.drawable.ai_v510_ic_def_nonet, "网络连接失败，点击重新加载", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadChapters(false);
            }
        });
    }

    /** 这节课的作业答题页 */
    @Override
    public void onCourseExtraLoaded(boolean success, ClassChapterBeam.CourseListBean course, HashMap<String, Object> extraMap) {
        int classId = classBean.getClassId();
        // Opens the answer page with the homework paper type, the lesson's UUID and name, this
        // class id, the presenter's extra map, and the menu id looked up by the class's sku,
        // passed as a string.
        AiClassFrameHelper.toAnswerPage(PaperTypeHelper.getCourseHomeworkPaperType(), -1, course.getCourseUUID(), "", -1, 1,
                classId, extraMap, "" + AiClassFrameHelper.getInstance().getMenuIdBySkuId(classBean.getSkuId()), -1,
                course.getCourseName(), AiClassHelper.getClassroomType(classId));
    }

    @Override
    public void updateCheckAllState(boolean nonChecked, boolean allChecked) {
        this.allChecked = allChecked;
        checkAllView.setText(allChecked ? "取消全选" : "全选");
        // nonChecked disables the PDF button, so it is enabled only while at least one lesson is
        // checked.
        pdfView.setEnabled(!nonChecked);
    }

    @Override
    public void onLearnParamMissing() {
        // Closes the page when the presenter reports that its parameters are missing.
        finish();
    }

    @Override
    public void onPdfHomeworkReady() {
        ToastHelper.show("PDF作业已生成");
    }
}
