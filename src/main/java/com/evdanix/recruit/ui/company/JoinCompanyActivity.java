/*
 * Form screen where the user enters a company name, contact person and mobile number to join a
 * company. Tapping save clears focus, validates the fields in order and passes them to
 * JoinCompanyPresenter, which reports back through showWait and hideWait; an empty hideWait
 * message means success and closes the screen. The back key and the title's back icon both go
 * through isLeave, which asks for confirmation while any field has text. A layout-change listener
 * on the root view hides the tip when the root's bottom shrinks by more than a third of the screen
 * height, and shows it when the bottom grows by the same amount.
 */
package com.evdanix.recruit.ui.company;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.evdanix.library.utils.DensityUtils;
import com.evdanix.recruit.R;
import com.evdanix.recruit.dialog.TwoBtTitleDialog;
import com.evdanix.recruit.ui.company.contract.IJoinCompanyContract;
import com.evdanix.recruit.ui.company.presenter.JoinCompanyPresenter;
import com.evdanix.recruit.utils.EditInputFilter;
import com.evdanix.tool_core.base.ActivityClickHelper;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.ClickHelper;
import com.evdanix.tool_core.helper.ToastHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;

public class JoinCompanyActivity extends DActivity implements View.OnLayoutChangeListener, IJoinCompanyContract.View {

    private EditText et_name;
    private EditText et_person;
    private EditText et_phone;
    private TitleView title_view;
    private View tv_save;
    private View tv_tip;
    private View rlt_join_root;
    private JoinCompanyPresenter presenter;
    private ProgressDialog dialog;


    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_join_company;
    }

    @Override
    public void initDataBeforeView() {
        presenter = new JoinCompanyPresenter(this);
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        et_name = FBIA(R.id.et_name);
        et_person = FBIA(R.id.et_person);
        et_phone = FBIA(R.id.et_phone);
        title_view = FBIA(R.id.title_view);
        tv_save = FBIA(R.id.tv_save);
        tv_tip = FBIA(R.id.tv_tip);
        rlt_join_root = FBIA(R.id.rlt_join_root);

    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        title_view.setLeftIcon(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickListener() {
            @Override
            public void onClick(View view) {
                isLeave();
            }
        }).setTitleText(getString(R.string.join_company_title), 18, R.color.cl_333333);
    }

    @Override
    public void initListener() {
        ClickHelper.setClickListener(tv_save, this);
        et_name.setFilters(new InputFilter[]{new EditInputFilter()});
        et_person.setFilters(new InputFilter[]{new EditInputFilter()});
        et_phone.setFilters(new InputFilter[]{new EditInputFilter()});
    }

    @Override
    public void initDataAfterView() {

    }

    /**
     * Runs at the start of every click, so no field keeps focus and the soft keyboard is hidden
     * before a toast or dialog appears; setSelection(0) is applied only to fields that contain
     * text.
     */
    private void removeFocus() {
        et_name.clearFocus();
        et_person.clearFocus();
        et_phone.clearFocus();

        //光标恢复到最前面
        if (CommonUtils2.isNotEmpty(et_name.getText().toString())) {
            et_name.setSelection(0);
        }
        if (CommonUtils2.isNotEmpty(et_person.getText().toString())) {
            et_person.setSelection(0);
        }
        if (CommonUtils2.isNotEmpty(et_phone.getText().toString())) {
            et_phone.setSelection(0);
        }
        CommonUtils2.hideSoftInput(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Focus is cleared for any clicked view, not only the save button.
        removeFocus();
        if (id == R.id.tv_save) {
            saveDate();
        }
    }

    /**
     * Checks run in the order company name, contact person, phone, and the first failure shows a
     * toast and returns, so each tap shows at most one message. Lengths are counted on the trimmed
     * text.
     */
    private void saveDate() {

        String companyName = et_name.getText().toString().trim();
        if (!CommonUtils2.isNotEmpty(companyName)) {
            ToastHelper.showToast("请填写公司名称");
            return;
        }
        // A 20-character name passes, and a 21-character one is rejected.
        if (companyName.length() > 20) {
            ToastHelper.showToast("公司名称不能超过20个字");
            return;
        }

        String personName = et_person.getText().toString().trim();
        if (!CommonUtils2.isNotEmpty(personName)) {
            ToastHelper.showToast("请填写真实姓名");
            return;
        }
        // The allowed range is 2 to 15 inclusive: a 1-character name or a 16-character name is
        // rejected, while 2 and 15 pass.
        if (personName.length() > 15 || personName.length() < 2) {
            ToastHelper.showToast("请正确填写联系人姓名，2~15个字符");
            return;
        }

        String phone = et_phone.getText().toString().trim();
        // An empty phone gets its own message; a non-empty phone must also pass
        // CommonUtils2.isMobileNumber.
        if (CommonUtils2.isNotEmpty(phone)) {
            if (!CommonUtils2.isMobileNumber(phone)) {
                ToastHelper.showToast("请正确填写手机号码");
                return;
            }
        } else {
            ToastHelper.showToast("请填写手机号码");
            return;
        }

        presenter.saveDate(companyName, personName, phone);
    }

    @Override
    public void showWait(String msg) {
        // The dialog is built only once, so its message is fixed by the first call, and later
        // calls reuse it whatever msg they pass.
        if (dialog == null) {
            dialog = new ProgressDialog();
            if (CommonUtils2.isNotEmpty(msg)) {
                dialog.setMessage(msg);
            } else {
                dialog.setMessage("提交中...");
            }
        }

        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideWait(String msg) {

        if (dialog != null) {
            dialog.dismiss();
        }

        if (CommonUtils2.isNotEmpty(msg)) {
            ToastHelper.showToast(msg);
        } else {
            ToastHelper.showToast("信息提交成功");
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press (repeat count 0) is intercepted. When isLeave shows the dialog, it
        // returns false, so true is returned and the key is consumed. When isLeave has already
        // called finish, false is returned and the event is not marked handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return !isLeave();
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Returns true when all three trimmed fields are blank and the screen was finished directly.
     * Returns false when the confirmation dialog was shown instead: its left button discards the
     * input and finishes, and its right button runs the same validation and submission as the save
     * button.
     */
    private boolean isLeave() {
        boolean isFinish = true;
        boolean hasInput = CommonUtils2.isAnyNotEmpty(et_name.getText().toString().trim(),
                et_person.getText().toString().trim(),
                et_phone.getText().toString().trim());
        if (hasInput) {
            TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER).setTitleTv(getString(R.string.recruit_leave_tip))
                    .setActionLeftTv(getString(R.string.recruit_leave_left))
                    .setActionRightTv(getString(R.string.recruit_leave_right))
                    .setOnLeftClickListener(new ActivityClickHelper.OnClickCallback() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    })
                    .setOnRightClickListener(new ActivityClickHelper.OnClickCallback() {
                        @Override
                        public void onClick(View view) {
                            saveDate();
                        }
                    })
                    .show(getSupportFragmentManager(), null);
            isFinish = false;
        } else {
            finish();
        }
        return isFinish;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is added in onResume, so it is attached each time the screen comes back to
        // the foreground.
        rlt_join_root.addOnLayoutChangeListener(this);
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be non-zero so the first layout pass, which has no previous bottom, is
        // ignored. Example: with a screen height of 1920 the threshold is 640. A drop from 1800 to
        // 1000 (800) hides the tip, a rise from 1000 to 1800 shows it again, and a change of 300
        // does nothing.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > DensityUtils.getScreenHeight(this) / 3) {
            tv_tip.setVisibility(View.GONE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > DensityUtils.getScreenHeight(this) / 3) {
            tv_tip.setVisibility(View.VISIBLE);
        }

    }
}
