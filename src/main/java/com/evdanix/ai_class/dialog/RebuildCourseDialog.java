/*
 * Result dialog that reroutes the base setters so a single left-hand button and a title carry the
 * outcome.
 */
package com.evdanix.ai_class.dialog;

import com.evdanix.tool_core.base.ActivityClickHelper;

/**
 * 转班、退班、重修申请的结果：标题（setRightText）、说明、一个按钮（文字 setLeftText，点击 setRightListener）
 */
public class RebuildCourseDialog extends ClassDialog<RebuildCourseDialog> {

    public interface OnRebuildCallback extends ActivityClickHelper.OnClickCallback {
    }

    public static RebuildCourseDialog newInstance(boolean back, boolean outside, int gravity) {
        return init(new RebuildCourseDialog(), back, outside, gravity);
    }

    /**
     * The text goes to the title, so the right button keeps null text and stays hidden.
     */
    @Override
    public RebuildCourseDialog setRightText(String text) {
        return setTitle(text);
    }

    /**
     * An overload, not an override. Passing an OnRebuildCallback routes to the left button, while
     * a plain OnClickCallback still selects the inherited right-button setter.
     */
    public RebuildCourseDialog setRightListener(OnRebuildCallback listener) {
        return setLeftListener(listener);
    }
}
