package pay.webview;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** A plain web page: shows the URL it was opened with (extra "url"). */
public class NormalWebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getIntent().getStringExtra("url"));
        setContentView(view);
    }
}
