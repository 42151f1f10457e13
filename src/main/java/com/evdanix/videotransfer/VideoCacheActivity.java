package com.evdanix.videotransfer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** The video module's offline cache (my downloads), which is not in this build: a plain page showing it was opened. */
public class VideoCacheActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("VideoCache");
        setContentView(view);
    }
}
