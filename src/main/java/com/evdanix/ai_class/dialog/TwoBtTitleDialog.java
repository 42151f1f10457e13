/*
 * Confirmation dialog that only fixes its generic type; title and both buttons come from the
 * inherited setters.
 */
package com.evdanix.ai_class.dialog;

/**
 * 标题加两个按钮的确认框
 */
public class TwoBtTitleDialog extends ClassDialog<TwoBtTitleDialog> {

    public static TwoBtTitleDialog newInstance(boolean back, boolean outside, int gravity) {
        return init(new TwoBtTitleDialog(), back, outside, gravity);
    }
}
