/* Stand-in for the payment SDK (pay.clientZfb), which is not rebuilt: configuration and callbacks the app calls; paying always answers unpaid. */
package pay.clientZfb.paypost.creater;

/** The user identity that pay pages receive (serialised by Gson for the free-login URL). */
public class WapUserInfo {

    private int uid;
    private String deviceId;

    public WapUserInfo() {
    }

    public WapUserInfo(int uid, String deviceId) {
        this.uid = uid;
        this.deviceId = deviceId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
