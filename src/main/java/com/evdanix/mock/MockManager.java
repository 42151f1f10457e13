package com.evdanix.mock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Opens the mock-exam module's pages (the module is not in this build): a plain page that shows
 * what was asked for. type 0 is the mock exam, 1 the score estimate.
 */
public class MockManager {

    private static final MockManager INSTANCE = new MockManager();

    public static MockManager getInstance() {
        return INSTANCE;
    }

    public void startMock(Context context, int type, int sku) {
        open(context, "mock", type, sku);
    }

    /** A mock with a limited number of places. */
    public void startLimitedMock(Context context, int type, int sku) {
        open(context, "limitedMock", type, sku);
    }

    /** A mock without a limit on places (the home grid's name for {@link #startMock}). */
    public void startMockNoLimit(Context context, int type, int sku) {
        startMock(context, type, sku);
    }

    /** The home grid's name for {@link #startLimitedMock}. */
    public void startMockWithLimit(Context context, int type, int sku) {
        startLimitedMock(context, type, sku);
    }

    public void openMockDetail(Context context, int type, int sku) {
        open(context, "mockDetail", type, sku);
    }

    private static void open(Context context, String page, int type, int sku) {
        Intent intent = new Intent(context, MockActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("page", page);
        intent.putExtra("type", type);
        intent.putExtra("sku", sku);
        context.startActivity(intent);
    }

    public static class MockActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView view = new TextView(this);
            view.setText(getIntent().getStringExtra("page") + " type=" + getIntent().getIntExtra("type", 0)
                + " sku=" + getIntent().getIntExtra("sku", 0));
            setContentView(view);
        }
    }
}
