// Stands in for the sign-in SDK's duia.duiaapp.login.core.helper.UserHelper (the sign-in SDK is
// not rebuilt): keeps the signed-in user for the whole app (posts LoginSuccessEvent on sign-in).
// The other login helpers read it.
package duia.duiaapp.login.core.helper;

import duia.duiaapp.login.core.model.UserInfoEntity;

public class UserHelper {

    private static final UserHelper INSTANCE = new UserHelper();
    private volatile UserInfoEntity user;

    public static UserHelper getInstance() {
        return INSTANCE;
    }

    /** Signs the given user in (replacing any other); null signs out. */
    public void setUserInfo(UserInfoEntity user) {
        this.user = user;
        LoginUserInfoHelper.notifyLoginChanged(user != null);
        if (user != null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(
                new duia.duiaapp.login.ui.userlogin.login.event.LoginSuccessEvent(user.id));
        }
    }

    public void logout() {
        setUserInfo(null);
    }

    public boolean isLogin() {
        return user != null;
    }

    /** The signed-in user, or null when nobody is signed in. */
    public UserInfoEntity getUserInfo() {
        return user;
    }

    /** 0 when nobody is signed in. */
    public int getUserId() {
        UserInfoEntity u = user;
        return u == null ? 0 : u.id;
    }

    /** true only for a signed-in user who holds VIP rights for that sku. */
    public boolean isSkuVip(long sku) {
        UserInfoEntity u = user;
        return u != null && u.vipSkus != null && u.vipSkus.contains(sku);
    }
}
