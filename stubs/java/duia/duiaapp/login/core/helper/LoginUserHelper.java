// Stands in for the sign-in SDK's duia.duiaapp.login.core.helper.LoginUserHelper: the signed-in
// user's id (the user kept by UserHelper).
package duia.duiaapp.login.core.helper;

public class LoginUserHelper {

    private static final LoginUserHelper INSTANCE = new LoginUserHelper();

    public static LoginUserHelper getInstance() {
        return INSTANCE;
    }

    public int getUserId() {
        return UserHelper.getInstance().getUserId();
    }
}
