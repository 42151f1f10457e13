/*
 * Centered dialog, cancelable by back key and outside touch, that shows a class name as title,
 * dates as content and one acknowledge button.
 */
package com.evdanix.ai_class.dialog;

import android.view.Gravity;

/**
 * 班级有效期：班级名、直播课结课日期与质保期
 */
public class ClassExpireDateDialog extends ClassDialog<ClassExpireDateDialog> {

    public static ClassExpireDateDialog newInstance() {
        return init(new ClassExpireDateDialog(), true, true, Gravity.CENTER);
    }

    public void setDates(String start, String end, String className) {
        setTitle(className);
        // start must not be null. An empty start shows only end; otherwise start and end appear on
        // two lines.
        setContent(start.isEmpty() ? end : start + "\n" + end);
        setRightText("我知道了");
    }
}
