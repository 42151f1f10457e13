/*
 * Serializable holder for the userId, shareToken and price recorded for a received share, together
 * with adminId and comId. Each setter returns this, so the object can be filled in one chained
 * expression.
 */
package com.evdanix.ai_class.entity;

import java.io.Serializable;

public class UserReceiveTokenEntity implements Serializable {
    private int adminId;
    private int comId;
    //用户id
    private int userId;
    //分享唯一标识
    private String shareToken;
    //价格
    private String price;

    public int getAdminId() {
        return adminId;
    }

    public UserReceiveTokenEntity setAdminId(int adminId) {
        this.adminId = adminId;
        return this;
    }

    public int getComId() {
        return comId;
    }

    public UserReceiveTokenEntity setComId(int comId) {
        this.comId = comId;
        return this;
    }

    public int getUserId() {
        return userId;
    }

    public UserReceiveTokenEntity setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Both string getters return an empty string in place of null, while the three int ids default
     * to 0 when unset.
     */
    public String getShareToken() {
        return shareToken==null?"":shareToken;
    }

    public UserReceiveTokenEntity setShareToken(String shareToken) {
        this.shareToken = shareToken;
        return this;
    }

    public String getPrice() {
        return price==null?"":price;
    }

    public UserReceiveTokenEntity setPrice(String price) {
        this.price = price;
        return this;
    }
}
