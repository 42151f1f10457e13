package com.evdanix.puwmanager.newuserwelfare.bean;

/** Posted when the user taps the new-user welfare pop-up; url is the offer's page. */
public class OnClickNewUserWelfareEvent {

    private final String url;

    public OnClickNewUserWelfareEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
