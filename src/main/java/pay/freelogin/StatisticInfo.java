/*
 * A plain holder of six values, set one by one through setters and read back through getters;
 * nothing is checked or derived.
 */
package pay.freelogin;

/** What a pay page asks for its statistics (returned to the page as JSON by WebJsBridge). */
public class StatisticInfo {

    private String deviceId;
    private String adverTrack;
    private String cellType;
    private String scence;
    private String userId;
    /**
     * An int, so it reads 0 when never set, while the string fields read null.
     */
    private int version;

    /**
     * No-argument constructor: every field starts at its default and is filled only by the
     * setters.
     */
    public StatisticInfo() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAdverTrack() {
        return adverTrack;
    }

    public void setAdverTrack(String adverTrack) {
        this.adverTrack = adverTrack;
    }

    public String getCellType() {
        return cellType;
    }

    public void setCellType(String cellType) {
        this.cellType = cellType;
    }

    public String getScence() {
        return scence;
    }

    public void setScence(String scence) {
        this.scence = scence;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
