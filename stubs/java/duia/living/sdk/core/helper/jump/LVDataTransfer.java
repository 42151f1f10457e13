// Stands in for the live-video SDK's duia.living.sdk.core.helper.jump.LVDataTransfer (live video
// is not rebuilt): the data of the room opened last (LiveLauncher fills it).
package duia.living.sdk.core.helper.jump;

public class LVDataTransfer {

    public static class LvData {
        public int skuID;
        public int classID;
        public String liveId;
        public String title;
    }

    private static final LVDataTransfer INSTANCE = new LVDataTransfer();
    private LvData lvData = new LvData();

    public static LVDataTransfer getInstance() {
        return INSTANCE;
    }

    public LvData getLvData() {
        return lvData;
    }

    public void setLvData(LvData data) {
        lvData = data == null ? new LvData() : data;
    }
}
