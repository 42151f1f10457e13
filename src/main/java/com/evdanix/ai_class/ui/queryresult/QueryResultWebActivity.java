package com.evdanix.ai_class.ui.queryresult;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The exam-result query page (a web page of the wap site). The web page is not rebuilt here: the
 * page shows the address it was opened with and the sku it was given.
 */
public class QueryResultWebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        int skuId = getIntent().getIntExtra("skuId", 0);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setPadding(40, 40, 40, 40);
        text.setText((url == null ? "" : url) + "\nskuId " + skuId);
        setContentView(text);
    }
}
