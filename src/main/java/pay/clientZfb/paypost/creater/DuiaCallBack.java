package pay.clientZfb.paypost.creater;

/** A host callback that can also open a Tmall shop page. */
public interface DuiaCallBack extends PayCallback {

    void toTMall(String params);
}
