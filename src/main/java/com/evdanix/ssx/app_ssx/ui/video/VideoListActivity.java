package com.evdanix.ssx.app_ssx.ui.video;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The video-course list of the video module, which is not in this build: a plain page showing
 * what it was opened with (route /ssx/video/VideoListActivity, extra "ExternalSku").
 */
public class VideoListActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("VideoList sku=" + getIntent().getIntExtra("ExternalSku", 0));
        setContentView(view);
    }
}
