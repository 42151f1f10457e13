/*
 * Carries one public class as a course-list row. The no-argument constructor fixes its type to
 * TYPE_PUBLIC_CLASS. The same type also serves as FunCenterBean's live-course entrance. Every
 * field is a plain value with a getter and a setter, and no status is worked out or checked here.
 * Callers decide which of the two status fields and which of the several room ids to read.
 */
package com.evdanix.ssx.lib_common.ssx.bean;

/** A public (live) class. states/state: 0 not started, 1 live, 2 replay. operatorCompany 1 is the CC room vendor. */
public class PubicClassBean extends BaseCourseBean {

    private int id;
    /**
     * states and state are stored apart and never kept in step here, so setting one leaves the
     * other unchanged.
     */
    private int states;
    private int state;
    private String title;
    private String teacherName;
    /**
     * teacherId, authorityUserId and paperId are held as strings and are not parsed to numbers
     * here.
     */
    private String teacherId;
    private String authorityUserId;
    private String paperId;
    /**
     * Nothing here ties liveId, ccliveId, ccPlaybackId or recordRoomId to operatorCompany or to
     * the state. A caller picks the id it needs, and any of them may be null.
     */
    private String liveId;
    private int operatorCompany;
    /**
     * startTime and endTime are strings. They are not parsed or compared here, so their format is
     * whatever the source supplied.
     */
    private String startTime;
    private String endTime;
    private String ccliveId;
    private String ccPlaybackId;
    private String recordRoomId;
    private String livePicUrl;
    /**
     * subscribeNum reads 0 both when unset and when no one has subscribed.
     */
    private int subscribeNum;

    public PubicClassBean() {
        super(TYPE_PUBLIC_CLASS);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getAuthorityUserId() {
        return authorityUserId;
    }

    public void setAuthorityUserId(String authorityUserId) {
        this.authorityUserId = authorityUserId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getOperatorCompany() {
        return operatorCompany;
    }

    public void setOperatorCompany(int operatorCompany) {
        this.operatorCompany = operatorCompany;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCcliveId() {
        return ccliveId;
    }

    public void setCcliveId(String ccliveId) {
        this.ccliveId = ccliveId;
    }

    public String getCcPlaybackId() {
        return ccPlaybackId;
    }

    public void setCcPlaybackId(String ccPlaybackId) {
        this.ccPlaybackId = ccPlaybackId;
    }

    public String getRecordRoomId() {
        return recordRoomId;
    }

    public void setRecordRoomId(String recordRoomId) {
        this.recordRoomId = recordRoomId;
    }

    public String getLivePicUrl() {
        return livePicUrl;
    }

    public void setLivePicUrl(String livePicUrl) {
        this.livePicUrl = livePicUrl;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }
}
