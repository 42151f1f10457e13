/*
 * Chapter fragment for class type 1 that redraws from the host activity's chapter list whenever a
 * ChapterRefreshEvent is posted. It stays registered on the event bus from onCreate to onDestroy.
 * The host activity must be a ClassBaseActivity.
 */
package com.evdanix.ai_class.ui_new.course.view.course;

import android.os.Bundle;
import android.view.View;

import com.evdanix.ai_class.event.ChapterRefreshEvent;
import com.evdanix.ai_class.ui_new.course.view.base.ClassBaseActivity;
import com.evdanix.ai_class.ui_new.course.view.base.ClassBaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程页的章节（班级类型 1）：页面取到章节（ChapterRefreshEvent）时显示；没有头部
 */
public class CourseFragment extends ClassBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChapterRefreshEvent event) {
        // Reads the activity's chapters field; the event itself carries nothing that is used.
        loadChapters(((ClassBaseActivity) activity).chapters);
    }

    @Override
    protected int getClassType() {
        return 1;
    }

    @Override
    protected void onScrollProgress(float progress) {
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected int getHeaderHeight() {
        return 1;
    }
}
