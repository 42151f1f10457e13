/*
 * Shows a three-button dialog and forwards its clicks to callbacks the caller registers.
 * getInstance sets back-key, outside-touch and gravity behavior, and the chainable setters store
 * up to three OnClickCallback listeners. onActivityCreated binds three views of the inflated
 * layout to onClick, which routes each click to its listener and then closes the dialog.
 */
package com.evdanix.recruit.ui.home.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.recruit.R;
import com.evdanix.tool_core.base.ActivityClickHelper;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.ClickHelper;

public class FastRecruitDialog extends BaseDialogHelper implements ActivityClickHelper.OnClickCallback {

    private ActivityClickHelper.OnClickCallback firstListener;
    private ActivityClickHelper.OnClickCallback secondListener;
    private ActivityClickHelper.OnClickCallback threeListener;

    /**
     * Applies the cancel and gravity settings to a new instance before returning it.
     */
    public static FastRecruitDialog getInstance(boolean cancelableBack, boolean cancelableTouchOutside, int gravity) {
        FastRecruitDialog dialog = new FastRecruitDialog();
        dialog.setCanceledBack(cancelableBack);
        dialog.setCanceledOnTouchOutside(cancelableTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    /**
     * Each setter returns this so calls can be chained. Listeners are read at click time, so one
     * can be set or replaced while the dialog is showing.
     */
    public FastRecruitDialog setOnFirstClickListener(ActivityClickHelper.OnClickCallback callback) {
        this.firstListener = callback;
        return this;
    }

    public FastRecruitDialog setOnSecondClickListener(ActivityClickHelper.OnClickCallback callback) {
        this.secondListener = callback;
        return this;
    }

    public FastRecruitDialog setOnThreeClickListener(ActivityClickHelper.OnClickCallback callback) {
        this.threeListener = callback;
        return this;
    }


    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.recruit_dialog_recruit_fast, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        // All three views are routed to the single onClick below.
        ClickHelper.setClick(view.findViewById(R.id.iv_to_resume),this);
        ClickHelper.setClick(view.findViewById(R.id.iv_close),this);
        ClickHelper.setClick(view.findViewById(R.id.tv_no_tip),this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The listener mapping is not by order: tv_no_tip goes to the second listener, iv_close to
        // the third and iv_to_resume to the first.
        if (id == R.id.tv_no_tip) {
            if (secondListener != null) {
                secondListener.onClick(view);
            }
            // Every branch dismisses even when no listener was set, so a click on any of the three
            // views closes the dialog.
            dismiss();
        } else if (id == R.id.iv_close) {
            if (threeListener != null) {
                threeListener.onClick(view);
            }
            dismiss();
        } else if (id == R.id.iv_to_resume) {
            if (firstListener != null) {
                firstListener.onClick(view);
            }
            dismiss();
        }
    }


}
