/*
 * Edits the title of one résumé certificate. An existing record arrives as a Serializable "date"
 * extra. When it is present, its title fills the field and a delete icon appears in the title bar.
 * Saving trims the title, requires it to be non-empty and at most 20 characters, and passes a new
 * bean carrying the old id and type to the presenter. The presenter's progress and result come
 * back through showWait and hideWait. The back key and the title arrow go through isLeave, which
 * prompts before discarding edits.
 */
package com.evdanix.recruit.ui.resume.view;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.evdanix.recruit.R;
import com.evdanix.recruit.dialog.TwoBtTitleDialog;
import com.evdanix.recruit.entity.ResumeQualiCertBean;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.recruit.ui.resume.other.EventRefreshBean;
import com.evdanix.recruit.ui.resume.presenter.ResumeItemPresenter;
import com.evdanix.recruit.utils.EditInputFilter;
import com.evdanix.tool_core.base.ActivityClickHelper;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.ClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.ToastHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;

public class ResumeCertificateActivity extends DActivity implements IResumeItemContract.View {
    private EditText et_certificate_name;
    /**
     * Null when adding a certificate. It decides whether the delete icon appears and how isLeave
     * detects changes.
     */
    private ResumeQualiCertBean oldDate;
    private TitleView title_view;
    private View tv_save;
    private ProgressDialog dialog;
    private ResumeItemPresenter presenter;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_resume_certificate;
    }

    @Override
    public void initDataBeforeView() {
        presenter = new ResumeItemPresenter(this, 6);

        // A missing extra leaves oldDate null. A present one must be a ResumeQualiCertBean for the
        // cast to succeed.
        oldDate = (ResumeQualiCertBean) getIntent().getSerializableExtra("date");
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        et_certificate_name = FBIA(R.id.et_certificate_name);
        title_view = FBIA(R.id.title_view);
        tv_save = FBIA(R.id.tv_save);
    }

    @Override
    public void initDataAfterView() {
        if (oldDate != null && CommonUtils2.isNotEmpty(oldDate.getTitle())) {
            et_certificate_name.setText(oldDate.getTitle());
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        title_view.setLeftView(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickListener() {
            @Override
            public void onClick(View view) {
                isLeave();
            }
        }).setMiddleView(getString(R.string.resume_certificate), 18, R.color.cl_333333);
        // Delete is offered only for a loaded record.
        if (oldDate != null) {
            title_view.setRightImageView(R.drawable.recruit_v3_0_mynews_del, 19, 19, new TitleView.TitleClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the right button gets a listener, and it asks the presenter to delete
                    // the loaded record.
                    TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER)
                            .setTitleTv(getString(R.string.resume_del_tip))
                            .setActionLeftTv(getString(R.string.resume_del_left))
                            .setActionRightTv(getString(R.string.resume_del_right))
                            .setOnRightClickListener(new ActivityClickHelper.OnClickCallback() {
                                @Override
                                public void onClick(View v) {
                                    presenter.delDate(oldDate);
                                }
                            }).show(getSupportFragmentManager(), null);
                }
            });
        }
    }

    @Override
    public void initListener() {
        ClickHelper.bindClick(tv_save, this);
        et_certificate_name.setFilters(new InputFilter[]{new EditInputFilter()});
    }

    /**
     * Called before each click is handled, so the field loses focus and the soft keyboard is
     * hidden.
     */
    private void removeFocus() {
        et_certificate_name.clearFocus();
        if (CommonUtils2.isNotEmpty(et_certificate_name.getText().toString())){
            et_certificate_name.setSelection(0);
        }
        CommonUtils2.hideSoftInput(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        removeFocus();
        if (id == R.id.tv_save) {
            saveDate();
        }
    }

    /**
     * Keeps the loaded id and type, or 0 for both when adding. Because the title is trimmed here,
     * isLeave compares trimmed text with the stored title.
     */
    private ResumeQualiCertBean getNewDate() {
        ResumeQualiCertBean newDate = new ResumeQualiCertBean();
        newDate.setId(oldDate == null ? 0 : oldDate.getId());
        newDate.setType(oldDate == null ? 0 : oldDate.getType());

        newDate.setTitle(et_certificate_name.getText().toString().trim());
        return newDate;
    }

    private void saveDate() {
        ResumeQualiCertBean newDate = getNewDate();
        //判断输入的数据
        String title = newDate.getTitle();
        // The length is checked after trimming, so leading and trailing spaces do not count toward
        // the 20-character limit.
        if (!CommonUtils2.isNotEmpty(title)) {
            ToastHelper.show("请输入证书名称");
        } else if (title.length() > 20) {
            ToastHelper.show("证书名称不能超过20个字");
        } else {
            presenter.saveDate(newDate);
        }
    }

    @Override
    public void showWait(String msg) {
        // Created on the first call and reused, so a different msg on a later call is not applied.
        if (dialog == null) {
            dialog = new ProgressDialog();
            if (CommonUtils2.isNotEmpty(msg)) {
                dialog.setMessage(msg);
            } else {
                dialog.setMessage("保存中...");
            }

        }
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideWait(String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // An empty msg closes the screen and posts a refresh event with code 5. Otherwise the
        // message is toasted and editing continues.
        if (CommonUtils2.isNotEmpty(msg)) {
            ToastHelper.show(msg);
        } else {
            finish();
            EventBusHelper.post(new EventRefreshBean(5));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true while isLeave's prompt is shown consumes the first back press, so the
        // screen stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return !isLeave();
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isLeave() {
        // For example, a loaded title edited from "A" to "B" prompts, while a new form that is
        // still empty closes at once. The right button runs saveDate, so the screen closes only if
        // validation passes and the presenter later reports success through hideWait.
        if ((oldDate != null && !oldDate.isSame(getNewDate())) ||
                (oldDate == null && editDate())) {
            TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER)
                    .setTitleTv(getString(R.string.resume_leave_tip))
                    .setActionLeftTv(getString(R.string.resume_leave_left))
                    .setActionRightTv(getString(R.string.resume_leave_right))
                    .setOnLeftClickListener(new ActivityClickHelper.OnClickCallback() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).setOnRightClickListener(new ActivityClickHelper.OnClickCallback() {
                @Override
                public void onClick(View v) {
                    saveDate();
                }
            }).show(getSupportFragmentManager(), null);
            return false;
        }
        finish();
        return true;
    }

    /**
     * Used only for new records, where any text in the field counts as an unsaved edit.
     */
    private boolean editDate() {
        if (CommonUtils2.isNotEmpty(et_certificate_name.getText().toString())) {
            return true;
        } else {
            return false;
        }
    }
}
