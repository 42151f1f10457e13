/*
 * Fetches one page of recommended jobs for the signed-in user and passes the result, an error or a
 * server-side exception to a callback set supplied by the caller. Each request's subscription is
 * added to one shared CompositeDisposable. onDestroy clears that container, which disposes
 * requests still pending so their callbacks stop firing after the owner is torn down.
 */
package com.evdanix.recruit.ui.recommend.model;

import com.evdanix.user.UserInfoHelper;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.entity.JobRecommendEntity;
import com.evdanix.recruit.ui.recommend.contract.IJobRecommendContract;
import com.evdanix.tool_core.helper.HostHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class JobRecommendModelImpl implements IJobRecommendContract.Model {
    /**
     * Holds every in-flight request so that onDestroy can cancel them all together; clear()
     * disposes them but leaves the container usable for later requests.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    public void getJobRecommendList(int pageNo, int pageSize, final MVPModelCallbacks<JobRecommendEntity> callbacks) {
        // The user id is read when the call is made, and the shared scheduler transformer is
        // applied before subscribing.
        ServiceGenerator.getCustomService(HostHelper.getApiHost(), RestRecruitApi.class).getJobRecommendList(UserInfoHelper.getUserId(),pageNo,pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<JobRecommendEntity>() {
                    @Override
                    protected void onSuccess(JobRecommendEntity jobRecommendEntity) {
                        callbacks.onSuccess(jobRecommendEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first and the caller is told afterwards, for both
                        // errors and exceptions.
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is registered as soon as the subscription starts, so
                        // onDestroy can cancel a request that has not returned yet.
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                });
    }

    @Override
    public void onDestroy() {
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }
}
