/*
 * Hosts a single TopicCourseFragment under a titled bar with a back button, passing it an entry
 * type from the intent's "extra_entry_type" extra, where -1 means none. The type is read before
 * super.onCreate, so it is set for any setup the base class runs, and it is reset to -1 once
 * consumed.
 */
package com.evdanix.ssx.app_ssx.ui.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.lib_common.ui.base.BaseActivity;

/**
 * 专题课页面
 */

public class CourseActivity extends BaseActivity {
    private TextView titleView;
    public int entryType = -1;//入口类型，-1为默认
    TopicCourseFragment topicCourseFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        entryType = getIntent().getIntExtra("extra_entry_type", -1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // 注入 ARouter 参数
        ARouter.getInstance().inject(this);
        return R.layout.ssx_activity_course;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent delivered to the running activity refreshes entryType and asks the fragment
        // made by showCourseFragment to scroll to its banner; the type is then cleared again.
        super.onNewIntent(intent);
        entryType = intent.getIntExtra("extra_entry_type", -1);
        topicCourseFragment.scrollToBanner();
        entryType =-1;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.ssx_background);
        titleView = (TextView)findViewById(R.id.ss_bar_title);
        titleView.setText("专题课");
        showCourseFragment();
        findViewById(R.id.ssx_bar_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }
        );
    }

    public void showCourseFragment(){
        // replace leaves only this fragment in the container; entryType is handed over once and
        // then reset.
        topicCourseFragment = TopicCourseFragment.newInstance(entryType);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.ssx_fragment_content, topicCourseFragment, "CourseFragment")
                .commit();
        entryType =-1;
    }
}
