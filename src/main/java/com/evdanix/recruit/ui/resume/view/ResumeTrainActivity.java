/*
 * Edits one training-experience entry of a resume. initDataBeforeView reads an optional serialized
 * "date" extra, and initDataAfterView fills the two month labels and three text fields from it.
 * Save and delete go through ResumeItemPresenter, which reports back through showWait and
 * hideWait. The ableSave flag, taken from the entry's mark before the views exist, puts the page
 * in read-only mode: the inputs lose focus, the save button is hidden and routed clicks only show
 * a toast. Leaving by the title back icon or the back key runs isLeave, which compares the form
 * with the loaded entry and offers to discard or save.
 */
package com.evdanix.recruit.ui.resume.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.api.WheelDialogCallBack;
import com.evdanix.recruit.dialog.TwoBtTitleDialog;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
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
import com.evdanix.user.UserHelper;

/***
 * 培训经历页面
 */

public class ResumeTrainActivity extends DActivity implements WheelDialogCallBack, IResumeItemContract.View {
    private EditText et_train_content, et_train_name, et_train_institution;
    private TitleView title_view;
    private TextView tv_content_num;
    private TextView tv_train_time_left, tv_train_time_right;
    private View tv_save;
    /**
     * Limit shown in the content counter and enforced in saveDate; typing past it is not blocked
     * here, the counter only turns red.
     */
    private final int MAX_NUM=1500;
    /**
     * Null means a new entry is being created; non-null means an existing entry is being edited,
     * which also adds the delete icon and changes how isLeave detects edits.
     */
    private ResumeTrainExperienceBean oldDate;
    ResumeItemPresenter presenter;
    private ProgressDialog dialog;
    
    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_resume_train;
    }

    @Override
    public void initDataBeforeView() {
        // The activity is passed as the contract view, so presenter results arrive through
        // showWait and hideWait below.
        presenter=new ResumeItemPresenter(this, 5);
        WheelDialogHelper.resetIndex();
        oldDate= (ResumeTrainExperienceBean) getIntent().getSerializableExtra("date");
        if(oldDate!=null){
            // Only an entry whose mark is 0 stays editable; a new entry keeps the default true.
            // The field initializer for ableSave runs at construction, before this method, so this
            // assignment is not overwritten.
            ableSave=oldDate.getMark()==0;
        }
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        et_train_content=(EditText) FBIA(R.id.et_train_content);
        et_train_name=(EditText) FBIA(R.id.et_train_name);
        et_train_institution=(EditText) FBIA(R.id.et_train_institution);
        title_view=(TitleView) FBIA(R.id.title_view);
        tv_content_num=(TextView) FBIA(R.id.tv_content_num);
        tv_train_time_left=(TextView) FBIA(R.id.tv_train_time_left);
        tv_train_time_right=(TextView) FBIA(R.id.tv_train_time_right);
        tv_save=FBIA(R.id.tv_save);
    }

    @Override
    public void initDataAfterView() {
        if(oldDate!=null){
            // Dates are shown as "yyyy-MM" text; clickTime later splits this text on "-" and
            // getNewDate parses it back with the same pattern, so the three must stay in step.
            tv_train_time_left.setText(DateUtils.formatDate(oldDate.getStartDate(),"yyyy-MM"));
            tv_train_time_right.setText(DateUtils.formatDate(oldDate.getEndDate(),"yyyy-MM"));
            if(CommonUtils2.isNotEmpty(oldDate.getTitle())){
                et_train_name.setText(oldDate.getTitle());
            }
            if(CommonUtils2.isNotEmpty(oldDate.getOrgan())){
                et_train_institution.setText(oldDate.getOrgan());
            }

            // Stored content uses br markers for line breaks; they become newlines for editing,
            // and getNewDate converts them back with replaceNToBr.
            String content= ResumeUtils.replaceBrToN(oldDate.getContent());
            if(CommonUtils2.isNotEmpty(content)){
                et_train_content.setText(content);
                // The counter reflects the converted text, e.g. content of 120 characters shows
                // "120/1500".
                tv_content_num.setText(content.length()+"/"+MAX_NUM);
            }else{
                tv_content_num.setText("0/"+MAX_NUM);
            }
        }else{
            tv_content_num.setText("0/"+MAX_NUM);
        }
    }
    
    private boolean ableSave=true;
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        title_view.setLeftIcon(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickListener() {
                    @Override
                    public void onClick(View view) {
                        isLeave();
                    }
                }).setTitle(getString(R.string.resume_train),18, R.color.cl_333333);
        if(oldDate!=null){
            // The delete icon exists only when editing an existing entry; confirming with the
            // right dialog button sends oldDate to presenter.delDate, and the outcome returns
            // through hideWait.
            title_view.setRightIcon(R.drawable.recruit_v3_0_mynews_del, 19, 19, new TitleView.TitleClickListener() {
                        @Override
                        public void onClick(View view) {
                            TwoBtTitleDialog.getInstance(true,true, Gravity.CENTER)
                                    .setTitleTv(getString(R.string.resume_del_tip))
                                    .setActionLeftTv(getString(R.string.resume_del_left)).setActionRightTv(getString(R.string.resume_del_right))
                                    .setOnRightClickListener(new ActivityClickHelper.OnClickCallback() {
                                @Override
                                public void onClick(View view) {
                                    presenter.delDate(oldDate);
                                }
                            }).show(getSupportFragmentManager(),null);
                        }
                    });
        }
        // Non-focusable fields cannot open the keyboard; initListener routes their clicks to
        // onClick so the user sees the read-only toast instead.
        if(!ableSave){
            et_train_name.setFocusable(false);
            et_train_content.setFocusable(false);
            et_train_institution.setFocusable(false);
            tv_save.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        ClickHelper.setOnClick(tv_train_time_left,this);
        ClickHelper.setOnClick(tv_train_time_right,this);
        ClickHelper.setOnClick(tv_save,this);
        et_train_content.setFilters(new InputFilter[]{new EditInputFilter()});
        et_train_name.setFilters(new InputFilter[]{new EditInputFilter()});
        et_train_institution.setFilters(new InputFilter[]{new EditInputFilter()});
        // Needed so a long content field scrolls its own text inside the scrolling page.
        et_train_content.setOnTouchListener(touchListener);
        et_train_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content=s.toString();
                if(content!=null){
                  int conNum=content.length();
                  // Example: 1510 characters renders "1510" in red followed by grey "/1500";
                  // exactly 1500 still shows plain "1500/1500".
                  if(conNum>MAX_NUM){//1500
                      tv_content_num.setText(Html.fromHtml("<font color='#F85959'>" + conNum + "</font><font color='#cccccc'>/"+MAX_NUM+"</font>"));
                  }else{
                      tv_content_num.setText(conNum+"/"+MAX_NUM);
                  }
                }else{
                    tv_content_num.setText("0/"+MAX_NUM);
                }
            }
        });

        // Field clicks are registered only in read-only mode; in edit mode the fields keep normal
        // focus behaviour.
        if(!ableSave){
            ClickHelper.setOnClick(et_train_content,this);
            ClickHelper.setOnClick(et_train_institution,this);
            ClickHelper.setOnClick(et_train_name,this);
        }
    }
    
    private View.OnTouchListener touchListener =new  View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While the finger is down or moving, the parent is asked not to intercept, so the
            // gesture scrolls the field rather than the container. The request is released on
            // ACTION_UP. Returning false lets the EditText still handle the event normally.
            if(event.getAction()==MotionEvent.ACTION_DOWN||event.getAction()==MotionEvent.ACTION_MOVE){
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if(event.getAction()==MotionEvent.ACTION_UP){
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        }
    };

    /**
     * Clears focus from all three fields, puts the cursor back at the start of any non-empty one
     * and hides the keyboard; onClick runs this before every action.
     */
    private void removeFocus(){
        et_train_content.clearFocus();
        et_train_name.clearFocus();
        et_train_institution.clearFocus();
        if(CommonUtils2.isNotEmpty(et_train_name.getText().toString())){
            et_train_name.setSelection(0);
        }
        if(CommonUtils2.isNotEmpty(et_train_institution.getText().toString())){
            et_train_institution.setSelection(0);
        }
        if(CommonUtils2.isNotEmpty(et_train_content.getText().toString())){
            et_train_content.setSelection(0);
        }
        CommonUtils2.hideKeyboard(this);
    }

    @Override
    public void onClick(View view) {
        int viewId=view.getId();
        // Runs before the read-only check, so the keyboard is hidden even when only the toast
        // follows.
        removeFocus();
        if(!ableSave){
            ToastHelper.show("导入的培训经历不支持编辑");
            return;
        }
        if(viewId==R.id.tv_train_time_left){//选择
            // Request codes 16145 and 16146 come back as the index in getDialogDate, which writes
            // the picked value into the matching label.
            clickTime(tv_train_time_left,"培训时间-起", 16145);
        }else if(viewId==R.id.tv_train_time_right){
            clickTime(tv_train_time_right,"培训时间-止",16146);
        }else if(viewId==R.id.tv_save){
            saveDate();
        }
    }

    /**
     * 弹出时间选择框
     */
    private void clickTime(TextView targetView,String titleStr,int requestCode) {
        String date=targetView.getText().toString();
        if(CommonUtils2.isNotEmpty(date)){
            // Relies on the "yyyy-MM" label text: the year part and month part become the picker's
            // preselected values; an empty label opens the picker without a preset.
            String[] dates=date.split("-");
            WheelDialogHelper.getInstance().showTimeNowDialog(this,dates[0], dates[1],titleStr, requestCode, this);
        }else{
            WheelDialogHelper.getInstance().showTimeNowDialog(this, null, null, titleStr, requestCode, this);
        }
    }
    
    /**
     * Builds a fresh bean from the form each call; identity fields are copied from oldDate, or set
     * to 0, false and the current user id for a new entry. Both saveDate and isLeave use it. Start
     * and end dates stay unset when their label is empty.
     */
    private ResumeTrainExperienceBean getNewDate(){
        ResumeTrainExperienceBean newDate= new ResumeTrainExperienceBean();
        newDate.setId(oldDate==null?0:oldDate.getId());
        newDate.setType(oldDate==null?0:oldDate.getType());
        newDate.setMark(oldDate==null?0:oldDate.getMark());
        newDate.setClassId(oldDate==null?0:oldDate.getClassId());
        newDate.setUserId(oldDate==null?(int) UserHelper.getUserId():oldDate.getUserId());
        newDate.setCheck(oldDate==null?false:oldDate.getCheck());
        String time1=tv_train_time_left.getText().toString();
        if(CommonUtils2.isNotEmpty(time1)){
            newDate.setStartDate(DateUtils.parseDate( time1,"yyyy-MM"));
        }
        String time2=tv_train_time_right.getText().toString();
        if(CommonUtils2.isNotEmpty(time2)){
            newDate.setEndDate(DateUtils.parseDate(time2,"yyyy-MM"));
        }
        newDate.setTitle(et_train_name.getText().toString().trim());
        newDate.setOrgan(et_train_institution.getText().toString().trim());
        newDate.setContent(ResumeUtils.replaceNToBr(et_train_content.getText().toString().trim()));
        return newDate;
    }
    /**
     * 校验并保存
     */
    private void saveDate() {
        // Checks run in a fixed order: start date, end date, date order, name, institution,
        // content. The first failure shows a toast and returns before the presenter is called.
        ResumeTrainExperienceBean newDate=getNewDate();
        String time1=tv_train_time_left.getText().toString();
        if(!CommonUtils2.isNotEmpty(time1)){
            ToastHelper.show("请选择培训开始时间");
            return;
        }
        String time2=tv_train_time_right.getText().toString();
        if(!CommonUtils2.isNotEmpty(time2)){
            ToastHelper.show("请选择培训结束时间");
            return;
        }
        // Equal start and end months pass; only a start later than the end is rejected.
        if(newDate.getStartDate()>newDate.getEndDate()){
            ToastHelper.show("结束时间需晚于开始时间");
            return;
        }
        String name=newDate.getTitle();
        if(!CommonUtils2.isNotEmpty(name)){
            ToastHelper.show("请输培训名称");
            return;
        }
        // Lengths are measured on trimmed text, e.g. a 21-character name is rejected and a
        // 20-character one accepted.
        if(name.length()>20){
            ToastHelper.show("培训名称不能超过20个字");
            return;
        }
        String institution=newDate.getOrgan();
        if(!CommonUtils2.isNotEmpty(institution)){
            ToastHelper.show("请输培训机构");
            return;
        }
        if(institution.length()>30){
            ToastHelper.show("培训机构不能超过30个字");
            return;
        }
        String content=newDate.getContent();
        // Content is optional. Its length is measured after trim, with <br> converted back to
        // newlines as in the field text the counter shows.
        if(CommonUtils2.isNotEmpty(content)&&ResumeUtils.replaceBrToN(content).length()>MAX_NUM) {
            ToastHelper.show("培训内容最多输入1500字");
            return;
        }
        // The presenter's result returns through hideWait, which either shows an error or closes
        // the page.
        presenter.saveDate(newDate);
    }

    @Override
    public void showWait(String tip) {
        // The dialog is created once, so the tip is applied only on the first call; later calls
        // reuse that text. An empty tip falls back to the default saving text.
        if(dialog==null){
            dialog=new ProgressDialog();
            if(CommonUtils2.isNotEmpty(tip)){
                dialog.setContent(tip);
            }else{
                dialog.setContent("保存中...");
            }
        }
        dialog.show(getSupportFragmentManager(),null);
    }

    @Override
    public void hideWait(String error) {
        if(dialog!=null){
            dialog.dismiss();
        }
        // An empty error means success: the page closes and posts a refresh event through
        // EventBusHelper.
        if(CommonUtils2.isNotEmpty(error)){
            ToastHelper.show(error);
        }else{
            finish();
            EventBusHelper.post(new EventRefreshBean(4));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled. When isLeave shows the confirm dialog it
        // returns false, so true is returned and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            return !isLeave();
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 判断退出操作
     */
    private boolean isLeave(){
        // The dialog appears only in edit mode when there are changes: for an existing entry
        // isSame fails against the rebuilt bean, and for a new entry any field is non-empty. The
        // left button discards by finishing. The right button runs saveDate, which keeps the page
        // open if validation fails. With no changes the page finishes at once and true is
        // returned.
        if(ableSave&&((oldDate!=null&&!oldDate.isSame(getNewDate()))||(oldDate==null&&editDate()))){
              TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER).setTitleTv(getString(R.string.resume_leave_tip))
                      .setActionLeftTv(getString(R.string.resume_leave_left)).setActionRightTv(getString(R.string.resume_leave_right))
                      .setOnLeftClickListener(new ActivityClickHelper.OnClickCallback() {
                          @Override
                          public void onClick(View view) {
                              finish();
                          }
                      }).setOnRightClickListener(new ActivityClickHelper.OnClickCallback() {
                  @Override
                  public void onClick(View view) {
                      saveDate();
                  }
              }).show(getSupportFragmentManager(),null);
            return false;
        }else{
            finish();
            return true;
        }
    }
    /**
     * 有过编辑
     */
    private boolean editDate(){
        // Checks the raw field text and returns true on the first non-empty field; it is used only
        // for new entries.
        if(CommonUtils2.isNotEmpty(tv_train_time_left.getText().toString())){
            return true;
        }
        if(CommonUtils2.isNotEmpty(tv_train_time_right.getText().toString())){
            return true;
        }
        if(CommonUtils2.isNotEmpty(et_train_name.getText().toString())){
            return true;
        }
        if(CommonUtils2.isNotEmpty(et_train_institution.getText().toString())){
            return true;
        }
        if(CommonUtils2.isNotEmpty(et_train_content.getText().toString())){
            return true;
        }
        return false;
    }

    @Override
    public void getDialogDate(String resultDate, int index) {
        // The index is the request code passed by clickTime; other codes are ignored. An empty
        // result clears the label, so saveDate will ask for that date again.
        switch (index){
            case 16145:
                if(CommonUtils2.isNotEmpty(resultDate)){//时间
                    tv_train_time_left.setText(resultDate);
                }else{
                    tv_train_time_left.setText("");
                }
                break;
            case 16146:
                if(CommonUtils2.isNotEmpty(resultDate)){//时间
                    tv_train_time_right.setText(resultDate);
                }else{
                    tv_train_time_right.setText("");
                }
                break;
        }
    }
}
