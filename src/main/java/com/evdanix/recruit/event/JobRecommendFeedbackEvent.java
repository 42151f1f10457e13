package com.evdanix.recruit.event;

/** Posted when the user gave feedback on a recommended job (message id and feedback choice). */
public class JobRecommendFeedbackEvent {

    private int msgId;
    private int feedbackId;

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public int getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(int feedbackId) {
        this.feedbackId = feedbackId;
    }
}
