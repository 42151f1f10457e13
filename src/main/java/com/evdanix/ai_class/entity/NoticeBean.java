/*
 * One class notice: its id, text and creation time, plus the posting user, whose only field is a
 * username.
 */
package com.evdanix.ai_class.entity;

/**
 * 班级公告
 */
public class NoticeBean {
    private int id;
    private String notice;
    private long createTime;
    /**
     * Null when never set, so check it before calling getUser().getUsername().
     */
    private NoticeBean.User user;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getNotice() { return notice; }
    public void setNotice(String notice) { this.notice = notice; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public NoticeBean.User getUser() { return user; }
    public void setUser(NoticeBean.User user) { this.user = user; }

    /**
     * A static nested class, so a User can be built without any NoticeBean instance.
     */
    public static class User {
        private String username;

        public String getUsername() { return username; }
        public void setUsername(String username) { this.username = username; }
    }
}
