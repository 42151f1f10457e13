package com.evdanix.notice.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** The user's message list of the notice module, whose screens are not in this build: a plain page showing it was opened. */
public class MessageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("Messages");
        setContentView(view);
    }
}
