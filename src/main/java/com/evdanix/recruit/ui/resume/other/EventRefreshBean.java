package com.evdanix.recruit.ui.resume.other;

/** Posted after a resume section was saved or deleted; type says which section. */
public class EventRefreshBean {

    private int type;

    public EventRefreshBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
