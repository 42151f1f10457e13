package com.evdanix.specialarea.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evdanix.specialarea.SpecialAreaHelper;

/** The special area's learning records (the module is not in this build): shows what was asked for. */
public class RecordsActivity extends Activity {

    public static void start(Context context, boolean fromSpecialArea) {
        Intent intent = new Intent(context, RecordsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("fromSpecialArea", fromSpecialArea);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("records sku " + SpecialAreaHelper.getSku() + " fromSpecialArea="
            + getIntent().getBooleanExtra("fromSpecialArea", false));
        setContentView(view);
    }
}
