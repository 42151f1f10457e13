// Stands in for the sign-in SDK's duia.duiaapp.login.core.helper.LoginUserInfoHelper: the
// signed-in user (kept by UserHelper) and one callback told when the user signs in or out.
package duia.duiaapp.login.core.helper;

import duia.duiaapp.login.core.model.UserInfoEntity;

public class LoginUserInfoHelper {

    public interface LoginCallback {
        void onLoginChanged(boolean login);
    }

    private static final LoginUserInfoHelper INSTANCE = new LoginUserInfoHelper();
    private static LoginCallback loginCallback;

    public static LoginUserInfoHelper getInstance() {
        return INSTANCE;
    }

    public static void setLoginCallback(LoginCallback callback) {
        loginCallback = callback;
    }

    static void notifyLoginChanged(boolean login) {
        LoginCallback cb = loginCallback;
        if (cb != null) {
            cb.onLoginChanged(login);
        }
    }

    public boolean isLogin() {
        return UserHelper.getInstance().isLogin();
    }

    public UserInfoEntity getUserInfo() {
        return UserHelper.getInstance().getUserInfo();
    }

    public int getUserId() {
        return UserHelper.getInstance().getUserId();
    }
}
