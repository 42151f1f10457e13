package com.evdanix.recruit.ui.map.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Locale;

/**
 * The map page a job opens for its address. The map itself is not rebuilt: the page shows the
 * place it was opened with (name, address, latitude and longitude).
 */
public class MapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        double lat = getIntent().getDoubleExtra("lat", 0);
        double lon = getIntent().getDoubleExtra("lon", 0);
        String name = getIntent().getStringExtra("name");
        String address = getIntent().getStringExtra("address");
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setPadding(40, 40, 40, 40);
        text.setText(String.format(Locale.US, "%s\n%s\n%.6f, %.6f",
                name == null ? "" : name, address == null ? "" : address, lat, lon));
        setContentView(text);
    }
}
