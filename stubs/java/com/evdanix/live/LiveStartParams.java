// Stands in for the live-video SDK's com.evdanix.live.LiveStartParams (live video is not
// rebuilt): what a live room or a replay is opened with. action is a set of flag bits.
package com.evdanix.live;

public class LiveStartParams {

    public boolean isLogin;
    public int id;
    public int classID;
    public int courseId;
    public String liveId;
    public String title;
    public String picUrl;
    public String username;
    public int userID;
    public String userPassWord;
    public int studentId;
    public int skuID;
    public String skuName;
    public String teacherName;
    public String teacherId;
    public String paperId;
    public String startTime;
    public String endTime;
    public String vodPlayUrl;
    public String vodccRecordId;
    public String vodPostChatID;

    private int action;

    /** Adds the given flag bits. */
    public void setAction(int... flags) {
        for (int f : flags) {
            action |= f;
        }
    }

    public boolean containAction(int flag) {
        return (action & flag) == flag;
    }

    public int getAction() {
        return action;
    }
}
