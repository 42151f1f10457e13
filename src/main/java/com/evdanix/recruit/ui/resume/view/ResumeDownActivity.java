/*
 * Shows a small full-window sheet where the user names the resume PDF and shares it through one of
 * two messaging apps, or cancels. Taps go through onClick, which validates the name and asks
 * ResumeDownPresenter whether sharing can start now. If not, the chosen button is kept in
 * clickState, and hideWait later uses it to resume the share. The presenter drives the progress
 * dialog through showWait and hideWait. Every exit goes through the overridden finish.
 */
package com.evdanix.recruit.ui.resume.view;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.evdanix.recruit.R;
import com.evdanix.recruit.ui.resume.contract.IResumeDownContract;
import com.evdanix.recruit.ui.resume.presenter.ResumeDownPresenter;
import com.evdanix.recruit.utils.EditInputFilter;
import com.evdanix.recruit.utils.FileProvider7;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.ClickHelper;
import com.evdanix.tool_core.helper.SpHelper;
import com.evdanix.tool_core.helper.ToastHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils;
import com.evdanix.tool_core.view.ProgressDialog;

import java.io.File;

public class ResumeDownActivity extends DActivity implements IResumeDownContract.View {

    private View v_share_left;
    private View v_share_right;
    private View tv_cancel;
    private EditText et_name;

    private ResumeDownPresenter presenter;
    private ProgressDialog dialog;
    /**
     * Pending share target for hideWait: 1 for the left button, 2 for the right button, -1 for
     * none.
     */
    private int clickState = -1;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_resume_down;
    }

    @Override
    public void initDataBeforeView() {
        presenter = new ResumeDownPresenter(this);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        // -1 is MATCH_PARENT for both width and height, so the sheet fills the window.
        getWindow().setLayout(-1, -1);
        et_name = (EditText) FBIA(R.id.et_name);
        v_share_left = FBIA(R.id.v_share_left);
        v_share_right = FBIA(R.id.v_share_right);
        tv_cancel = FBIA(R.id.tv_cancel);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Prefills the field with the stored resume name; an empty stored value leaves the
        // layout's text unchanged.
        String s = SpHelper.getResumeName(this, "");
        if (CommonUtils2.isNotEmpty(s)) {
            et_name.setText(s);
        }
    }

    @Override
    public void initListener() {
        ClickHelper.setOnClickListener(v_share_left, this);
        ClickHelper.setOnClickListener(v_share_right, this);
        ClickHelper.setOnClickListener(tv_cancel, this);
        et_name.setFilters(new InputFilter[]{new EditInputFilter()});
    }

    /**
     * Clears focus and moves the cursor to the start so no text stays selected, then hides the
     * soft keyboard before the tap is handled.
     */
    private void removeFocus() {
        et_name.clearFocus();
        if (CommonUtils2.isNotEmpty(et_name.getText().toString())) {
            et_name.setSelection(0);
        }
        CommonUtils2.hideKeyboard(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        removeFocus();

        if (id == R.id.tv_cancel) {//        取消操作
            finish();
            // The presenter is told to drop its view after finish, so no later callbacks reach
            // this screen.
            presenter.removeView();
            return;
        }

        // The target is recorded before validation, and every failed check below resets it to -1
        // so a rejected tap never triggers a share later.
        if (id == R.id.v_share_left) {
            clickState = 1;
        } else if (id == R.id.v_share_right) {
            clickState = 2;
        }
        String s = et_name.getText().toString().trim();
        if (!CommonUtils2.isNotEmpty(s)) {
            ToastHelper.show("请编辑您的简历名称");
            clickState = -1;
            return;
        }
        // The name is trimmed first, so a 21-character name is rejected but "  abc  " passes as 3
        // characters.
        if (s.length() > 20) {
            ToastHelper.show("简历名称不能超过20个字");
            clickState = -1;
            return;
        }
        if (CommonUtils2.hasSpecialChar(s)) {
            ToastHelper.show("简历名称不能输入特殊字符");
            clickState = -1;
            return;
        }
        // When the presenter reports it is not ready, the method returns with clickState still
        // set. A later error-free hideWait then renames and shares.
        if (!presenter.getState()) return;
        presenter.changeName(s);
        // Sharing now, so the pending target is cleared to keep hideWait from sharing a second
        // time.
        clickState = -1;
        if (id == R.id.v_share_left) {
            if (!CommonUtils2.isWeChatInstalled()) {
                ToastHelper.show("未安装微信");
                return;
            }
            shareWechat();
        } else if (id == R.id.v_share_right) {
            if (!CommonUtils2.isQQInstalled(this)) {
                ToastHelper.show("未安装QQ");
                return;
            }
            shareQQ();
        }
    }

    /**
     * 分享到qq
     */
    private void shareQQ() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        ComponentName componentName = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        intent.setComponent(componentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // The PDF path is rebuilt from the trimmed name just applied with changeName. It is
        // exposed through FileProvider7 as a content URI for the other app.
        Uri imageUri = FileProvider7.getUriForFile(this, new File(FileUtils.getResumePdfPath(et_name.getText().toString().trim())));
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.setType("application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // The explicit component plus a chooser opens the target app, and NO_HISTORY keeps its
        // activity out of the back stack; this screen then closes.
        startActivity(Intent.createChooser(intent, getString(R.string.duia_share_app_name)));
        finish();
    }

    /**
     * 分享到微信
     */
    private void shareWechat() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(comp);
        Uri imageUri = FileProvider7.getUriForFile(this, new File(FileUtils.getResumePdfPath(et_name.getText().toString().trim())));
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.setType("application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(Intent.createChooser(intent, getString(R.string.duia_share_app_name)));
        finish();
    }

    @Override
    public void showWait(String s) {
        // The dialog is created once, so the message is fixed by the first call; later calls only
        // show it again, and an empty message falls back to "downloading".
        if (dialog == null) {
            dialog = new ProgressDialog();
            dialog.setDismissOnTouchOutside(true);
            if (CommonUtils2.isNotEmpty(s)) {
                dialog.setMessage(s);
            } else {
                dialog.setMessage("下载中...");
            }
        }
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideWait(String error) {
        // dismiss is called without a null check, so this relies on showWait having created the
        // dialog first.
        dialog.dismiss();
        if (!CommonUtils2.isNotEmpty(error)) {//        没有error
            // With no pending target the work is just finished and the screen closes. Otherwise
            // the name is reapplied and the share chosen in onClick proceeds.
            if (clickState == -1) {
                finish();
            } else if (clickState == 1) {
                presenter.changeName(et_name.getText().toString().trim());
                shareWechat();
            } else if (clickState == 2) {
                presenter.changeName(et_name.getText().toString().trim());
                shareQQ();
            }
        } else {
            ToastHelper.show(error);
        }
    }

    @Override
    public boolean isLoading() {
        // Reports loading only while the dialog exists and is visible; a dismissed or
        // never-created dialog counts as idle.
        if (dialog == null) {
            return false;
        } else if (dialog.isVisible()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Disables the exit animation for every close path, including cancel and both shares.
        overridePendingTransition(0, 0);
    }
}
