/*
 * Two-button dialog with a title text, set up through getInstance and chainable setters before it
 * is shown. The setters only store values; onActivityCreated applies them to the inflated layout,
 * so they must be set before the view is created. The title's maximum line count defaults to 1 and
 * is applied only when changed. Non-empty texts and a non-default line count are saved to the
 * Bundle and restored on recreation, while the listeners live only in fields. Either button runs
 * its listener, if set, and then dismisses the dialog.
 */
package com.evdanix.recruit.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.recruit.R;
import com.evdanix.tool_core.base.ActivityClickHelper.OnClickCallback;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.ClickHelper;

public class TwoBtTitleDialog extends BaseDialogHelper implements OnClickCallback {

    private TextView titleTv, actionLeftTv, actionRightTv;
    private OnClickCallback rightListener,leftListener;
    private String titleSt,actionLeftSt,actionRightSt;
    /**
     * A value of 1 leaves the layout's own line setting for the title; any other value is passed
     * to setMaxLines.
     */
    private int line=1;

    /**
     * isBack and isHide go to BaseDialogHelper's cancel settings and gavity to setGravity; texts
     * and listeners are set afterwards through the setters.
     */
    public static TwoBtTitleDialog getInstance(boolean isBack, boolean isHide, int gavity) {
        TwoBtTitleDialog dialog = new TwoBtTitleDialog();
        dialog.setCanceledBack(isBack);
        dialog.setCanceledOnTouchOutside(isHide);
        dialog.setGravity(gavity);
        return dialog;
    }


    public TwoBtTitleDialog setOnLeftClickListener(OnClickCallback listener) {
        this.leftListener = listener;
        return this;
    }

    public TwoBtTitleDialog setOnRightClickListener(OnClickCallback listener) {
        this.rightListener = listener;
        return this;
    }

    public TwoBtTitleDialog setTitleTv(String str) {
        this.titleSt = str;
        return this;
    }

    public TwoBtTitleDialog setTitleTvLine(int line) {
        this.line = line;
        return this;
    }

    public TwoBtTitleDialog setActionLeftTv(String str) {
        this.actionLeftSt = str;
        return this;
    }

    public TwoBtTitleDialog setActionRightTv(String str) {
        this.actionRightSt = str;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.recruit_dialog_two_bt_title, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(savedInstanceState!=null){
            this.titleSt=savedInstanceState.getString("title");
            // getInt falls back to 1 because onSaveInstanceState stores the line count only when
            // it differs from 1.
            this.line=savedInstanceState.getInt("line",1);
            this.actionLeftSt=savedInstanceState.getString("actionLeft");
            this.actionRightSt=savedInstanceState.getString("actionRight");
        }
        View view = getView();
        titleTv = (TextView) view.findViewById(R.id.tv_title);
        actionLeftTv = (TextView) view.findViewById(R.id.tv_action_left);
        actionRightTv = (TextView) view.findViewById(R.id.tv_action_right);
        // Null or empty texts keep the text defined in the layout.
        if (!TextUtils.isEmpty(titleSt)) {
            titleTv.setText(titleSt);
        }
        if (!TextUtils.isEmpty(actionLeftSt)) {
            actionLeftTv.setText(actionLeftSt);
        }
        if (!TextUtils.isEmpty(actionRightSt)) {
            actionRightTv.setText(actionRightSt);
        }
        // For example, setTitleTvLine(3) lets the title wrap to three lines, while the default 1
        // leaves the layout untouched.
        if(line!=1){
            titleTv.setMaxLines(line);
        }
        ClickHelper.bindClick(actionRightTv,this);
        ClickHelper.bindClick(actionLeftTv,this);

    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id; the listener runs before dismiss, and the dialog
        // closes even when no listener is set.
        int id = v.getId();
        if (id == R.id.tv_action_left) {
            if (leftListener != null)leftListener.onClick(v);
            dismiss();
        } else if (id == R.id.tv_action_right) {
            if (rightListener != null)rightListener.onClick(v);
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-empty texts are saved, matching the isEmpty checks made when they are restored.
        if(!TextUtils.isEmpty(titleSt)){
            outState.putString("title",titleSt);
        }
        if(line!=1){
            outState.putInt("line",line);
        }
        if(!TextUtils.isEmpty(actionLeftSt)){
            outState.putString("actionLeft",actionLeftSt);
        }
        if(!TextUtils.isEmpty(actionRightSt)){
            outState.putString("actionRight",actionRightSt);
        }
    }

}
