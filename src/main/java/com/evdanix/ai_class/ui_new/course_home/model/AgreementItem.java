/*
 * Immutable row of the agreement list, holding title, claim entry text, signing status text and
 * type exactly as given; nothing is checked, so null texts pass straight through to whatever
 * renders the row.
 */
package com.evdanix.ai_class.ui_new.course_home.model;

/**
 * 协议一行：名称、理赔入口文字（空则没有）、签署状态，类型 1 保障协议 2 课程协议 3 奖学金
 */
public class AgreementItem {
    private final String title;
    private final String claimText;
    private final String statusText;
    private final int agreementType;

    public AgreementItem(String title, String claimText, String statusText, int agreementType) {
        this.title = title;
        this.claimText = claimText;
        this.statusText = statusText;
        this.agreementType = agreementType;
    }

    public String getTitle() { return title; }
    public String getClaimText() { return claimText; }
    public String getStatusText() { return statusText; }
    public int getAgreementType() { return agreementType; }
}
