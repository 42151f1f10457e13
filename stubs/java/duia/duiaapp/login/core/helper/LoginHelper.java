// Stands in for the sign-in SDK's duia.duiaapp.login.core.helper.LoginHelper: whether a user is
// signed in (the user kept by UserHelper).
package duia.duiaapp.login.core.helper;

public class LoginHelper {

    private static final LoginHelper INSTANCE = new LoginHelper();

    public static LoginHelper getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return UserHelper.getInstance().isLogin();
    }
}
