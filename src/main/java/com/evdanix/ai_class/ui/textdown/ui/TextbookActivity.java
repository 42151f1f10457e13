/*
 * Shows, as one line of text, the title, class number, sku and class id from its intent. A missing
 * string extra prints as "null", and a missing classId prints as 0.
 */
package com.evdanix.ai_class.ui.textdown.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 班级教材（讲义下载模块的页面，不在此重建）：显示打开的班级与教材
 */
public class TextbookActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("教材 " + getIntent().getStringExtra("title") + " " + getIntent().getStringExtra("classNo")
                + " sku " + getIntent().getStringExtra("skuId") + " class " + getIntent().getIntExtra("classId", 0));
        setContentView(view);
    }
}
