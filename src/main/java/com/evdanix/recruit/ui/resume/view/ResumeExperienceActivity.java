/*
 * Edits one work-experience entry of a resume. Fields are prefilled from an optional bean passed
 * as the "date" extra. The user picks the start and end months in wheel dialogs and types the
 * company, position and content. Saving rebuilds a bean from the widgets, validates it and hands
 * it to the presenter. The presenter answers through showWait and hideWait: a hideWait with no tip
 * closes the screen and posts a refresh event, otherwise the tip is toasted. Back and the title
 * arrow compare the widgets with the original entry, or with emptiness for a new one, and ask
 * before discarding changes.
 */
package com.evdanix.recruit.ui.resume.view;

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
import com.evdanix.recruit.api.WheelDialogCallBack;
import com.evdanix.recruit.dialog.TwoBtTitleDialog;
import com.evdanix.recruit.entity.ResumeWorkExperienceBean;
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

public class ResumeExperienceActivity extends DActivity implements WheelDialogCallBack, IResumeItemContract.View{

    /**
     * Limit on work-content characters. The text watcher only recolors the counter above it, while
     * saveDate refuses longer text.
     */
    private final int MAX_NUM = 1500;//最大字数

    private EditText et_work_content;
    private TitleView title_view;
    private TextView tv_content_num;
    private TextView tv_work_time_left,tv_work_time_right;
    private EditText et_work_name,et_work_position;
    private View tv_save;

    private ResumeItemPresenter presenter;
    private ProgressDialog dialog;

    /**
     * Entry being edited, or null when adding a new one. Whether it is null decides the prefill,
     * the delete icon and how unsaved changes are detected.
     */
    private ResumeWorkExperienceBean oldDate;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_resume_experience;
    }

    @Override
    public void initDataBeforeView() {
        presenter = new ResumeItemPresenter(this,3);
        // Called before any time dialog opens on this screen, so the shared helper starts from its
        // reset state.
        WheelDialogHelper.resetIndex();;
        // Null when the screen is opened to add an entry. The cast expects the extra to hold a
        // ResumeWorkExperienceBean.
        oldDate = (ResumeWorkExperienceBean)getIntent().getSerializableExtra("date");
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        et_work_content = (EditText) FBIA(R.id.et_work_content);
        title_view = (TitleView) FBIA(R.id.title_view);
        tv_content_num = (TextView) FBIA(R.id.tv_content_num);
        tv_work_time_left = (TextView) FBIA(R.id.tv_work_time_left);
        tv_work_time_right = (TextView) FBIA(R.id.tv_work_time_right);
        et_work_name = (EditText) FBIA(R.id.et_work_name);
        et_work_position = (EditText) FBIA(R.id.et_work_position);
        tv_save = (View) FBIA(R.id.tv_save);
    }

    @Override
    public void initDataAfterView() {
        if(oldDate != null){
            if(CommonUtils2.isNotEmpty(oldDate.getCompany())){
                et_work_name.setText(oldDate.getCompany());
            }
            if(CommonUtils2.isNotEmpty(oldDate.getPosition())){
                et_work_position.setText(oldDate.getPosition());
            }
            if(CommonUtils2.isNotEmpty(oldDate.getContent())){
                // Stored content uses <br> for line breaks. It is converted back to newlines for
                // editing, and the counter counts that converted text.
                String leave_view = ResumeUtils.replaceBrToN(oldDate.getContent());
                et_work_content.setText(leave_view);
                tv_content_num.setText(leave_view.length()+"/"+MAX_NUM);
            }else{
                tv_content_num.setText("0/"+MAX_NUM);
            }
            // The start date is a long timestamp shown as yyyy-MM. The end date is a numeric
            // string, and an empty one means the job is current, shown as 至今.
            tv_work_time_left.setText(DateUtils.formatTime(oldDate.getStartDate(),"yyyy-MM"));
            if(CommonUtils2.isNotEmpty(oldDate.getEndDate())){
                long time = Long.valueOf(oldDate.getEndDate());
                tv_work_time_right.setText(DateUtils.formatTime(time,"yyyy-MM"));
            }else{
                tv_work_time_right.setText("至今");
            }
        }else{
            // A new entry starts with an empty counter; the time labels stay blank until picked.
            tv_content_num.setText("0/"+MAX_NUM);
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        title_view.setLeftImage(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickListener() {
            @Override
            public void onClick(View v) {
                isLeave();
            }
        }).setMiddleTitle(getString(R.string.resume_experience),18,R.color.cl_333333);
        // Only an existing entry gets the delete icon. Deletion goes through the presenter, and
        // only after the confirm dialog's right button is pressed.
        if(oldDate != null){
            title_view.setRightImageSized(R.drawable.recruit_v3_0_mynews_del, 19, 19, new TitleView.TitleClickListener() {
                @Override
                public void onClick(View v) {
                    TwoBtTitleDialog.getInstance(true,true,17)
                            .setTitleTv(getString(R.string.resume_del_tip))
                            .setActionLeftTv(getString(R.string.resume_del_left))
                            .setActionRightTv(getString(R.string.resume_del_right))
                            .setOnRightClickListener(new ActivityClickHelper.OnClickCallback() {
                                @Override
                                public void onClick(View v) {
                                    presenter.delDate(oldDate);
                                }
                            })
                            .show(getSupportFragmentManager(),null);
                }
            });
        }
    }

    @Override
    public void initListener() {
        ClickHelper.setOnClick(tv_work_time_left,this);
        ClickHelper.setOnClick(tv_work_time_right,this);
        ClickHelper.setOnClick(tv_save,this);

        // setFilters replaces any filters the layout set, so each field carries only
        // EditInputFilter.
        et_work_position.setFilters(new InputFilter[]{new EditInputFilter()});
        et_work_name.setFilters(new InputFilter[]{new EditInputFilter()});

        // Lets the multi-line content box keep drag gestures for its own scrolling; see
        // touchListener.
        et_work_content.setOnTouchListener(touchListener);
        et_work_content.setFilters(new InputFilter[]{new EditInputFilter()});
        et_work_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if(content != null){
                    int leave_view = content.length();
                    // Over the limit, the count turns red against a grey total, e.g. 1501/1500.
                    // The text itself is kept and is only rejected on save.
                    if(leave_view > MAX_NUM){
                        tv_content_num.setText(Html.fromHtml("<font color='#F85959'>"+leave_view+"</font><font color='#cccccc'>/"+MAX_NUM+"</font>"));
                    }else{
                        tv_content_num.setText(leave_view+"/"+MAX_NUM);
                    }
                }else{
                    tv_content_num.setText("0/"+MAX_NUM);
                }
            }
        });
    }

    /**
     * Runs before every click action, so no field keeps focus or the keyboard while a dialog opens
     * or a save starts. Moving the cursor to 0 makes long text show from its start.
     */
    private void removeFocus(){
        et_work_position.clearFocus();
        et_work_name.clearFocus();
        et_work_content.clearFocus();
        if(CommonUtils2.isNotEmpty(et_work_position.getText().toString())){
            et_work_position.setSelection(0);
        }
        if(CommonUtils2.isNotEmpty(et_work_name.getText().toString())){
            et_work_name.setSelection(0);
        }
        if(CommonUtils2.isNotEmpty(et_work_content.getText().toString())){
            et_work_content.setSelection(0);
        }
        CommonUtils2.hideSoftInput(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        removeFocus();
        if(id == R.id.tv_work_time_left){
            clickTime();
        }else if(id == R.id.tv_work_time_right){
            clickTimeRight();
        }else if(id == R.id.tv_save){
            saveDate();
        }
    }

    /**
     * Opens the end-month dialog preselected from the current label. For 至今 it passes the true
     * flag and no year or month. A yyyy-MM label is split, e.g. 2020-06 gives 2020 and 06. The
     * result returns through getDialogDate.
     */
    private void clickTimeRight(){
        String str = tv_work_time_right.getText().toString();
        if(CommonUtils2.isNotEmpty(str)){
            if(str.equals("至今")){
                WheelDialogHelper.getInstance()
                        .showTodayDialog(this,null,null,"在职时间-止",true,this);
            }else{
                String[] strs = str.split("-");
                WheelDialogHelper.getInstance()
                        .showTodayDialog(this,strs[0],strs[1],"在职时间-止",false,this);
            }
        }else{
            WheelDialogHelper.getInstance()
                    .showTodayDialog(this,null,null,"在职时间-止",false,this);
        }
    }

    /**
     * Start-month dialog. 16145 is the request code that getDialogDate matches to fill the left
     * label.
     */
    private void clickTime(){
        String str = tv_work_time_left.getText().toString();
        if(CommonUtils2.isNotEmpty(str)){
            String[] strs = str.split("-");
            WheelDialogHelper.getInstance()
                    .showTimeNowDialog(this,strs[0],strs[1],"在职时间-起",
                            16145,this);
        }else{
            WheelDialogHelper.getInstance()
                    .showTimeNowDialog(this,null,null,"在职时间-起",
                            16145,this);
        }
    }

    /**
     * Builds a fresh bean from the current widgets, carrying id and type over from oldDate, or 0
     * for a new entry. Both saveDate and the unsaved-change check in isLeave use it.
     */
    private ResumeWorkExperienceBean getNewDate(){
        ResumeWorkExperienceBean date = new ResumeWorkExperienceBean();
        date.setId(oldDate == null ? 0 : oldDate.getId());
        date.setType(oldDate == null ? 0 : oldDate.getType());
        date.setCompany(et_work_name.getText().toString().trim());
        date.setPosition(et_work_position.getText().toString().trim());
        date.setContent(ResumeUtils.replaceNToBr(et_work_content.getText().toString().trim()));
        // parseTime runs even on an empty label. saveDate handles that case by checking the label
        // text itself.
        date.setStartDate(DateUtils.parseTime(tv_work_time_left.getText().toString(),"yyyy-MM"));
        String right = tv_work_time_right.getText().toString();
        if(CommonUtils2.isNotEmpty(right)){
            // 至今 stores a null end date, while an empty label leaves the end date unset.
            if(right.equals("至今")){
                date.setEndDate(null);
            }else{
                date.setEndDate(""+DateUtils.parseTime(right,"yyyy-MM"));
            }
        }
        return date;
    }

    private void saveDate(){
        // The bean is built before validation, and all checks below read from it. Lengths are
        // therefore measured on trimmed text, and content length after converting <br> back to newlines.
        ResumeWorkExperienceBean date = getNewDate();
        // Checks run in order and stop at the first failure with a toast: start, end, end not
        // before start, company 1–30, position 1–20, then content up to MAX_NUM.
        if(!CommonUtils2.isNotEmpty(tv_work_time_left.getText().toString())){
            ToastHelper.show("请选择在职开始时间");
            return;
        }
        String right = tv_work_time_right.getText().toString();
        if(!CommonUtils2.isNotEmpty(right)){
            ToastHelper.show("请选择在职结束时间");
            return;
        }
        // Skipped for 至今, whose end date is null. E.g. start 2021-03 with end 2020-12 is rejected,
        // and the same month on both sides passes.
        if(!right.equals("至今")){
            if(date.getStartDate() > Long.valueOf(date.getEndDate())){
                ToastHelper.show("结束时间需晚于开始时间");
                return;
            }
        }
        String work_name = date.getCompany();
        if(!CommonUtils2.isNotEmpty(work_name)){
            ToastHelper.show("请输入公司名称");
            return;
        }
        if(work_name.length() > 30){
            ToastHelper.show("公司名称不能超过30个字");
            return;
        }
        String work = date.getPosition();
        if(!CommonUtils2.isNotEmpty(work)){
            ToastHelper.show("请输入职位名称");
            return;
        }
        if(work.length() > 20){
            ToastHelper.show("职位名称不能超过20个字");
            return;
        }
        String content = date.getContent();
        if(!CommonUtils2.isNotEmpty(content)){
            ToastHelper.show("请输入工作内容");
            return;
        }
        // Measured in newline form, so each line break counts as one character, as in the live
        // counter.
        if(ResumeUtils.replaceBrToN(content).length() > MAX_NUM){
            ToastHelper.show("工作内容最多输入"+MAX_NUM+"字");
            return;
        }

        presenter.saveDate(date);
    }

    /**
     * Receives wheel dialog results. The code picks which label to fill, and a null or empty
     * result clears that label.
     */
    @Override
    public void getDialogDate(String date, int code) {
        if(code == 16145){
            if(CommonUtils2.isNotEmpty(date)){
                tv_work_time_left.setText(date);
            }else{
                tv_work_time_left.setText("");
            }
        }else if(code == 16146){
            if(CommonUtils2.isNotEmpty(date)){
                tv_work_time_right.setText(date);
            }else{
                tv_work_time_right.setText("");
            }
        }
    }

    /**
     * The message is set only when the dialog is first created. Later calls reuse the dialog, so a
     * different tip is not shown then.
     */
    @Override
    public void showWait(String tip) {
        if(dialog == null){
            dialog = new ProgressDialog();
            if(CommonUtils2.isNotEmpty(tip)){
                dialog.setMessage(tip);
            }else{
                dialog.setMessage("保存中...");
            }
        }
        dialog.show(getSupportFragmentManager(),null);
    }

    /**
     * An empty tip is the success path: the screen finishes and EventRefreshBean(2) is posted on
     * the event bus. A non-empty tip is toasted and the screen stays open.
     */
    @Override
    public void hideWait(String tip) {
        if(dialog != null){
            dialog.dismiss();
        }
        if(CommonUtils2.isNotEmpty(tip)){
            ToastHelper.show(tip);
        }else{
            finish();
            EventBusHelper.post(new EventRefreshBean(2));
        }
    }

    //监听back
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first event of a held back key. Returning !isLeave consumes the press
        // while the confirm dialog is shown, and lets it through when isLeave has already finished
        // the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            //重点是在这里进行监听然后做自己的事件
            return !isLeave();
        }
        return super.onKeyDown(keyCode, event);
    }

    //判断数据改没改
    private boolean isLeave(){
        // For an edit, any difference from oldDate, judged by isSame on a rebuilt bean, counts as
        // a change. For a new entry, any non-empty widget does. Returns true only when it finishes
        // right away.
        if((oldDate != null && !oldDate.isSame(getNewDate()))
                || oldDate == null && editDate()){
            // The left button discards and closes. The right button runs saveDate, which can still
            // stop on a validation toast and keep the screen open.
            TwoBtTitleDialog.getInstance(true,true,17)
                    .setTitleTv(getString(R.string.resume_leave_tip))
                    .setActionLeftTv(getString(R.string.resume_leave_left))
                    .setActionRightTv(getString(R.string.resume_leave_right))
                    .setOnLeftClickListener(new ActivityClickHelper.OnClickCallback() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .setOnRightClickListener(new ActivityClickHelper.OnClickCallback() {
                        @Override
                        public void onClick(View v) {
                            saveDate();
                        }
                    })
                    .show(getSupportFragmentManager(),null);
        }else{
            finish();
            return true;
        }
        return false;
    }

    //是否编辑过数据
    private boolean editDate(){
        if(CommonUtils2.isNotEmpty(tv_work_time_left.getText().toString())){
            return true;
        }
        if(CommonUtils2.isNotEmpty(tv_work_time_right.getText().toString())){
            return true;
        }
        if(CommonUtils2.isNotEmpty(et_work_name.getText().toString())){
            return true;
        }
        if(CommonUtils2.isNotEmpty(et_work_position.getText().toString())){
            return true;
        }
        if(CommonUtils2.isNotEmpty(et_work_content.getText().toString())){
            return true;
        }
        return false;
    }

    /**
     * Stops the parent from intercepting while the content box is pressed or dragged, and allows
     * it again on lift. Returning false leaves the EditText's own touch handling in place.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        }
    };

}
