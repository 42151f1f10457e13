/*
 * Two-button dialog that shows a content text and is set up through getInstance and chainable
 * setters before it is shown. The setters only store strings and listeners; onActivityCreated
 * copies them into the inflated layout, so they take effect only if called before the view is
 * created. Non-empty texts are put in the Bundle by onSaveInstanceState and read back in
 * onActivityCreated, while the listeners live only in fields. Either button runs its listener, if
 * set, and then dismisses the dialog.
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

public class TwoBtContentDialog extends BaseDialogHelper implements OnClickCallback {

    private TextView contentTv, actionLeftTv, actionRightTv;
    private OnClickCallback rightListener,leftListener;
    private String contentSt,actionLeftSt,actionRightSt;

    /**
     * isBack and isHide go to BaseDialogHelper's cancel settings and gavity to setGravity; texts
     * and listeners are set afterwards through the setters.
     */
    public static com.evdanix.recruit.dialog.TwoBtContentDialog getInstance(boolean isBack, boolean isHide, int gavity) {
        com.evdanix.recruit.dialog.TwoBtContentDialog dialog = new com.evdanix.recruit.dialog.TwoBtContentDialog();
        dialog.setCanceledBack(isBack);
        dialog.setCanceledOnTouchOutside(isHide);
        dialog.setGravity(gavity);
        return dialog;
    }


    public com.evdanix.recruit.dialog.TwoBtContentDialog setOnLeftClickListener(OnClickCallback listener) {
        this.leftListener = listener;
        return this;
    }

    public com.evdanix.recruit.dialog.TwoBtContentDialog setOnRightClickListener(OnClickCallback listener) {
        this.rightListener = listener;
        return this;
    }

    public com.evdanix.recruit.dialog.TwoBtContentDialog setContentTv(String str) {
        this.contentSt = str;
        return this;
    }

    public com.evdanix.recruit.dialog.TwoBtContentDialog setActionLeftTv(String str) {
        this.actionLeftSt = str;
        return this;
    }

    public com.evdanix.recruit.dialog.TwoBtContentDialog setActionRightTv(String str) {
        this.actionRightSt = str;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.recruit_dialog_two_bt_content, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restored texts replace whatever the fields held; a key missing from the Bundle yields
        // null, which leaves the layout's default text.
        if(savedInstanceState!=null){
            this.contentSt=savedInstanceState.getString("content");
            this.actionLeftSt=savedInstanceState.getString("actionLeft");
            this.actionRightSt=savedInstanceState.getString("actionRight");
        }
        View view = getView();
        contentTv = (TextView) view.findViewById(R.id.tv_content);
        actionLeftTv = (TextView) view.findViewById(R.id.tv_action_left);
        actionRightTv = (TextView) view.findViewById(R.id.tv_action_right);
        // Null or empty texts keep the text defined in the layout.
        if (!TextUtils.isEmpty(contentSt)) {
            contentTv.setText(contentSt);
        }
        if (!TextUtils.isEmpty(actionLeftSt)) {
            actionLeftTv.setText(actionLeftSt);
        }
        if (!TextUtils.isEmpty(actionRightSt)) {
            actionRightTv.setText(actionRightSt);
        }
        // This dialog is the click handler for both buttons and tells them apart by view id in
        // onClick.
        ClickHelper.bindClick(actionRightTv,this);
        ClickHelper.bindClick(actionLeftTv,this);

    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, and the dialog is dismissed even when no listener is
        // set.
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
        if(!TextUtils.isEmpty(contentSt)){
            outState.putString("content",contentSt);
        }
        if(!TextUtils.isEmpty(actionLeftSt)){
            outState.putString("actionLeft",actionLeftSt);
        }
        if(!TextUtils.isEmpty(actionRightSt)){
            outState.putString("actionRight",actionRightSt);
        }
    }

}
