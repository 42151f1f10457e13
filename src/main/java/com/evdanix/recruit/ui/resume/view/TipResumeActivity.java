/*
 * Prompts the user to create a resume. Before the views are built it runs ResumeCheckHelper.check
 * for the current user, then wires the create button. If the network is available, the button
 * opens ResumeActivity and closes this page; otherwise it shows a long toast and the page stays
 * open for a retry.
 */
package com.evdanix.recruit.ui.resume.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdanix.library.net.NetworkUtils;
import com.evdanix.recruit.R;
import com.evdanix.tool_core.base.ActivityClickHelper;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.ClickHelper;
import com.evdanix.tool_core.helper.ResumeCheckHelper;
import com.evdanix.tool_core.helper.ToastHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.TitleView;
import com.evdanix.user.UserHelper;

/**
 * 提醒创建简历
 */
public class TipResumeActivity extends DActivity implements ActivityClickHelper.OnClickCallback {
    private TitleView title_view;
    private TextView tv_create_resume;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_resume_tip_layout;
    }

    @Override
    public void initDataBeforeView() {
        // Runs before the layout is bound, with the user id narrowed to int.
        ResumeCheckHelper.check(this, (int) UserHelper.getUserId());
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        title_view = (TitleView) FBIA(R.id.title_view);
        tv_create_resume = (TextView) FBIA(R.id.tv_create_resume);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        title_view.setLeftIcon(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
               .setTitle("我的简历",18,R.color.cl_333333);
        // The create button gets a rounded background with radius 5 in the core colour.
        tv_create_resume.setBackground(CommonUtils2.createRoundBackground(5, R.color.recruit_cl_core));
    }

    @Override
    public void initDataAfterView() {
        ClickHelper.setOnClick(tv_create_resume, this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tv_create_resume){
            // Without a network this page stays open and only a long toast is shown.
            if (NetworkUtils.isNetworkAvailable(this)) {
                startActivity(new Intent(this, ResumeActivity.class));
                finish();
            } else {
               ToastHelper.showLong("网络连接异常，请检查您的网络");        }
        }
    }
}
