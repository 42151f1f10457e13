/*
 * Plain View created from layout XML, since only the two-argument constructor exists; setBgColor
 * simply forwards to setBackgroundColor.
 */
package com.evdanix.ai_class.ui_new.course_home.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 班级主页标题左侧的底色块，颜色随标题栏收起变化
 */
public class CourseHomeLeftView extends View {

    public CourseHomeLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }
}
