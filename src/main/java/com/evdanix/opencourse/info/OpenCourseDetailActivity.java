/*
 * Shows one public class on a plain text page, built from the JSON the opener put in the intent.
 */
package com.evdanix.opencourse.info;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.evdanix.ssx.lib_common.ssx.bean.PubicClassBean;
import com.google.gson.Gson;

/** A public class's detail page: shows the class it was opened with (extra "open_course", JSON). */
public class OpenCourseDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        String json = getIntent().getStringExtra("open_course");
        // Gson turns the extra into a PubicClassBean; with no extra the page stays blank.
        PubicClassBean bean = json == null ? null : new Gson().fromJson(json, PubicClassBean.class);
        // The text is the id, title and start time joined by single spaces.
        view.setText(bean == null ? "" : bean.getId() + " " + bean.getTitle() + " " + bean.getStartTime());
        setContentView(view);
    }
}
