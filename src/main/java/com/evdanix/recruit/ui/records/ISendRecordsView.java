/*
 * Three outcomes for the sent-resumes screen: records to show, an empty list, or a failed load.
 */
package com.evdanix.recruit.ui.records;

import com.evdanix.recruit.entity.SendRecordsEntity;

import java.util.List;

/** The "resumes I sent" screen. */
public interface ISendRecordsView {

    void showData(List<SendRecordsEntity> data);

    void showEmpty();

    void showError();
}
