/*
 * Serializable ad record of plain get/set fields: a numeric id and adType, plus image URL, link
 * and title strings that stay null until set.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;
import java.util.List;

/** One recruit ad (banner or speech slot). */
public class RecruitAdEntity implements Serializable {

    private int id;
    private String adImgUrl;
    private String adLink;
    /**
     * adType is a plain int code; this class defines no named values for it.
     */
    private int adType;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAdImgUrl() {
        return adImgUrl;
    }

    public void setAdImgUrl(String adImgUrl) {
        this.adImgUrl = adImgUrl;
    }

    public String getAdLink() {
        return adLink;
    }

    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
