package pay.clientZfb.paypost.creater;

/** A host callback that can also open the exam group chat. */
public interface Cet4Callback extends PayCallback {

    void joinWechatGroup();
}
