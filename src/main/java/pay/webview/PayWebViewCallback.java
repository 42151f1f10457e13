package pay.webview;

/** Told when a pay page (or a dialog opened over it) closes. */
public interface PayWebViewCallback {

    void close();
}
