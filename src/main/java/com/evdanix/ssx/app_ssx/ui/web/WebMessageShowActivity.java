package com.evdanix.ssx.app_ssx.ui.web;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The web message / article page (route /ssx/web/WebMessageShowActivity) of a module not in this
 * build, and the app's web page (route /ssx/web/WebViewActivity, extra "extra_url"): a plain page
 * showing what it was opened with (title, htmlUrl, htmlID, urlType, ...).
 */
public class WebMessageShowActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        StringBuilder text = new StringBuilder("WebMessage");
        if (extras != null) {
            for (String key : extras.keySet()) {
                text.append('\n').append(key).append('=').append(extras.get(key));
            }
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
