/*
 * Serializable holder for a share lock. It keeps the course type and the single-or-multiple share
 * flag, then the same adminId, comId, userId, shareToken and price fields as
 * UserReceiveTokenEntity. Every setter returns this, so a caller can build one with chained calls
 * such as new ShareLockEntity().setUserId(5).setPrice("9.9").
 */
package com.evdanix.ai_class.entity;

import java.io.Serializable;

public class ShareLockEntity implements Serializable {
    //职种。1镜像，2白米
    private int classCourseType;
    //是否是一个用户领取多个分享  0单个，1多个
    private int userShare;
    /**
     * adminId and comId are plain ints, so an instance built without calling their setters reports
     * 0 for them.
     */
    private int adminId;
    private int comId;
    //用户id
    private int userId;
    //分享唯一标识
    private String shareToken;
    //价格
    private String price;

    public int getClassCourseType() {
        return classCourseType;
    }

    public ShareLockEntity setClassCourseType(int classCourseType) {
        this.classCourseType = classCourseType;
        return this;
    }

    public int getUserShare() {
        return userShare;
    }

    public ShareLockEntity setUserShare(int userShare) {
        this.userShare = userShare;
        return this;
    }

    public int getAdminId() {
        return adminId;
    }

    public ShareLockEntity setAdminId(int adminId) {
        this.adminId = adminId;
        return this;
    }

    public int getComId() {
        return comId;
    }

    public ShareLockEntity setComId(int comId) {
        this.comId = comId;
        return this;
    }

    public int getUserId() {
        return userId;
    }

    public ShareLockEntity setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Returns an empty string in place of null when no token was set, so callers can compare or
     * concatenate it without a null check; getPrice follows the same rule.
     */
    public String getShareToken() {
        return shareToken==null?"":shareToken;
    }

    public ShareLockEntity setShareToken(String shareToken) {
        this.shareToken = shareToken;
        return this;
    }

    public String getPrice() {
        return price==null?"":price;
    }

    public ShareLockEntity setPrice(String price) {
        this.price = price;
        return this;
    }
}
