/* Stand-in for the payment SDK (pay.clientZfb), which is not rebuilt: configuration and callbacks the app calls; paying always answers unpaid. */
package pay.clientZfb.paypost.creater;

import android.app.Activity;
import android.os.Bundle;

/**
 * What the pay pages ask of the app that hosts them: the signed-in user's web identity and the
 * native screens a page may jump to. Set on {@link PayCreater#callBack}.
 */
public interface PayCallback {

    /** true when the pay pages may be opened with a locally built URL (the cookie carries the user). */
    boolean openCookie();

    WapUserInfo getWapUserInfo();

    void jumpToClass(Bundle bundle);

    void operateBookSuccess(Bundle bundle);

    void jumpToWxMiniProject(String params);

    void jumpToClassList(int from);

    void js_jumpToGoodsList(String classTypeId);

    void js_jumpToGoodsDetail(String goodsId);

    void jumpToPingjia(String url);

    void jumpToInsurance(String url);

    void onClickBookGoodsConfirmPayBtn();

    void jumpToIntegralCenter(Activity activity);

    void jumpToLogin(Activity activity, String msg);

    void jsToDayPractice(Activity activity);

    void jsToBookOrderList(Activity activity);

    void notifyClassCourseType(String classCourseType, String buyStatus);

    void SJJ_showDialog(Activity activity, String site, int courseType);
}
