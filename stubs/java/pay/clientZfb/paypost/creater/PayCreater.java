/* Stand-in for the payment SDK (pay.clientZfb), which is not rebuilt: configuration and callbacks the app calls; paying always answers unpaid. */
package pay.clientZfb.paypost.creater;

/**
 * Stand-in for the payment module's shared configuration (payment is not rebuilt: nothing here
 * pays). Holds what the pay pages read: app type, API environment, channel, WeChat app id, the
 * host callback and the book-pay flags of the page being opened.
 */
public class PayCreater {

    private static final PayCreater INSTANCE = new PayCreater();

    /** The host app's callback; the app sets it at start-up. */
    public PayCallback callBack;
    public int appType;
    /** "test", "rdtest" or "release". */
    public String api_env = "release";
    public String channal = "";
    public String APPID = "";
    /** Whether the current class page sells a special course (set by the page's JS). */
    public boolean isSpecial;

    private String scene = "";
    private boolean bookPay;
    private boolean bookShop;

    private PayCreater() {
    }

    public static PayCreater getInstance() {
        return INSTANCE;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public boolean isBookPay() {
        return bookPay;
    }

    public void setBookPay(boolean bookPay) {
        this.bookPay = bookPay;
    }

    public boolean isBookShop() {
        return bookShop;
    }

    public void setBookShop(boolean bookShop) {
        this.bookShop = bookShop;
    }
}
