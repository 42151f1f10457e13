/*
 * Base service item: key, title and action code are fixed at construction, and a click posts the
 * action as a MyServiceEvent.
 */
package com.evdanix.ai_class.ui_new.course_home.service;

import android.app.Activity;

import com.evdanix.ai_class.event.MyServiceEvent;
import com.evdanix.tool_core.helper.EventBusHelper;

/**
 * 服务列表的一项：key、名称和点击时发给班级主页的服务操作码（MyServiceEvent）
 */
public class CourseHomeItem {
    private final String key;
    private final String title;
    private final int action;

    public CourseHomeItem(String key, String title, int action) {
        this.key = key;
        this.title = title;
        this.action = action;
    }

    public String getKey() { return key; }
    public String getTitle() { return title; }
    public int getAction() { return action; }

    /** 是否显示在列表里 */
    public boolean isShown() {
        // Shown by default; ChangeClassItem overrides this to stay hidden until enabled.
        return true;
    }

    public void handleClick(Activity activity) {
        EventBusHelper.post(new MyServiceEvent(action));
    }
}
