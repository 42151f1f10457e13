// Stands in for the sign-in SDK's duia.duiaapp.login.ui.userlogin.login.view.LoginActivity (the sign-in SDK is not rebuilt): a plain page that
// shows what it was opened with (sku, scene, position). Signing in is done through UserHelper.
package duia.duiaapp.login.ui.userlogin.login.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("LoginActivity sku=" + getIntent().getIntExtra("sku", 0) + " scene=" + getIntent().getStringExtra("scene")
            + " position=" + getIntent().getStringExtra("position"));
        setContentView(view);
    }
}
