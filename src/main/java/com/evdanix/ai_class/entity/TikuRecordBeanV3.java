/*
 * Mutable record of one exam-bank attempt. It holds the sku, bank type and paper it belongs to,
 * whether it was handed in or reviewed, the score, the related course, mock and schedule details,
 * and the time it was reported. Setters return this for chaining, and every String getter except
 * getUserScore turns null into an empty string.
 */
package com.evdanix.ai_class.entity;

public class TikuRecordBeanV3 {
    /**
     * These fields have no access modifier, so any class in this package can read or write them
     * directly and bypass the null-to-empty conversion the getters apply.
     */
    int skuId;
    int subId;//题库类型，，9 章节练习 10 真题模拟 0 模考大赛
    int doStatus;//0未交卷 1已交卷 ，2已点评
    String userScore;
    int paperType;//试卷类型 1.试卷 2.试题 3.上下半场 4.试卷组
    int paperId;
    int classId;
    int mockId;
    /**
     * An instance whose status was never set reads 0, which is not the -1 deleted marker.
     */
    int status;//状态-1已删除

    public int getSkuId() {
        return skuId;
    }

    public TikuRecordBeanV3 setSkuId(int skuId) {
        this.skuId = skuId;
        return this;
    }

    public int getSubId() {
        return subId;
    }

    public TikuRecordBeanV3 setSubId(int subId) {
        this.subId = subId;
        return this;
    }

    public int getDoStatus() {
        return doStatus;
    }

    public TikuRecordBeanV3 setDoStatus(int doStatus) {
        this.doStatus = doStatus;
        return this;
    }

    /**
     * Unlike the other String getters, this one returns the stored value as is, so it can be null
     * when no score was set.
     */
    public String getUserScore() {
        return userScore;
    }

    public TikuRecordBeanV3 setUserScore(String userScore) {
        this.userScore = userScore;
        return this;
    }

    public int getPaperType() {
        return paperType;
    }

    public TikuRecordBeanV3 setPaperType(int paperType) {
        this.paperType = paperType;
        return this;
    }

    public int getPaperId() {
        return paperId;
    }

    public TikuRecordBeanV3 setPaperId(int paperId) {
        this.paperId = paperId;
        return this;
    }

    public int getClassId() {
        return classId;
    }

    public TikuRecordBeanV3 setClassId(int classId) {
        this.classId = classId;
        return this;
    }

    public int getMockId() {
        return mockId;
    }

    public TikuRecordBeanV3 setMockId(int mockId) {
        this.mockId = mockId;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public TikuRecordBeanV3 setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * doUserPaperId is declared further down, after these accessors; Java allows this because a
     * field's position does not matter to method bodies.
     */
    public String getDoUserPaperId() {
        return doUserPaperId == null ? "" : doUserPaperId;
    }

    public TikuRecordBeanV3 setDoUserPaperId(String doUserPaperId) {
        this.doUserPaperId = doUserPaperId;
        return this;
    }

    /**
     * Like the earlier fields, these have no initial values, so each String starts as null and
     * reportTime as 0 until it is set.
     */
    String doUserPaperId;
    String sid;
    String correct;
    //考试名称
    String paperName;

    //日程类型 试卷 模拟考试
    String scheduleId;
    //课程 id
    String courseId;
    //  课程名称
    String coureName;

    //模考名称
    String mockName;
    //    考试结束时间
    String doTitleTime;
    //提交时间
    long reportTime;

    public String getSid() {
        return sid == null ? "" : sid;
    }

    public TikuRecordBeanV3 setSid(String sid) {
        this.sid = sid;
        return this;
    }

    public String getCorrect() {
        return correct == null ? "" : correct;
    }

    public TikuRecordBeanV3 setCorrect(String correct) {
        this.correct = correct;
        return this;
    }

    public String getPaperName() {
        return paperName == null ? "" : paperName;
    }

    public TikuRecordBeanV3 setPaperName(String paperName) {
        this.paperName = paperName;
        return this;
    }

    public String getScheduleId() {
        return scheduleId == null ? "" : scheduleId;
    }

    public TikuRecordBeanV3 setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
        return this;
    }

    public String getCourseId() {
        return courseId == null ? "" : courseId;
    }

    public TikuRecordBeanV3 setCourseId(String courseId) {
        this.courseId = courseId;
        return this;
    }

    public String getCoureName() {
        return coureName == null ? "" : coureName;
    }

    public TikuRecordBeanV3 setCoureName(String coureName) {
        this.coureName = coureName;
        return this;
    }

    public String getMockName() {
        return mockName == null ? "" : mockName;
    }

    public TikuRecordBeanV3 setMockName(String mockName) {
        this.mockName = mockName;
        return this;
    }

    public String getDoTitleTime() {
        return doTitleTime == null ? "" : doTitleTime;
    }

    public TikuRecordBeanV3 setDoTitleTime(String doTitleTime) {
        this.doTitleTime = doTitleTime;
        return this;
    }

    /**
     * Returns 0 when no report time has been set, because the long field is never initialised.
     */
    public long getReportTime() {
        return reportTime;
    }

    public TikuRecordBeanV3 setReportTime(long reportTime) {
        this.reportTime = reportTime;
        return this;
    }
}
