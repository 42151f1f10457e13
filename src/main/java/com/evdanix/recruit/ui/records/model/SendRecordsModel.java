/*
 * Fetches a user's sent records and marks a resume's status through the recruit REST service, with
 * each call asking ServiceGenerator for a RestRecruitApi at the base URL. A records request picks
 * one of four endpoints from status and lastId. It is composed with RxSchedulers.compose(), and
 * its result or failure goes to the caller's MVPModelCallbacks. The status update only logs
 * success.
 */
package com.evdanix.recruit.ui.records.model;

import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.entity.SendRecordsEntity;
import com.evdanix.tool_core.helper.NetHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.tencent.mars.xlog.Log;

import java.util.List;

public class SendRecordsModel {
    /**
     * status 0 means no state filter and lastId 0 means a first load. For example, status 0 with
     * lastId 0 calls getSendRecords(userId, page), while status 2 with lastId 15 calls the
     * four-argument getSendRecords overload.
     */
    public void getRecordsByNet(long userId, int status,int page, int lastId, final MVPModelCallbacks<List<SendRecordsEntity>> callbacks){
        RestRecruitApi api = ServiceGenerator.getCustomService(NetHelper.getBaseUrl(), RestRecruitApi.class);
        //按状态和 lastId 选择接口
        (status==0
                ? (lastId==0 ? api.getSendRecords(userId,page) : api.getSendRecordsMore(userId,page, lastId))
                : (lastId==0 ? api.getSendRecordsByState(userId,status, page) : api.getSendRecords(userId,status, page, lastId)))
                  .compose(RxSchedulers.compose())
                  .subscribe(new BaseObserver<List<SendRecordsEntity>>() {
                      @Override
                      protected void onSuccess(List<SendRecordsEntity> resultList) {
                          callbacks.onSuccess(resultList);
                      }

                      @Override
                      protected void onException(BaseModel model) {
                          // super.onException runs first and then the caller is told; onError
                          // follows the same order.
                          super.onException(model);
                          callbacks.onException(model);
                      }

                      @Override
                      public void onError(Throwable e) {
                          super.onError(e);
                          callbacks.onError(e);
                      }
                  });
    }

    /**
     * No callback is taken, so callers never learn whether the update succeeded or failed; only
     * success is logged.
     */
    public void updateStatus(long cvId){
        RestRecruitApi api = ServiceGenerator.getCustomService(NetHelper.getBaseUrl(), RestRecruitApi.class);
        api.updateResumeStatus(cvId)
           .compose(RxSchedulers.compose())
           .subscribe(new BaseObserver<String>() {
               @Override
               protected void onSuccess(String data) {
                   Log.i("SendRecordsModel","-----update success");
               }
           });
    }
}
