/*
 * Collects the values of the home function-centre row in one mutable object, so the row can be
 * filled field by field. Each field has its own getter and setter, and nothing is derived from
 * another field. Unset fields keep their Java defaults of 0, false or null. The one exception is
 * date2Exam, whose -1 start keeps "not loaded" apart from the exam day.
 */
package com.evdanix.ssx.lib_common.ssx.bean;

/** The home page's function-centre row: exam countdown, sign days and which entrances show. */
public class FunCenterBean {

    /** Days to the exam; -1 until the countdown loads (0 is the exam day). */
    private int date2Exam = -1;
    /**
     * signDays reads 0 both before it is set and for a user with no sign days, so this value alone
     * cannot tell those two cases apart.
     */
    private int signDays;
    /**
     * These three flags default to false, so each entrance stays off until a caller sets it true.
     */
    private boolean openedSpecial;
    private boolean hasForum;
    private boolean hasInspiration;
    /**
     * These three object fields are null until set. A reader gets no default object and has to
     * decide for itself whether to hide that entrance.
     */
    private PubicClassBean liveCourseEntrance;
    private MockConfig mockConfig;
    private VideoCourses videoCourses;


    public int getDate2Exam() {
        return date2Exam;
    }

    public void setDate2Exam(int date2Exam) {
        this.date2Exam = date2Exam;
    }

    public int getSignDays() {
        return signDays;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }

    public boolean isOpenedSpecial() {
        return openedSpecial;
    }

    public void setOpenedSpecial(boolean openedSpecial) {
        this.openedSpecial = openedSpecial;
    }

    public boolean isHasForum() {
        return hasForum;
    }

    public void setHasForum(boolean hasForum) {
        this.hasForum = hasForum;
    }

    public boolean isHasInspiration() {
        return hasInspiration;
    }

    public void setHasInspiration(boolean hasInspiration) {
        this.hasInspiration = hasInspiration;
    }

    public PubicClassBean getLiveCourseEntrance() {
        return liveCourseEntrance;
    }

    public void setLiveCourseEntrance(PubicClassBean liveCourseEntrance) {
        this.liveCourseEntrance = liveCourseEntrance;
    }

    public MockConfig getMockConfig() {
        return mockConfig;
    }

    public void setMockConfig(MockConfig mockConfig) {
        this.mockConfig = mockConfig;
    }

    public VideoCourses getVideoCourses() {
        return videoCourses;
    }

    public void setVideoCourses(VideoCourses videoCourses) {
        this.videoCourses = videoCourses;
    }
}
