/*
 * Holds one stored push message as plain fields with getters and setters. JpushMessageEntityDao
 * copies each field to and from its column, and NoticeHelper filters on isShow, sku and endTime
 * and sorts on createTime.
 */
package com.evdanix.notice.model;

/** A push message kept on the device (table JPUSH_MESSAGE_ENTITY): shown once as a home pop-up until endTime. */
public class JpushMessageEntity {

    /**
     * Null until the row is inserted; the DAO then sets it to the row id.
     */
    private Long id;
    private int notificationId;
    /**
     * Its getter is getIsShow, the name the DAO calls; false means not yet shown.
     */
    private boolean isShow;
    /**
     * 0 means the message never expires; otherwise it is picked only while endTime is greater than
     * System.currentTimeMillis().
     */
    private long endTime;
    private String image;
    private String title;
    private int type;
    private String typeContent;
    private String typeContent2;
    private String originalId;
    /**
     * 0 makes the message apply to every sku.
     */
    private int sku;
    /**
     * When several messages qualify, the one with the largest createTime is shown.
     */
    private long createTime;

    public JpushMessageEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeContent() {
        return typeContent;
    }

    public void setTypeContent(String typeContent) {
        this.typeContent = typeContent;
    }

    public String getTypeContent2() {
        return typeContent2;
    }

    public void setTypeContent2(String typeContent2) {
        this.typeContent2 = typeContent2;
    }

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public int getSku() {
        return sku;
    }

    public void setSku(int sku) {
        this.sku = sku;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
