/*
 * Edits the job-intention section of a resume: the desired job, the location and the salary. The
 * starting data comes from the "date" intent extra. When the screen is not opened from the resume
 * page, it also comes from a network fetch, which replaces oldDate and refills the views once it
 * returns. Wheel dialogs report picks through getDialogDate into three TextViews, and those
 * TextViews are the editing state; getNewDate rebuilds a bean from them and jobIds. Saving and
 * deleting go through ResumeItemPresenter, which answers through showWait and hideWait. Back
 * navigation compares the rebuilt bean with oldDate to decide whether to ask before closing.
 */
package com.evdanix.recruit.ui.resume.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.evdanix.user.UserInfoHelper;
import com.evdanix.recruit.R;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.api.WheelDialogCallBack;
import com.evdanix.recruit.dialog.TwoBtTitleDialog;
import com.evdanix.recruit.entity.ResumeJobIntensionBean;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.recruit.ui.resume.other.EventRefreshBean;
import com.evdanix.recruit.ui.resume.presenter.ResumeItemPresenter;
import com.evdanix.recruit.utils.JobListHelper;
import com.evdanix.recruit.utils.MapJsonHelper;
import com.evdanix.recruit.utils.WheelDialogHelper;
import com.evdanix.tool_core.base.ActivityClickHelper;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.ClickHelper;
import com.evdanix.tool_core.helper.AppHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.ToastHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;

public class ResumePurposeActivity extends DActivity implements WheelDialogCallBack, IResumeItemContract.View {
    private TextView tv_purpose_job_content;
    private View v_replace_job;
    private TitleView title_view;
    private TextView tv_purpose_city_content;
    private TextView tv_purpose_money_content;
    private View v_replace_city;
    private View v_replace_money;
    private TextView tv_save;
    private View tv_recruit_tip;

    /**
     * The intention as loaded, and the baseline that isLeave compares against; getNewDate copies
     * id and type from it, or uses 0 for both when it is null.
     */
    private ResumeJobIntensionBean oldDate;
    /**
     * Holds the category id at index 0 and the station id at index 1; {0, 0} means no job has been
     * picked yet, and getDialogDate replaces the whole array.
     */
    private int[] jobIds = new int[]{0, 0};//cid sid
    /**
     * True only when the "wherefrom" extra equals "resume"; it decides whether data is fetched,
     * whether the tip and delete button show, the save label and whether a refresh event is
     * posted.
     */
    private boolean isFrowResume;
    ResumeItemPresenter presenter;
    /**
     * Created on the first showWait and reused afterwards, so the message set on that first call
     * sticks.
     */
    private ProgressDialog dialog;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_resume_purpose;
    }

    @Override
    public void initDataBeforeView() {
        presenter = new ResumeItemPresenter(this, 2);
        WheelDialogHelper.resetIndex();
        Intent intent = getIntent();
        // Null when the caller passed no "date" extra; in that case, on the resume-page path, the
        // screen starts empty.
        oldDate = (ResumeJobIntensionBean) getIntent().getSerializableExtra("date");
        String wherefrom = intent.getStringExtra("wherefrom");
        if (CommonUtils2.isNotEmpty(wherefrom)) {
            if (wherefrom.equals("resume")) {
                isFrowResume = true;
            }
        }
        if (!isFrowResume) {//非简历页面进入 重新获取数据
            // The fetch is asynchronous, so its result usually lands after the views exist; that
            // is why onSuccess calls initDataAfterView again instead of relying on the first pass.
            getResumePurposeByNet();
        }
    }

    /**
     * Requests the current user's resume item through RestRecruitApi, with the scheduling applied
     * by RxSchedulers; a null body leaves oldDate and the views untouched.
     */
    public void getResumePurposeByNet() {
        ServiceGenerator.getCustomService(AppHelper.getBaseUrl(), RestRecruitApi.class)
                .getResumeInfo(UserInfoHelper.getUserId(), 2)
                .compose(RxSchedulers.<ResumeJobIntensionBean>compose())
                .subscribe(new BaseObserver<ResumeJobIntensionBean>() {
                    @Override
                    protected void onSuccess(ResumeJobIntensionBean date) {
                        if (date != null) {
                            oldDate = date;
                            initDataAfterView();
                        }
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        // The error paths only defer to BaseObserver, so a failed fetch leaves the
                        // form empty without any handling here.
                        super.onException(baseModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void findView(View parentView, Bundle savedInstanceState) {
        tv_purpose_job_content = (TextView) FBIA(R.id.tv_purpose_job_content);
        v_replace_job = FBIA(R.id.v_replace_job);
        title_view = (TitleView) FBIA(R.id.title_view);
        tv_purpose_city_content = (TextView) FBIA(R.id.tv_purpose_city_content);
        tv_purpose_money_content = (TextView) FBIA(R.id.tv_purpose_money_content);
        v_replace_city = FBIA(R.id.v_replace_city);
        v_replace_money = FBIA(R.id.v_replace_money);
        tv_save = (TextView) FBIA(R.id.tv_save);
        tv_recruit_tip = FBIA(R.id.tv_recruit_tip);
    }

    /**
     * Fills the three fields from oldDate. A job is shown only when both ids are non-zero, and
     * jobIds is set even if the name lookup returns null, so the ids survive while the text stays
     * empty. Salary text is mapped through MapJsonHelper with the same key that getNewDate uses to
     * map it back.
     */
    @Override
    public void initDataAfterView() {
        if (oldDate != null) {
            if (oldDate.getCateId() != 0 && oldDate.getSationId() != 0) {//职位
                String[] strs = JobListHelper.getInstance().getDateById(oldDate.getCateId(), oldDate.getSationId());
                jobIds[0] = oldDate.getCateId();
                jobIds[1] = oldDate.getSationId();
                if (strs != null) {
                    tv_purpose_job_content.setText(strs[1]);
                }
            }
            if (CommonUtils2.isNotEmpty(oldDate.getProvince()) && CommonUtils2.isNotEmpty(oldDate.getCity())) {//地点
                // Joined with a single space, e.g. province "A" and city "B" give "A B";
                // getNewDate and the city dialog rely on that exact form.
                tv_purpose_city_content.setText(oldDate.getProvince() + " " + oldDate.getCity());
            }
            tv_purpose_money_content.setText(MapJsonHelper.getInstance().getDate(oldDate.getSalary(), 12034));//薪水
        }
    }

    /**
     * The back arrow goes through isLeave so unsaved edits trigger the same prompt as the hardware
     * back key.
     */
    @Override
    public void initView(View parentView, Bundle savedInstanceState) {
        title_view.setLeftImageView(R.drawable.recruit_v3_0_title_back_img_black,
                new TitleView.TitleClickListener() {
                    @Override
                    public void onClick(View view) {
                        isLeave();
                    }
                }).setMiddleTitle(getString(R.string.resume_purpose), 18, R.color.cl_333333);
        if (isFrowResume) {
            tv_recruit_tip.setVisibility(View.GONE);
            // Delete is offered only on the resume-page path and only when there is an existing
            // record to delete.
            if (oldDate != null) {
                title_view.setRightImageView(R.drawable.recruit_v3_0_mynews_del, 19, 19,
                        new TitleView.TitleClickListener() {
                            @Override
                            public void onClick(View view) {
                                TwoBtTitleDialog.getInstance(true, true, 17)
                                        .setTitleTv(getString(R.string.resume_del_tip))
                                        .setActionLeftTv(getString(R.string.resume_del_left))
                                        .setActionRightTv(getString(R.string.resume_del_right))
                                        .setOnRightClickListener(new ActivityClickHelper.OnClickCallback() {
                                            @Override
                                            public void onClick(View view) {
                                                // The presenter reports the outcome through
                                                // hideWait, which closes the screen on success.
                                                presenter.delDate(oldDate);
                                            }
                                        }).show(getSupportFragmentManager(), null);
                            }
                        });
            }
            tv_save.setText("保存");
        } else {
            tv_recruit_tip.setVisibility(View.VISIBLE);
            tv_save.setText("提交");
        }
    }

    @Override
    public void initListener() {
        ClickHelper.bindClick(v_replace_city, this);
        ClickHelper.bindClick(v_replace_money, this);
        ClickHelper.bindClick(tv_save, this);
        ClickHelper.bindClick(v_replace_job, this);

    }

    /**
     * Each picker is seeded with the current text or ids so it opens on the present selection; the
     * chosen value comes back through getDialogDate.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.v_replace_city) {
            String city = tv_purpose_city_content.getText().toString();
            WheelDialogHelper.getInstance().showCityDialog(this, city, this);
        } else if (id == R.id.v_replace_job) {
            WheelDialogHelper.getInstance().showJobDialog(this, jobIds, this, tv_purpose_job_content.getText().toString());
        } else if (id == R.id.v_replace_money) {
            String money = tv_purpose_money_content.getText().toString();
            WheelDialogHelper.getInstance().showMoneyDialog(this, money, this);
        } else if (id == R.id.tv_save) {
            saveDate();
        }

    }

    /**
     * Fields whose text is empty are left unset on the bean, which is how saveDate and isLeave see
     * them as missing.
     */
    private ResumeJobIntensionBean getNewDate() {
        ResumeJobIntensionBean intent = new ResumeJobIntensionBean();
        intent.setId(oldDate == null ? 0 : oldDate.getId());
        intent.setType(oldDate == null ? 0 : oldDate.getType());
        //职位
        String job = tv_purpose_job_content.getText().toString().trim();
        if (CommonUtils2.isNotEmpty(job)) {
            intent.setJob(job);
            // The ids come from jobIds rather than from the text, so they are only as current as
            // the last dialog pick or load.
            intent.setCateId(jobIds[0]);
            intent.setSationId(jobIds[1]);
        }

        //薪资
        String salary = tv_purpose_money_content.getText().toString();
        if (CommonUtils2.isNotEmpty(salary)) {
            intent.setSalary(MapJsonHelper.getInstance().getDate(salary, 12034));
        }
        //城市
        String sation = tv_purpose_city_content.getText().toString();
        if (CommonUtils2.isNotEmpty(sation)) {
            // Splits the "province city" text back into its two parts, e.g. "A B" gives province
            // "A" and city "B".
            String[] citys = sation.split(" ");
            intent.setProvince(citys[0]);
            intent.setCity(citys[1]);
        }
        return intent;
    }

    /**
     * Validation runs in the order job, location, salary, and only the first missing field is
     * reported. The job check reads the built bean, while the other two read the TextViews
     * directly.
     */
    private void saveDate() {
        ResumeJobIntensionBean intent = getNewDate();
        if (!CommonUtils2.isNotEmpty(intent.getJob())) {
            ToastHelper.show("请选择期望职位");
            return;
        } else if (!CommonUtils2.isNotEmpty(tv_purpose_city_content.getText().toString())) {
            ToastHelper.show("请选择所在地区");
            return;
        } else if (!CommonUtils2.isNotEmpty(tv_purpose_money_content.getText().toString())) {
            ToastHelper.show("请选择期望薪资");
            return;
        }
        // City ids are looked up by name; when the lookup returns null, pid and cid stay unset and
        // the save still goes ahead.
        String[] cityIds = WheelDialogHelper.getCityIdDate(intent.getProvince(), intent.getCity());
        if (cityIds != null) {
            intent.setPid(cityIds[0]);
            intent.setCid(cityIds[1]);
        }
        presenter.saveDate(intent);
    }

    @Override
    public void showWait(String msg) {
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

    /**
     * A non-empty error means the save or delete failed: it is shown and the screen stays open.
     * Otherwise the screen closes, and the refresh event is posted only on the resume-page path.
     */
    @Override
    public void hideWait(String error) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (CommonUtils2.isNotEmpty(error)) {
            ToastHelper.show(error);
        } else {
            finish();
            if (isFrowResume) {
                EventBusHelper.post(new EventRefreshBean(1));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press is handled. Returning true consumes the key while
        // the prompt is up; returning false lets it pass after isLeave has already called finish.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            return !isLeave();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true when it finished the activity at once, and false when it showed the
     * save-or-leave prompt. Edits count as unsaved when an existing record differs per isSame, or,
     * with no record, when any field has text.
     */
    private boolean isLeave() {
        boolean isFinsh;
        if ((oldDate != null && !oldDate.isSame(getNewDate())) || (oldDate == null && editDate())) {
            TwoBtTitleDialog.getInstance(true, true, 17).setTitleTv(getString(R.string.resume_leave_tip))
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
                            saveDate();
                        }
                    })
                    .show(getSupportFragmentManager(), null);
            isFinsh = false;
        } else {
            isFinsh = true;
            finish();
        }
        return isFinsh;
    }

    /*
    判断是否编辑过页面
     */
    private boolean editDate() {
        //职位
        String job = tv_purpose_job_content.getText().toString();
        if (CommonUtils2.isNotEmpty(job)) {
            return true;
        }
        //城市
        String city = tv_purpose_city_content.getText().toString();
        if (CommonUtils2.isNotEmpty(city)) {
            return true;
        }
        //薪酬
        String money = tv_purpose_money_content.getText().toString();
        if (CommonUtils2.isNotEmpty(money)) {
            return true;
        }
        return false;
    }


    /**
     * The choose value selects which field to update. A job name must be "category-station", e.g.
     * "A-B" stores the ids from getId("A", "B") and shows "B". An empty name clears the field;
     * jobIds keep their old values, but getNewDate ignores them while the text is empty.
     */
    @Override
    public void getDialogDate(String name, int choose) {
        switch (choose) {
            case 12051://职位
                if (CommonUtils2.isNotEmpty(name)) {
                    String[] strs = name.split("-");
                    jobIds = JobListHelper.getInstance().getId(strs[0], strs[1]);
                    tv_purpose_job_content.setText(strs[1]);
                } else {
                    tv_purpose_job_content.setText("");
                }


                break;
            case 12048://城市
                if (CommonUtils2.isNotEmpty(name)) {
                    tv_purpose_city_content.setText(name);
                } else {
                    tv_purpose_city_content.setText("");
                }

                break;
            case 12034://薪资
                if (CommonUtils2.isNotEmpty(name)) {
                    tv_purpose_money_content.setText(name);
                } else {
                    tv_purpose_money_content.setText("");
                }
                break;
        }


    }
}
