/* Stand-in for the payment SDK (pay.clientZfb), which is not rebuilt: configuration and callbacks the app calls; paying always answers unpaid. */
package pay.clientZfb.paypost.creater;

/** A host callback that can also open a Tmall shop page. */
public interface DuiaCallBack extends PayCallback {

    void toTMall(String params);
}
