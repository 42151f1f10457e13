// Stands in for the sign-in SDK's duia.duiaapp.login.core.state.LoginFlags: flags the app sets
// for what happens after the next sign-in.
package duia.duiaapp.login.core.state;

public class LoginFlags {

    public static boolean showCouponAfterLogin;
}
