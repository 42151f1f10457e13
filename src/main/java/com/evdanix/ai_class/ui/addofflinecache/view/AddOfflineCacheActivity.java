/*
 * Shows a single text view naming the class whose videos are to be cached, read from the
 * serializable learnParamBean extra; a missing extra leaves the screen blank rather than failing.
 */
package com.evdanix.ai_class.ui.addofflinecache.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.evdanix.ai_class.entity.LearnParamBean;

/**
 * 添加离线缓存（视频下载模块的页面，不在此重建）：显示要缓存的班级
 */
public class AddOfflineCacheActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LearnParamBean param = (LearnParamBean) getIntent().getSerializableExtra("learnParamBean");
        TextView view = new TextView(this);
        view.setText(param == null ? "" : "离线缓存 " + param.getClassName() + " " + param.getClassId());
        setContentView(view);
    }
}
