// Stands in for the sign-in SDK's duia.duiaapp.login.ui.userlogin.login.view.LoginActivity (the sign-in SDK is not rebuilt): a plain page that
// shows what it was opened with (sku, scene, position), from its extras or from the routing bundle ("scheme") that
// callers put them in. Signing in is done through UserHelper.
package duia.duiaapp.login.ui.userlogin.login.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("LoginActivity " + routing(getIntent()));
        setContentView(view);
    }

    /** "sku=… scene=… position=…", each from the extra of that name, else from the "scheme" bundle. */
    public static String routing(Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        Bundle scheme = extras.getBundle("scheme");
        StringBuilder shown = new StringBuilder();
        for (String name : new String[] {"sku", "scene", "position"}) {
            Object value = extras.get(name) == null && scheme != null ? scheme.get(name) : extras.get(name);
            shown.append(shown.length() == 0 ? "" : " ").append(name).append('=').append(value);
        }
        return shown.toString();
    }
}
