// Stands in for the sign-in SDK's duia.duiaapp.login.ui.userlogin.register.view.RegisterActivity (the sign-in SDK is not rebuilt): a plain page that
// shows what it was opened with (sku, scene, position; read as the sign-in page reads them). Signing in is done through UserHelper.
package duia.duiaapp.login.ui.userlogin.register.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity;

public class RegisterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("RegisterActivity " + LoginActivity.routing(getIntent()));
        setContentView(view);
    }
}
