/*
 * Confirmation dialog that only fixes its generic type; content and both buttons come from the
 * inherited setters.
 */
package com.evdanix.ai_class.dialog;

/**
 * 内容加两个按钮的确认框
 */
public class TwoBtContentDialog extends ClassDialog<TwoBtContentDialog> {

    public static TwoBtContentDialog newInstance(boolean back, boolean outside, int gravity) {
        return init(new TwoBtContentDialog(), back, outside, gravity);
    }
}
