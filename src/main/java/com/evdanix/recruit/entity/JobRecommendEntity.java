package com.evdanix.recruit.entity;

import java.io.Serializable;
import java.util.List;

/** The job recommendations pushed to the user, one DataBean per push. */
public class JobRecommendEntity implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One push: when, and its jobs. */
    public static class DataBean implements Serializable {

        private long push_time;
        private List<JobMsgBean> job_msg;

        public long getPush_time() {
            return push_time;
        }

        public void setPush_time(long push_time) {
            this.push_time = push_time;
        }

        public List<JobMsgBean> getJob_msg() {
            return job_msg;
        }

        public void setJob_msg(List<JobMsgBean> job_msg) {
            this.job_msg = job_msg;
        }

    }

    /** One recommended job; parentBean links back to its push (not serialized). */
    public static class JobMsgBean implements Serializable {

        private int id;
        private int feedbackId;
        private String stationId;
        private String stationName;
        private String salaryScope;
        private String logoIcon;
        private String stationProvinceName;
        private String stationCityName;
        private String workingLife;
        private String eduLevel;
        private transient DataBean parentBean;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getFeedbackId() {
            return feedbackId;
        }

        public void setFeedbackId(int feedbackId) {
            this.feedbackId = feedbackId;
        }

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getSalaryScope() {
            return salaryScope;
        }

        public void setSalaryScope(String salaryScope) {
            this.salaryScope = salaryScope;
        }

        public String getLogoIcon() {
            return logoIcon;
        }

        public void setLogoIcon(String logoIcon) {
            this.logoIcon = logoIcon;
        }

        public String getStationProvinceName() {
            return stationProvinceName;
        }

        public void setStationProvinceName(String stationProvinceName) {
            this.stationProvinceName = stationProvinceName;
        }

        public String getStationCityName() {
            return stationCityName;
        }

        public void setStationCityName(String stationCityName) {
            this.stationCityName = stationCityName;
        }

        public String getWorkingLife() {
            return workingLife;
        }

        public void setWorkingLife(String workingLife) {
            this.workingLife = workingLife;
        }

        public String getEduLevel() {
            return eduLevel;
        }

        public void setEduLevel(String eduLevel) {
            this.eduLevel = eduLevel;
        }

        public DataBean getParentBean() {
            return parentBean;
        }

        public void setParentBean(DataBean parentBean) {
            this.parentBean = parentBean;
        }

    }
}
