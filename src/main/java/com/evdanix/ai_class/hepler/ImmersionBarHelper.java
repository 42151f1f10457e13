/*
 * Gives the status bar and navigation bar one colour, fits content to the system windows, keeps
 * the bars shown, and does nothing when given null.
 */
package com.evdanix.ai_class.hepler;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

//沉浸式
public class ImmersionBarHelper {
    public static void applyImmersionBar(ImmersionBar immersionBar, int colorId) {
        if (immersionBar != null) {
            immersionBar.fitsSystemWindows(true).statusBarColor(colorId).navigationBarColor(colorId)
                    .hideBar(BarHide.FLAG_SHOW_BAR).init();
        }
    }
}
