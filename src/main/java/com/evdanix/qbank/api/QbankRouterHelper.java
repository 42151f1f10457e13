package com.evdanix.qbank.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evdanix.tool_core.helper.AppContextHolder;

/**
 * The question-bank module's entry, which QbankTransferHelper reaches by reflection. The module's screens are
 * not in this build: each page it is asked for opens a plain screen naming that page.
 */
public class QbankRouterHelper {

    public static void toHomePage() {
        open(AppContextHolder.getContext(), "home");
    }

    public static void toRecord(Context context) {
        open(context, "record");
    }

    public static void toWrongQuestions(Context context) {
        open(context, "wrong");
    }

    public static void toCollect(Context context) {
        open(context, "collect");
    }

    private static void open(Context context, String page) {
        Intent intent = new Intent(context, QbankActivity.class).putExtra("page", page);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A page of the question bank: shows which page was asked for. */
    public static class QbankActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView view = new TextView(this);
            view.setText("Qbank " + getIntent().getStringExtra("page"));
            setContentView(view);
        }
    }
}
