/*
 * One-button dialog that uses only the right button of the shared layout; the left button stays
 * hidden because no left text is ever set here.
 */
package com.evdanix.ai_class.dialog;

import com.evdanix.tool_core.base.ActivityClickHelper;

/**
 * 一个按钮的提示框
 */
public class OneBtTitleDialog extends ClassDialog<OneBtTitleDialog> {

    public static OneBtTitleDialog newInstance(boolean back, boolean outside, int gravity) {
        return init(new OneBtTitleDialog(), back, outside, gravity);
    }

    /**
     * The text goes to the right button, which is shown only when this is non-empty.
     */
    public OneBtTitleDialog setButtonText(String text) {
        return setRightText(text);
    }

    public OneBtTitleDialog setButtonListener(ActivityClickHelper.OnClickCallback listener) {
        return setRightListener(listener);
    }
}
