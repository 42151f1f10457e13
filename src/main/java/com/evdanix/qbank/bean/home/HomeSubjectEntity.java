package com.evdanix.qbank.bean.home;

/** One question-bank subject of a sku: its id and name. */
public class HomeSubjectEntity {
    private long id;
    private String subName;

    public HomeSubjectEntity(long id, String subName) {
        this.id = id;
        this.subName = subName;
    }

    public long getId() {
        return id;
    }

    public String getSubName() {
        return subName;
    }
}
