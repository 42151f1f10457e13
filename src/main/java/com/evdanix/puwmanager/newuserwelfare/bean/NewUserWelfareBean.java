package com.evdanix.puwmanager.newuserwelfare.bean;

/** The new-user offer of a sku: its page (url) and the picture of its pop-up; null fields for none. */
public class NewUserWelfareBean {

    private String url;
    private String showImgUrl;

    public String getUrl() {
        return url;
    }

    public String getShowImgUrl() {
        return showImgUrl;
    }
}
