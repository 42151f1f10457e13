package com.evdanix.duiba.luntan.topiclist.entity;

/** One of the forum's three hot topics. */
public class TopicGeneralTop3 {
    private long id;
    private String title;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
