/*
 * Class course page that hosts one CourseFragment. It reloads chapters on every resume and caches
 * lessons once chapters are loaded. It also handles lesson taps, which arrive as ClassPlayEvent on
 * the event bus. A tap first fetches the lesson's extra info with AiClassModel, then
 * ClassCourseJumper opens the lesson; a failure only shows a toast. classBean, loadChapters,
 * startCache and getEffectiveClassId are inherited from ClassBaseActivity.
 */
package com.evdanix.ai_class.ui_new.course.view.course;

import android.os.Bundle;
import android.view.View;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.ClassInterViewBean;
import com.evdanix.ai_class.entity.CourseExtraInfoBean;
import com.evdanix.ai_class.hepler.ClassCourseJumper;
import com.evdanix.ai_class.ui.aiclass.model.AiClassModel;
import com.evdanix.ai_class.ui.aiclass.other.ClassPlayEvent;
import com.evdanix.ai_class.ui_new.course.view.base.ClassBaseActivity;
import com.evdanix.tool_core.helper.ToastHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.view.TitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班级的课程：章节页（CourseFragment）里点一节课，按课节信息打开它的直播或回放
 */
public class CourseActivity extends ClassBaseActivity {

    private CourseFragment fragment;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_course;
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        ((TitleView) FBIA(R.id.title_view)).setMiddleTitle(classBean.getClassTypeTitle(), R.color.cl_303132)
                .setLeftImageClick(R.drawable.tc_v3_0_title_back_img_black, new TitleView.TitleClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // A recreated screen keeps the fragment that the fragment manager restored.
        fragment = (CourseFragment) getSupportFragmentManager().findFragmentById(R.id.fl_class_content);
        if (fragment == null) {
            fragment = new CourseFragment();
            // commitNow adds the fragment at once, so it is in the fragment manager before
            // onResume starts a chapter load.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_class_content, fragment).commitNow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the page, so chapters and appointment status refresh after
        // coming back from any other screen.
        loadChapters();
    }

    /** 章节显示后，课节记到本地 */
    @Override
    public void onChaptersLoaded() {
        // Caching follows each chapter load reported here, so every resume rewrites the local
        // lesson rows.
        startCache();
    }

    @Override
    public void updateAppointment(ClassInterViewBean interViewBean) {
        // fragment is set in initView, before onResume starts the load that leads to this call.
        fragment.showInterviewEntry(interViewBean);
    }

    @Override
    public void showInterviewPrompt() {
        ToastHelper.show("本班为面授班，请先预约分班");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ClassPlayEvent event) {
        final int courseId = event.getCourse().getCourseId();
        new AiClassModel().getCourseExtraInfo(courseId, classBean.getClassStudentId(), classBean.getClassTypeId(),
                new MVPModelCallbacks<CourseExtraInfoBean>() {
                    @Override
                    public void onSuccess(CourseExtraInfoBean info) {
                        // The jump uses the inherited effective class id instead of classBean's
                        // own id, together with the fetched extra info.
                        ClassCourseJumper.jumpCourse(getEffectiveClassId(), courseId, info);
                    }

                    @Override
                    public void onException(BaseModel<CourseExtraInfoBean> model) {
                        // Server-side failures and transport errors show the same toast, and no
                        // lesson opens.
                        ToastHelper.show("获取数据失败");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastHelper.show("获取数据失败");
                    }
                });
    }
}
