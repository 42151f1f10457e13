/*
 * Carries one page request as plain fields: string fields start null, int fields start 0 except
 * dayNightChange, and every setter stores its value as given without checks. WapJumpUtils fills
 * only the fields its page needs, such as comId, skuId, halfScreen, tabType and version, and hands
 * the object together with a separate url type to NewWapLoginUrlUtil.
 */
package pay.freelogin;

/**
 * The parameters of one free-login H5 page: which page (urlType) and the ids it needs. Read by
 * NewWapLoginUrlUtil to build the page URL, or serialised by Gson for WapLoginFreeUtis. Unset
 * strings stay null; dayNightChange 1 means the default (day) theme.
 */
public class WapLoginFree {

    /**
     * The jump methods of WapJumpUtils pass the url type beside this object and never set this
     * field, so it stays null for their pages.
     */
    private String urlType;
    /**
     * sku and skuId are kept apart; WapJumpUtils fills skuId only.
     */
    private String sku;
    private String skuId;
    /**
     * uid and userId are separate fields; WapJumpUtils sets neither.
     */
    private String uid;
    private String userId;
    private String classId;
    private String classTypeId;
    private String class_studentId;
    private String orderId;
    private String xn_key;
    /**
     * jumpToBookShop sets this to the app version name.
     */
    private String version;
    /**
     * WapJumpUtils writes only "1" here, and only when half-screen is asked; otherwise it stays
     * null.
     */
    private String halfScreen;
    /**
     * The goods or book id of the detail pages, set by the goods and book jumps.
     */
    private String comId;
    private String chapterId;
    private String periodId;
    private String lectureId;
    private String nid;
    private String ci;
    private String payNum;
    private String bookShop;
    private String closePay;
    private String userPaperId;
    private String contestId;
    private String paperId;
    private String mockName;
    /**
     * The tab number as text, e.g. tab 2 is stored as "2".
     */
    private String tabType;
    private String promotionId;
    private String share;
    private String groupId;
    private String channel;
    private String type;
    private String actId;
    private String getType;
    private String getTypeValue;
    private String flashSaleId;
    private String xnNum;
    /**
     * os, appType and xnSwitch are ints, so an unset one reads 0, not null.
     */
    private int os;
    private int appType;
    private int xnSwitch;
    /**
     * Starts at 1, so a new object asks for the day theme without any setter call.
     */
    private int dayNightChange = 1;
    private int extType;
    /**
     * saId, cid, feedback, msgId and deviceId have setters but no getters here; Gson reads fields
     * by reflection, so a set value still reaches its JSON.
     */
    private String saId;
    private String cid;
    private int feedback;
    private int msgId;
    private String deviceId;

    /**
     * Returns whatever was set, null when nothing was, so callers must handle null.
     */
    public String getUrlType() {
        return urlType;
    }

    /**
     * Stored as text, such as "2" or "43", the form WapJumpUtils uses.
     */
    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSkuId() {
        return skuId;
    }

    /**
     * jumpToGoodsDetail with a sku passes String.valueOf(sku), so sku 0 arrives as the text "0",
     * not null.
     */
    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(String classTypeId) {
        this.classTypeId = classTypeId;
    }

    public String getClass_studentId() {
        return class_studentId;
    }

    public void setClass_studentId(String class_studentId) {
        this.class_studentId = class_studentId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getXn_key() {
        return xn_key;
    }

    public void setXn_key(String xn_key) {
        this.xn_key = xn_key;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getHalfScreen() {
        return halfScreen;
    }

    public void setHalfScreen(String halfScreen) {
        this.halfScreen = halfScreen;
    }

    public String getComId() {
        return comId;
    }

    /**
     * Both jumpToGoodsDetail forms and jumpToBookDetail call this with the id they receive, null
     * included.
     */
    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getPeriodId() {
        return periodId;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    public String getLectureId() {
        return lectureId;
    }

    public void setLectureId(String lectureId) {
        this.lectureId = lectureId;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getCi() {
        return ci;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public String getPayNum() {
        return payNum;
    }

    public void setPayNum(String payNum) {
        this.payNum = payNum;
    }

    public String getBookShop() {
        return bookShop;
    }

    public void setBookShop(String bookShop) {
        this.bookShop = bookShop;
    }

    public String getClosePay() {
        return closePay;
    }

    public void setClosePay(String closePay) {
        this.closePay = closePay;
    }

    public String getUserPaperId() {
        return userPaperId;
    }

    public void setUserPaperId(String userPaperId) {
        this.userPaperId = userPaperId;
    }

    public String getContestId() {
        return contestId;
    }

    public void setContestId(String contestId) {
        this.contestId = contestId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getMockName() {
        return mockName;
    }

    public void setMockName(String mockName) {
        this.mockName = mockName;
    }

    public String getTabType() {
        return tabType;
    }

    /**
     * jumpToBookShop passes String.valueOf(tab), so any int, negative ones too, is stored
     * unchecked, e.g. "-1".
     */
    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getGetType() {
        return getType;
    }

    public void setGetType(String getType) {
        this.getType = getType;
    }

    public String getGetTypeValue() {
        return getTypeValue;
    }

    public void setGetTypeValue(String getTypeValue) {
        this.getTypeValue = getTypeValue;
    }

    public String getFlashSaleId() {
        return flashSaleId;
    }

    public void setFlashSaleId(String flashSaleId) {
        this.flashSaleId = flashSaleId;
    }

    public String getXnNum() {
        return xnNum;
    }

    public void setXnNum(String xnNum) {
        this.xnNum = xnNum;
    }

    public int getOs() {
        return os;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getXnSwitch() {
        return xnSwitch;
    }

    public void setXnSwitch(int xnSwitch) {
        this.xnSwitch = xnSwitch;
    }

    public int getDayNightChange() {
        return dayNightChange;
    }

    public void setDayNightChange(int dayNightChange) {
        // Overwrites the default 1; any int is accepted.
        this.dayNightChange = dayNightChange;
    }

    public int getExtType() {
        return extType;
    }

    public void setExtType(int extType) {
        this.extType = extType;
    }

    /** Job (station) id of the job detail page, urlType 35. */
    public void setSaId(String saId) {
        this.saId = saId;
    }

    /** Company id of the company detail page, urlType 34. */
    public void setCid(String cid) {
        this.cid = cid;
    }

    /** Feedback id of the job recommendation page, urlType 48. */
    public void setFeedback(int feedback) {
        this.feedback = feedback;
    }

    /** Message id of the job recommendation page, urlType 48. */
    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    /**
     * Stored as given; a null clears an earlier value.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
