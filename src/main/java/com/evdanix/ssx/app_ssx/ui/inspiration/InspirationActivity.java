package com.evdanix.ssx.app_ssx.ui.inspiration;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The picture (灵感) gallery (route /ssx/inspiration/InspirationActivity) of a module not in this
 * build: a plain page showing which category it was opened at (extra_current_index).
 */
public class InspirationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("Inspiration index=" + getIntent().getIntExtra("extra_current_index", 0));
        setContentView(view);
    }
}
