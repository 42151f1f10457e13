/*
 * Edits a résumé's basic details (name, sex, birth month, region, phone and email) on one form. An
 * existing record arrives as JSON in the "date" extra. It is parsed before the views exist and
 * copied into the fields afterwards. Sex, birth month and region are picked from wheel dialogs
 * that report back through getDialogDate. Saving rebuilds a ResumeInfoBean from the form,
 * validates it field by field and hands it to the presenter, whose progress and result return
 * through showWait and hideWait. The title arrow and the hardware back key both go through
 * isLeave, which compares the form with the loaded record before closing.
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
import com.evdanix.recruit.entity.ResumeInfoBean;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.recruit.ui.resume.other.EventRefreshBean;
import com.evdanix.recruit.ui.resume.presenter.ResumeItemPresenter;
import com.evdanix.recruit.ui.resume.utils.ResumeUtils;
import com.evdanix.recruit.utils.EditInputFilter;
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
import com.google.gson.Gson;

public class ResumeBaseInfoActivity extends DActivity implements WheelDialogCallBack, IResumeItemContract.View {

    private EditText et_info_name;
    private TextView tv_info_sex_content;
    private TextView tv_info_age_content;
    private EditText et_info_phone;
    private EditText et_info_email;
    private TitleView title_view;
    private TextView tv_info_place_content;
    private View v_replace_info_sex;
    private View v_replace_info_age;
    private View v_replace_info_place;
    private View tv_save;
    /**
     * Record being edited, or null when creating one. When it is null, getNewDate uses 0 for id
     * and type and null for picUrl, and isLeave falls back to editDate.
     */
    private ResumeInfoBean oldDate;
    ResumeItemPresenter presenter;
    private ProgressDialog dialog;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_resume_base_info;
    }

    @Override
    public void initDataBeforeView() {
        presenter = new ResumeItemPresenter(this, 1);

        WheelDialogHelper.resetIndex();
        // A missing or empty extra leaves oldDate null, so the form opens blank.
        String date = getIntent().getStringExtra("date");
        if (CommonUtils2.isNotEmpty(date)) {
            oldDate = new Gson().fromJson(date, ResumeInfoBean.class);
        }
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        et_info_name = FBIA(R.id.et_info_name);
        et_info_phone = FBIA(R.id.et_info_phone);
        title_view = FBIA(R.id.title_view);
        v_replace_info_sex = FBIA(R.id.v_replace_info_sex);
        tv_info_sex_content = FBIA(R.id.tv_info_sex_content);
        v_replace_info_age = FBIA(R.id.v_replace_info_age);
        tv_info_age_content = FBIA(R.id.tv_info_age_content);
        et_info_email = FBIA(R.id.et_info_email);
        v_replace_info_place = FBIA(R.id.v_replace_info_place);
        tv_info_place_content = FBIA(R.id.tv_info_place_content);
        tv_save = FBIA(R.id.tv_save);
    }

    @Override
    public void initDataAfterView() {
        if (oldDate != null) {
            // Birth month is filled only inside this check, so a stored record whose sex is 0
            // shows neither sex nor birth month.
            if(oldDate.getSex() != 0){
                // The result is cast to String here, while getNewDate casts the same helper's
                // result to Integer when it is given the sex text instead of a number.
                tv_info_sex_content.setText((String) ResumeUtils.changeSexType(oldDate.getSex(),""));
                // Shown as year-month, for example 1995-07. getNewDate parses the same pattern and
                // onClick splits on the dash.
                tv_info_age_content.setText(DateUtils.formatDate(oldDate.getBirthDate(),"yyyy-MM"));
            }
            if(CommonUtils2.isNotEmpty(oldDate.getUsername())){
                et_info_name.setText(oldDate.getUsername());
            }
            if(CommonUtils2.isNotEmpty(oldDate.getProvince())&&CommonUtils2.isNotEmpty(oldDate.getCity())){
                // Province and city are joined with a single space, and getNewDate splits the text
                // on that space to recover the two parts.
                tv_info_place_content.setText(oldDate.getProvince()+" "+oldDate.getCity());
            }
            if(CommonUtils2.isNotEmpty(oldDate.getEmail())){
                et_info_email.setText(oldDate.getEmail());
            }
            if(CommonUtils2.isNotEmpty(oldDate.getMobile())){
                et_info_phone.setText(oldDate.getMobile());
            }
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        title_view.setLeftView(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickListener() {
            @Override
            public void onClick(View view) {
                isLeave();
            }
        }).setMiddleView(getString(R.string.resume_base_info), 18, R.color.cl_333333);
    }

    @Override
    public void initListener() {
        ClickHelper.bindClick(v_replace_info_sex, this);
        ClickHelper.bindClick(v_replace_info_age, this);
        ClickHelper.bindClick(v_replace_info_place, this);
        ClickHelper.bindClick(tv_save, this);
        et_info_name.setFilters(new InputFilter[]{new EditInputFilter()});
        et_info_phone.setFilters(new InputFilter[]{new EditInputFilter()});
        et_info_email.setFilters(new InputFilter[]{new EditInputFilter()});
    }

    /**
     * Runs at the start of every click handled in onClick, so no field keeps focus or the soft
     * keyboard while a dialog opens or a save runs. Moving the cursor to 0 shows the start of long
     * text.
     */
    private void removeFocus() {
        et_info_name.clearFocus();
        et_info_phone.clearFocus();
        et_info_email.clearFocus();
                if (CommonUtils2.isNotEmpty(et_info_name.getText().toString())){
                    et_info_name.setSelection(0);
                }
                if (CommonUtils2.isNotEmpty(et_info_phone.getText().toString())){
                    et_info_phone.setSelection(0);
                }
                if (CommonUtils2.isNotEmpty(et_info_email.getText().toString())){
                    et_info_email.setSelection(0);
                }
        CommonUtils2.hideSoftInput(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        removeFocus();
        if (id == R.id.v_replace_info_sex) {
            String s = tv_info_sex_content.getText().toString();
            // The current text preselects the dialog, and the choice returns through
            // getDialogDate.
            WheelDialogHelper.getInstance().showSexDialog(this, s, this);

        } else if (id == R.id.v_replace_info_place) {
            String s = tv_info_place_content.getText().toString();
            WheelDialogHelper.getInstance().showCityDialog(this, s, this);
        } else if (id == R.id.v_replace_info_age) {

            String s = tv_info_age_content.getText().toString();
            if (CommonUtils2.isNotEmpty(s)) {
                // Text such as 1995-07 splits into "1995" and "07" to preset the picker. An empty
                // field opens it with no preset.
                String s1[] = s.split("-");
                WheelDialogHelper.getInstance().showTimeTwoDialog(this, s1[0], s1[1], 16144, this);
            } else {
                WheelDialogHelper.getInstance().showTimeTwoDialog(this, null, null, 16144, this);
            }
        } else if (id == R.id.tv_save) {
            saveDate();
        }
    }

    /**
     * 获取新的数据
     */
    private ResumeInfoBean getNewDate() {
        // Built fresh from the form on every call, so isLeave can compare the result with oldDate
        // without changing the loaded record.
        ResumeInfoBean newDate = new ResumeInfoBean();
        //新的id、类型、头像则算旧的
        newDate.setId(oldDate == null ? 0 : oldDate.getId());
        newDate.setType(oldDate == null ? 0 : oldDate.getType());
        newDate.setPicUrl(oldDate == null ? null : oldDate.getPicUrl());
        //名字获取最新的
        newDate.setUsername(et_info_name.getText().toString());
        //转换新的性别

        String s1 = tv_info_sex_content.getText().toString();
        if (CommonUtils2.isNotEmpty(s1)) {
            // Empty sex text leaves sex at the bean's default.
            newDate.setSex((Integer) ResumeUtils.changeSexType(1, s1));
        }
        newDate.setBirthDate(DateUtils.parseDate(tv_info_age_content.getText().toString(), "yyyy-MM"));
        newDate.setMobile(et_info_phone.getText().toString().trim());
        newDate.setEmail(et_info_email.getText().toString().trim());
        String s = tv_info_place_content.getText().toString();
        if (CommonUtils2.isNotEmpty(s)) {
            // For example, "Guangdong Shenzhen" gives province "Guangdong" and city "Shenzhen".
            String[] split = s.split(" ");
            newDate.setProvince(split[0]);
            newDate.setCity(split[1]);
        }
        return newDate;
    }

    /**
     * 保存数据
     */
    private void saveDate() {
        // Checks stop at the first failure and show a toast. The order is: name present and 2 to
        // 15 characters; sex, birth month and region chosen; phone present and valid; email
        // present, valid and at most 50 characters. Only when every check passes are region ids
        // looked up and the presenter called.
        ResumeInfoBean newDate = getNewDate();
        //判断输入的数据
        String name = newDate.getUsername();
        if (!CommonUtils2.isNotEmpty(name)) {
            ToastHelper.show("请填写真实姓名");
        } else if (name.length() < 2 || name.length() > 15) {
            ToastHelper.show("请正确填写真实姓名，2~15个字符");
        }else if(!CommonUtils2.isNotEmpty(tv_info_sex_content.getText().toString())){
            ToastHelper.show("请选择性别");
        }
        else if(!CommonUtils2.isNotEmpty(tv_info_age_content.getText().toString())){
            ToastHelper.show("请选择出生年月");
        }else if(!CommonUtils2.isNotEmpty(tv_info_place_content.getText().toString())){
            ToastHelper.show("请选择所在地区");
        }
        else {
            String phone = newDate.getMobile();
            if (CommonUtils2.isNotEmpty(phone)) {
                if (!CommonUtils2.isMobile(phone)) {
                    ToastHelper.show("请正确填写手机号码");
                } else {
                    String email = newDate.getEmail();
                    if (CommonUtils2.isNotEmpty(email)) {
                        if (!CommonUtils2.isEmail(email)) {
                            ToastHelper.show("请正确填写联系邮箱");
                        } else if (email.length()>50){
                            ToastHelper.show("联系邮箱不错超过50个字");
                        }
                        else{
                            // Ids are looked up from the region names. A null result leaves pid
                            // and cid unset, and the save still goes ahead.
                            String[] cityIdDate = WheelDialogHelper.getCityIdDate(newDate.getProvince(), newDate.getCity());
                            if (cityIdDate != null) {
                                newDate.setPid(cityIdDate[0]);
                                newDate.setCid(cityIdDate[1]);
                            }

                            presenter.saveDate(newDate);
                        }
                    } else {
                        ToastHelper.show("请填写联系邮箱");
                    }
                }
            } else {
                ToastHelper.show("请填写手机号码");
            }
        }
    }

    @Override
    public void showWait(String msg) {
        // The dialog is created once and reused, so the message chosen on the first call stays for
        // later calls. An empty msg uses the default saving text.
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
        // A non-empty msg is toasted and the form stays open. An empty msg closes the screen and
        // posts a refresh event with code 0.
        if (CommonUtils2.isNotEmpty(msg)) {
            ToastHelper.show(msg);
        } else {
            finish();
            EventBusHelper.post(new EventRefreshBean(0));
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled here, and held-key repeats go to the default
        // handler. When isLeave shows its prompt and returns false, this returns true to consume
        // the key, so the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return !isLeave();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 是否离开
     */
    private boolean isLeave() {
        // The screen asks when an existing record differs from the form, or when a new record
        // has any field filled. Otherwise it closes at once. The left button discards the changes,
        // and the right button saves, closing only if the save succeeds.
        if (oldDate == null ? editDate() : !oldDate.isSame(getNewDate())) {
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
     * Returns true as soon as any one of the six fields has text. isLeave calls it only when no
     * record was loaded.
     */
    private boolean editDate() {
        if (CommonUtils2.isNotEmpty(et_info_name.getText().toString())) {
            return true;
        } else if (CommonUtils2.isNotEmpty(tv_info_sex_content.getText().toString())) {
            return true;
        } else if (CommonUtils2.isNotEmpty(tv_info_age_content.getText().toString())) {
            return true;
        } else if (CommonUtils2.isNotEmpty(tv_info_place_content.getText().toString())) {
            return true;
        } else if (CommonUtils2.isNotEmpty(et_info_phone.getText().toString())) {
            return true;
        } else if (CommonUtils2.isNotEmpty(et_info_email.getText().toString())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void getDialogDate(String date, int type) {
        // Dispatches on the type code passed by the wheel dialog. Each case writes the chosen text
        // into one field, an empty result clears that field, and other codes are ignored.
        switch (type) {
            case 12041:
                if (CommonUtils2.isNotEmpty(date)) {
                    tv_info_sex_content.setText(date);
                } else {
                    tv_info_sex_content.setText("");
                }
                break;
            case 12048:
                if (CommonUtils2.isNotEmpty(date)) {
                    tv_info_place_content.setText(date);
                } else {
                    tv_info_place_content.setText("");
                }
                break;
            case 12049:
                if (CommonUtils2.isNotEmpty(date)) {
                    tv_info_age_content.setText(date);
                } else {
                    tv_info_age_content.setText("");
                }
        }
    }
}
