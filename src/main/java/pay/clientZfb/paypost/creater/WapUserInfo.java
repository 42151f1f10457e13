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
