/*
 * Keeps a view's layout height equal to the bottom edge of the window's visible frame, so the view
 * shrinks when part of the window is covered and grows back afterwards. A global layout listener
 * rechecks the frame on every layout pass and writes a new height only when it changed.
 */
package com.evdanix.recruit.ui.webview.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class AndroidBug5497Workaround {
    // Keeps the given view's height in step with the bottom of the visible window area.
    public static void assistActivity(View content) {
        // The instance is held only by the listener it registers, which keeps it alive as long as
        // the view tree observer holds that listener.
        new AndroidBug5497Workaround(content);
    }
    private View mChildOfContent;
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;
    private AndroidBug5497Workaround(View content) {
        if (content != null) {
            mChildOfContent = content;
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    possiblyResizeChildOfContent();
                }
            });
            frameLayoutParams =  mChildOfContent.getLayoutParams();
        }
    }
    private void possiblyResizeChildOfContent() {
        int usableHeightNow =  computeUsableHeight();
        // Comparing with the previous height keeps requestLayout from causing endless layout
        // passes; for example, a bottom edge going from 1920 to 1100 sets the height to 1100 once.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
    private int computeUsableHeight() {
        Rect r  =  new  Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return  r.bottom ;
    }
}
