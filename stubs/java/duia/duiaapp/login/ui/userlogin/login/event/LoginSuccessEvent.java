// Stands in for the sign-in SDK's duia.duiaapp.login.ui.userlogin.login.event.LoginSuccessEvent
// (the sign-in SDK is not rebuilt): posted on EventBus when a user signs in.
package duia.duiaapp.login.ui.userlogin.login.event;

public class LoginSuccessEvent {

    private final int userId;

    public LoginSuccessEvent(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }
}
