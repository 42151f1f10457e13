package com.evdanix.duiba.luntan.forumhome;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** The forum module's home, which is not in this build: a plain page showing it was opened. */
public class ForumHomeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("ForumHome");
        setContentView(view);
    }
}
