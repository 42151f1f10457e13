/*
 * Connects a sent-records view to SendRecordsModel. It forwards paging arguments to the model and
 * turns the model's callbacks into view calls that show data, an empty state or an error.
 */
package com.evdanix.recruit.ui.records.presenter;

import com.evdanix.recruit.entity.SendRecordsEntity;
import com.evdanix.recruit.ui.records.ISendRecordsView;
import com.evdanix.recruit.ui.records.model.SendRecordsModel;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.List;

public class SendRecordsPresenter {

    private ISendRecordsView mView;
    private SendRecordsModel mModel;

    public SendRecordsPresenter(ISendRecordsView mView) {
        this.mView = mView;
        mModel = new SendRecordsModel();
    }

    public void getRecordsByNet(long userId, int status,int page, int lastId) {
        mModel.getRecordsByNet(userId,status,page, lastId, new MVPModelCallbacks<List<SendRecordsEntity>>() {
            @Override
            public void onSuccess(final List<SendRecordsEntity> resultList) {
                // A list that CommonUtils2.isNotEmpty rejects leads to showEmpty instead of
                // showData, so each success produces exactly one of the two.
                if (CommonUtils2.isNotEmpty(resultList)){
                    mView.showData(resultList);
                }else{
                    mView.showEmpty();
                }

            }

            @Override
            public void onException(BaseModel model) {
                // Server-reported exceptions and transport errors both end in showError, so the
                // view cannot tell them apart.
                mView.showError();
            }

            @Override
            public void onError(Throwable e) {
                mView.showError();
            }
        });

    }

    /**
     * Delegates only; no outcome reaches the view.
     */
    public void updateStatus(long cvId){
        mModel.updateStatus(cvId);
    }
}
