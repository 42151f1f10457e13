/*
 * Edits a resume's free-text self-introduction, which is limited to MAX_NUM characters. Existing
 * text arrives in the "date" extra; ResumeUtils turns stored br markers into newlines for editing,
 * and getNewDate turns newlines back into br markers on save. A TextWatcher keeps a live
 * "length/limit" counter, saveDate blocks text that is empty or too long, and the presenter
 * performs saves and deletes and reports back through hideWait. The back key and the back arrow
 * both go through isLeave, which prompts when the text differs from what was loaded.
 */
package com.evdanix.recruit.ui.resume.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.dialog.TwoBtTitleDialog;
import com.evdanix.recruit.entity.ResumeIntroduceBean;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.recruit.ui.resume.other.EventRefreshBean;
import com.evdanix.recruit.ui.resume.presenter.ResumeItemPresenter;
import com.evdanix.recruit.ui.resume.utils.ResumeUtils;
import com.evdanix.recruit.utils.EditInputFilter;
import com.evdanix.tool_core.base.ActivityClickHelper;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.ClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.ToastHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;

public class ResumeSelfActivity extends DActivity implements IResumeItemContract.View {
    private TitleView title_view;
    private EditText et_self_content;
    private View tv_save;
    private TextView tv_content_num;
    private ResumeItemPresenter presenter;
    /**
     * Null when no "date" extra was passed; it is then treated as a new introduction.
     */
    private ResumeIntroduceBean oldDate;
    /**
     * Used as the id of a new introduction when oldDate is null; it defaults to 0 when the extra
     * is missing.
     */
    private int resumeId;
    private ProgressDialog dialog;
    /**
     * Drives the counter text, the red over-limit display and the save error message.
     */
    private final int MAX_NUM = 500;
    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_resume_self;
    }

    @Override
    public void initDataBeforeView() {
        presenter = new ResumeItemPresenter(this, 7);
        Intent intent = getIntent();
        oldDate = (ResumeIntroduceBean) getIntent().getSerializableExtra("date");
        resumeId = intent.getIntExtra("resumeId", 0);
    }

    @Override
    public void findView(View parentView, Bundle savedInstanceState) {
        et_self_content = (EditText) FBIA(R.id.et_self_content);
        title_view = (TitleView) FBIA(R.id.title_view);
        tv_save = FBIA(R.id.tv_save);
        tv_content_num = (TextView) FBIA(R.id.tv_content_num);
    }

    @Override
    public void initDataAfterView() {
        if (oldDate != null) {
            if(CommonUtils2.isNotEmpty(oldDate.getContent())){
                // The counter counts the converted text, so each br becomes one newline character
                // in the count.
                String content=ResumeUtils.replaceBrToN(oldDate.getContent());
                et_self_content.setText(content);
                tv_content_num.setText(content.length()+"/"+MAX_NUM);
            }else{
                tv_content_num.setText("0/"+MAX_NUM);
            }

        }else{
            tv_content_num.setText("0/"+MAX_NUM);
        }
    }

    @Override
    public void initView(View parentView, Bundle savedInstanceState) {
        title_view.setLeftImageView(R.drawable.recruit_v3_0_title_back_img_black,
                new TitleView.TitleClickListener() {
                    @Override
                    public void onClick(View view) {
                        isLeave();
                    }
                }).setMiddleTitle(getString(R.string.resume_self), 18, R.color.cl_333333);
        // The delete button appears only when an existing introduction was passed in.
        if(oldDate!=null){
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
        et_self_content.setFilters(new InputFilter[]{new EditInputFilter()});
        et_self_content.setOnTouchListener(touchListener);
        // The counter turns red past the limit instead of blocking input, e.g. 501 characters show
        // "501" in red followed by "/500" in grey; saveDate then refuses to save.
        et_self_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (content != null) {
                    int length = content.length();
                    if (length > MAX_NUM) {
                        tv_content_num.setText(Html.fromHtml("<font color='#F85959'>" + length + "</font><font color='#cccccc'>/"+MAX_NUM+"</font>"));
                    } else {
                        tv_content_num.setText(length + "/"+MAX_NUM);
                    }

                } else {
                    tv_content_num.setText("0/"+MAX_NUM);
                }
            }
        });
    }

    // 输入框内滑动时阻止父布局拦截触摸事件
    private View.OnTouchListener touchListener=new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                // Keeps the parent from taking over the gesture while it starts or moves inside
                // the field, so the field itself can scroll; ACTION_UP releases the hold again.
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Returning false leaves the event to the EditText's own handling, so scrolling and
            // cursor placement still work.
            return false;
        }
    };
    /**
     * Drops focus, moves the caret to the start when there is text, and hides the keyboard.
     */
    private void removeFocus() {
        et_self_content.clearFocus();
        if(CommonUtils2.isNotEmpty(et_self_content.getText().toString())){
            et_self_content.setSelection(0);
        }
        CommonUtils2.hideSoftInput(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Runs on every click, before the id is checked.
        removeFocus();
        if (id == R.id.tv_save) {
            saveDate();
        }
    }

    private ResumeIntroduceBean getNewDate() {
        ResumeIntroduceBean intent = new ResumeIntroduceBean();
        // A new introduction is sent with resumeId as its id and type 0; an existing one keeps its
        // own id and type.
        intent.setId(oldDate == null ? resumeId : oldDate.getId());
        intent.setType(oldDate == null ? 0 : oldDate.getType());
        // Text is trimmed, then newlines are converted. saveDate checks the length of the
        // trimmed text before conversion.
        intent.setContent(ResumeUtils.replaceNToBr(et_self_content.getText().toString().trim()));
        return intent;
    }

    /**
     * The empty check uses the converted content, so whitespace-only input is rejected. The length
     * check uses the trimmed text before conversion, so 500 characters pass and 501 fail.
     */
    private void saveDate() {
        ResumeIntroduceBean intent = getNewDate();
        String content=intent.getContent();
        if (!CommonUtils2.isNotEmpty(content)) {
            ToastHelper.show("请输入个人介绍");
            return;
        }
        if(et_self_content.getText().toString().trim().length()>500){
            ToastHelper.show("个人介绍最多输入"+MAX_NUM+"字");
            return;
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

    @Override
    public void hideWait(String error) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // On an error the screen stays open with the message shown; on success it closes and
        // always posts the refresh event.
        if (CommonUtils2.isNotEmpty(error)) {
            ToastHelper.show(error);
        } else {
            finish();
            EventBusHelper.post(new EventRefreshBean(6));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press is handled; it is consumed while the leave prompt
        // is showing and passed on after finish.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            return !isLeave();
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isLeave() {
        boolean isFinsh;
        // Shows the save-or-leave prompt when the text differs from the loaded record per isSame,
        // or, with no record, when the field holds any text. It returns true only when it finished
        // the activity at once.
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
        // Uses the untrimmed text, so a field holding only spaces still counts as edited and
        // triggers the prompt when there is no record.
        String job = et_self_content.getText().toString();
        if (CommonUtils2.isNotEmpty(job)) {
            return true;
        }
        return false;
    }

}
