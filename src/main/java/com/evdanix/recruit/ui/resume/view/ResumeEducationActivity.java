/*
 * Edits one education entry of a resume, either a new one or the one passed in the "date" extra,
 * then saves or deletes it through ResumeItemPresenter. Loaded values fill two text fields and two
 * picker-backed labels. getNewDate rebuilds a bean from the screen, and saveDate validates that
 * bean before handing it to the presenter. Back and the title's back icon both go through isLeave,
 * which compares the screen with the loaded entry and asks whether to discard or save. The
 * presenter answers with showWait and hideWait. A successful save closes the screen and posts a
 * refresh event.
 */
package com.evdanix.recruit.ui.resume.view;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.api.WheelDialogCallBack;
import com.evdanix.recruit.dialog.TwoBtTitleDialog;
import com.evdanix.recruit.entity.ResumeEduExperienceBean;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.recruit.ui.resume.other.EventRefreshBean;
import com.evdanix.recruit.ui.resume.presenter.ResumeItemPresenter;
import com.evdanix.recruit.utils.EditInputFilter;
import com.evdanix.recruit.utils.MapJsonHelper;
import com.evdanix.recruit.utils.WheelDialogHelper;
import com.evdanix.tool_core.base.ActivityClickHelper;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.ClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.ToastHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;

/**
 * 教育经历
 */
public class ResumeEducationActivity extends DActivity implements WheelDialogCallBack, IResumeItemContract.View {

    private TitleView title_view;
    private EditText et_edu_school;
    private EditText et_edu_major;

    private TextView tv_edu_time_content;
    private View v_replace_edu_time;
    private TextView tv_edu_degree_content;
    private View v_replace_edu_degree;

    private View tv_save;

    ResumeItemPresenter presenter;
    /**
     * Entry being edited, or null when adding a new one; this null check decides whether delete is
     * offered and how leaving is judged.
     */
    private ResumeEduExperienceBean oldDate;
    private ProgressDialog dialog;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_resume_edu;
    }

    @Override
    public void initDataBeforeView() {
        presenter = new ResumeItemPresenter(this, 4);
        // Picker selection state is reset before this screen opens any picker.
        WheelDialogHelper.resetIndex();
        oldDate = (ResumeEduExperienceBean) getIntent().getSerializableExtra("date");

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        et_edu_school = (EditText) FBIA(R.id.et_edu_school);
        title_view = (TitleView) FBIA(R.id.title_view);
        et_edu_major = (EditText) FBIA(R.id.et_edu_major);
        tv_edu_time_content = (TextView) FBIA(R.id.tv_edu_time_content);
        tv_edu_degree_content = (TextView) FBIA(R.id.tv_edu_degree_content);
        v_replace_edu_time = FBIA(R.id.v_replace_edu_time);
        v_replace_edu_degree = FBIA(R.id.v_replace_edu_degree);
        tv_save = FBIA(R.id.tv_save);
    }

    @Override
    public void initDataAfterView() {
        if (oldDate != null) {
            // The graduation date is shown as "yyyy-MM", the same pattern getNewDate parses back.
            // Degree text comes from MapJsonHelper with the same id 12033 that getNewDate uses.
            tv_edu_time_content.setText(DateUtils.formatDate(oldDate.getGraduDate(), "yyyy-MM"));
            if (CommonUtils2.isNotEmpty(oldDate.getSchool())) {
                et_edu_school.setText(oldDate.getSchool());
            }
            if (CommonUtils2.isNotEmpty(oldDate.getProfession())) {
                et_edu_major.setText(oldDate.getProfession());
            }
            tv_edu_degree_content.setText(MapJsonHelper.getInstance().getDate(oldDate.getEdu(), 12033));
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        title_view.setLeftImage(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickListener() {
            @Override
            public void onClick(View v) {
                isLeave();
            }
        }).setMiddleText(getString(R.string.resume_edu), 18, R.color.cl_333333);
        // The delete icon is only added for an existing entry. Deleting needs confirmation through
        // the dialog's right button.
        if (oldDate != null) {
            title_view.setRightImage(R.drawable.recruit_v3_0_mynews_del, 19, 19, new TitleView.TitleClickListener() {
                @Override
                public void onClick(View v) {
                    TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER)
                            .setTitleTv(getString(R.string.resume_del_tip))
                            .setActionLeftTv(getString(R.string.resume_del_left))
                            .setActionRightTv(getString(R.string.resume_del_right))
                            .setOnRightClickListener(new ActivityClickHelper.OnClickCallback() {
                                @Override
                                public void onClick(View view) {
                                    presenter.delDate(oldDate);
                                }
                            })
                            .show(getSupportFragmentManager(), null);
                }
            });
        }
    }

    @Override
    public void initListener() {
        ClickHelper.setOnClickListener(v_replace_edu_degree, this);
        ClickHelper.setOnClickListener(v_replace_edu_time, this);
        ClickHelper.setOnClickListener(tv_save, this);
        // Both text fields use the same input filter as the resume name field.
        et_edu_school.setFilters(new InputFilter[]{new EditInputFilter()});
        et_edu_major.setFilters(new InputFilter[]{new EditInputFilter()});
    }

    /**
     * Clears focus and selection in both fields and hides the keyboard, so a picker or dialog
     * opens over a settled form.
     */
    private void removeFocus() {
        et_edu_school.clearFocus();
        et_edu_major.clearFocus();
        if (CommonUtils2.isNotEmpty(et_edu_school.getText().toString())) {
            et_edu_school.setSelection(0);
        }
        if (CommonUtils2.isNotEmpty(et_edu_major.getText().toString())) {
            et_edu_major.setSelection(0);
        }
        CommonUtils2.hideKeyboard(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        removeFocus();

        if (id == R.id.v_replace_edu_degree) {//        学历
            String s = tv_edu_degree_content.getText().toString();
            WheelDialogHelper.getInstance().showDegreeDialog(ResumeEducationActivity.this, s, this);
        } else if (id == R.id.v_replace_edu_time) {//        在校时间
            String s = tv_edu_time_content.getText().toString();
            if (CommonUtils2.isNotEmpty(s)) {
                // The label is expected in "yyyy-MM" form, so ss[0] is the year and ss[1] the
                // month preselected in the picker. An empty label opens it with no preselection.
                String[] ss = s.split("-");
                WheelDialogHelper.getInstance().showTimeTwoDialog(ResumeEducationActivity.this, ss[0], ss[1], 16147, this);
            } else {
                WheelDialogHelper.getInstance().showTimeTwoDialog(ResumeEducationActivity.this, null, null, 16147, this);
            }
        } else if (id == R.id.tv_save) {
            saveDate();
        }
    }

    private ResumeEduExperienceBean getNewDate() {
        ResumeEduExperienceBean bean = new ResumeEduExperienceBean();
        // Id and type carry over from the loaded entry so the save targets it; a new entry uses 0
        // for both.
        bean.setId(oldDate == null ? 0 : oldDate.getId());
        bean.setType(oldDate == null ? 0 : oldDate.getType());
        bean.setSchool(et_edu_school.getText().toString().trim());
        bean.setProfession(et_edu_major.getText().toString().trim());
        String s = tv_edu_time_content.getText().toString();
        // Date and degree are set only when their labels have text, leaving them unset on a bean
        // for a partly filled form.
        if (CommonUtils2.isNotEmpty(s)) {
            bean.setGraduDate(DateUtils.parseDate(s, "yyyy-MM"));
        }
        String s1 = tv_edu_degree_content.getText().toString();
        if (CommonUtils2.isNotEmpty(s1)) {
            bean.setEdu(MapJsonHelper.getInstance().getDate(s1, 12033));
        }
        return bean;
    }

    /**
     * 保存数据，进行本地验证
     */
    private void saveDate() {
        // Checks run in screen order and stop at the first failure with a toast: end time, school,
        // major, then degree. A 26-character school is rejected after trimming. Only a fully valid
        // bean reaches the presenter.
        ResumeEduExperienceBean newDate = getNewDate();
        if (!CommonUtils2.isNotEmpty(tv_edu_time_content.getText().toString())) {
            ToastHelper.show("请选择在校结束时间");
            return;
        }
        String school = newDate.getSchool();
        if (!CommonUtils2.isNotEmpty(school)) {
            ToastHelper.show("请输入学校名称");
            return;
        }
        if (school.length() > 25) {
            ToastHelper.show("学校名称不能超过25个字");
            return;
        }
        String profession = newDate.getProfession();
        if (!CommonUtils2.isNotEmpty(profession)) {
            ToastHelper.show("请输入所学专业");
            return;
        }
        if (profession.length() > 20) {
            ToastHelper.show("所学专业不能超过20个字");
            return;
        }
        if (!CommonUtils2.isNotEmpty(tv_edu_degree_content.getText().toString())) {
            ToastHelper.show("请选择学历");
            return;
        }
        presenter.saveDate(newDate);
    }


    @Override
    public void showWait(String s) {
        // The message is fixed when the dialog is first created; an empty message falls back to
        // "saving".
        if (dialog == null) {
            dialog = new ProgressDialog();
            if (CommonUtils2.isNotEmpty(s)) {
                dialog.setMessage(s);
            } else {
                dialog.setMessage("保存中...");
            }
        }
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideWait(String error) {
        if (dialog != null)
            dialog.dismiss();
        // On success the screen closes and posts EventRefreshBean(3) for listeners on the event
        // bus.
        if (CommonUtils2.isNotEmpty(error)) {
            ToastHelper.show(error);
        } else {
            finish();
            EventBusHelper.post(new EventRefreshBean(3));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is intercepted; key repeats fall through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Returns true (consumed) while the leave dialog is shown; returns false once isLeave
            // has already finished the activity.
            return isLeave() ? false : true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 是否离开
     */
    private boolean isLeave() {
        // Prompts when an existing entry differs from the screen by isSame, or when a new entry
        // has any field filled. Otherwise it closes at once and returns true.
        if (oldDate != null && !oldDate.isSame(getNewDate())
                || (oldDate == null && editDate())) {//        编辑了不一样的数据，弹窗
            TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER)
                    .setTitleTv(getString(R.string.resume_leave_tip))
                    .setActionLeftTv(getString(R.string.resume_leave_left))
                    .setActionRightTv(getString(R.string.resume_leave_right))
                    .setOnLeftClickListener(new ActivityClickHelper.OnClickCallback() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    })
                    .setOnRightClickListener(new ActivityClickHelper.OnClickCallback() {
                        @Override
                        public void onClick(View view) {
                            // Saving from the prompt runs the same validation, so a failed check
                            // leaves the screen open with its toast.
                            saveDate();
                        }
                    })
                    .show(getSupportFragmentManager(), null);
            return false;
        } else {
            finish();
            return true;
        }
    }

    /**
     * True if any of the four fields has text. The text is not trimmed, so a school field holding
     * only spaces still counts as edited.
     */
    private boolean editDate() {
        if (CommonUtils2.isNotEmpty(tv_edu_time_content.getText().toString())) {
            return true;
        } else if (CommonUtils2.isNotEmpty(et_edu_school.getText().toString())) {
            return true;
        } else if (CommonUtils2.isNotEmpty(et_edu_major.getText().toString())) {
            return true;
        } else if (CommonUtils2.isNotEmpty(tv_edu_degree_content.getText().toString())) {
            return true;
        }
        return false;
    }

    @Override
    public void getDialogDate(String s, int id) {
        // Picker results are routed by id. An empty or null value clears the matching label, and
        // any other id is ignored.
        switch (id) {
            case 12049:
                if (CommonUtils2.isNotEmpty(s)) {
                    tv_edu_time_content.setText(s);
                } else {
                    tv_edu_time_content.setText("");
                }
                break;
            case 12033:
                if (CommonUtils2.isNotEmpty(s)) {
                    tv_edu_degree_content.setText(s);
                } else {
                    tv_edu_degree_content.setText("");
                }
                break;
        }
    }
}
