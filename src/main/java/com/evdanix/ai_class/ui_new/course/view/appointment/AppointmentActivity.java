/*
 * Shows whether class-assignment booking is open for one class and sends the bottom button to the
 * booking or detail screen. initDataBeforeView resolves the class bean and its appointment mode,
 * and onResume reloads chapters through the base class on every return to the screen.
 * updateAppointment sets the middle text and button, then stores the interview type in the
 * button's tag, which onClick later reads to pick the target screen.
 */
package com.evdanix.ai_class.ui_new.course.view.appointment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.ClassInterViewBean;
import com.evdanix.ai_class.frame.ClassListBean;
import com.evdanix.ai_class.hepler.ClassJumpHelper;
import com.evdanix.ai_class.ui.aiclass.other.ClassCourseTypeHelper;
import com.evdanix.ai_class.ui_new.course.presenter.ChapterUtils;
import com.evdanix.ai_class.ui_new.course.view.base.ClassBaseActivity;
import com.evdanix.tool_core.helper.ClickHelper;
import com.evdanix.tool_core.view.TitleView;

public class AppointmentActivity extends ClassBaseActivity {

    /**
     * Built with only this activity, separate from the base class's coursePresenter, which does
     * the chapter loading.
     */
    protected ChapterUtils presenter;

    /**
     * Only ever compared with 1; any other value leaves the button hidden or untouched.
     */
    private int appointmentMode;
    /**
     * The base class's classBean when present, otherwise the top-level "classBean" extra; onClick
     * needs its classStudentId.
     */
    private ClassListBean classBean2;

    private TextView middleText;
    private TextView bottomButton;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_appointment;
    }

    @Override
    public void initDataBeforeView() {
        super.initDataBeforeView();
        // Read after super has filled the base classBean and coursePresenter. Without a base
        // classBean or a "classBean" extra the screen finishes before appointmentMode and presenter are set.
        classBean2 = classBean != null ? classBean : getIntent().getParcelableExtra("classBean");
        if (classBean2 == null) {
            finish();
            return;
        }
        appointmentMode = ClassCourseTypeHelper.getAppointmentMode(classBean2);
        presenter = new ChapterUtils(this);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        ((TitleView) FBIA(R.id.title_view)).setMiddleTitle("预约分班"
                , R.color.cl_303132).setLeftImageClick(R.drawable.tc_v3_0_title_back_img_black, new TitleView.TitleClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        middleText = (TextView) FBIA(R.id.tv_middle);
        bottomButton = (TextView) FBIA(R.id.tv_bottom);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initListener() {
        super.initListener();
        // The button is bound here and again in updateAppointment whenever a non-zero type
        // arrives.
        ClickHelper.bindClick(bottomButton, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_bottom) {
            // The tag holds the interview type; 1 means booking is open
            if (((Integer) v.getTag()) == 1) {
                // The student id is passed as a string by concatenating it with an empty string.
                ClassJumpHelper.openAppointment(this, "" + classBean2.getClassStudentId());
            } else {
                ClassJumpHelper.openAppointmentDetail(this, "" + classBean2.getClassStudentId());
            }
        }
    }

    @Override
    public void updateAppointment(ClassInterViewBean interViewBean) {
        // A null bean and type 0 are both treated as "booking not started", and the button is
        // hidden in either mode.
        if (interViewBean == null || interViewBean.getType() == 0) {
            if (appointmentMode == 1) {
                middleText.setText("本课程需要老师开启预约分班请耐心等候");
                bottomButton.setVisibility(View.GONE);
            } else {
                // For modes other than 1 nothing is shown while booking is not started.
                middleText.setText("");
                bottomButton.setVisibility(View.GONE);
            }
        } else {
            if (appointmentMode == 1) {
                bottomButton.setVisibility(View.VISIBLE);
                // Type 1 offers booking; any other non-zero type, for example 2, is treated as
                // already booked and offers the detail screen.
                if (interViewBean.getType() == 1) {
                    middleText.setText("课程已开启预约分班请选择自己适合的课程");
                    bottomButton.setText("预约分班");
                } else {
                    middleText.setText("您已预约分班");
                    bottomButton.setText("查看详情");
                }
            }
            // Set even when appointmentMode is not 1, so the tag always holds the latest non-zero
            // type; a tag of 2 sends a click to openAppointmentDetail.
            bottomButton.setTag(interViewBean.getType());
            ClickHelper.bindClick(bottomButton, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the state is requested again when the user comes back from the
        // booking or detail screen.
        loadChapters();
    }
}
