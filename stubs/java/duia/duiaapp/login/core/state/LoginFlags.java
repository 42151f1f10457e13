// Stands in for the sign-in SDK's duia.duiaapp.login.core.state.LoginFlags: what the app does
// after a sign-in; here a sign-in is followed by the app's coupon offer.
package duia.duiaapp.login.core.state;

public class LoginFlags {

    public static boolean showCouponAfterLogin = true;
}
