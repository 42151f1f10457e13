/*
 * Drives the job recommendation list. start and refresh always request page 1 and replace the
 * list, while loadMore works out the next page from how many rows the view already holds and
 * appends to it. destroy cancels the model's requests and drops the view. Every callback checks
 * for a null view first, so responses that arrive after destroy are ignored.
 */
package com.evdanix.recruit.ui.recommend.presenter;

import android.os.Bundle;

import com.evdanix.recruit.entity.JobRecommendEntity;
import com.evdanix.recruit.ui.recommend.contract.IJobRecommendContract;
import com.evdanix.recruit.ui.recommend.model.JobRecommendModelImpl;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

public class JobRecommendPresenter {
    private IJobRecommendContract.View mView;
    private IJobRecommendContract.Model mModel;
    /**
     * Page size used by both request paths; the page arithmetic in loadMore assumes each earlier
     * page held this many rows.
     */
    private int mPageSize = 10;

    public JobRecommendPresenter(IJobRecommendContract.View view) {
        mView = view;
        mModel=new JobRecommendModelImpl();
    }

    public void saveState(Bundle outState) {

    }

    public void destroy() {
        mModel.onDestroy();
        mView = null;
    }

    /**
     * The flag is passed on as isRefresh. With false, a success still replaces the list but leaves
     * frames and the refresh indicator untouched, and a failure changes nothing.
     */
    public void start(boolean isShowLoading) {
        if (isShowLoading){
            mView.showLoadingFrame();
        }
        refresh(isShowLoading);
    }

    public void refresh(final boolean isRefresh) {
        // Always page 1, so the result replaces the list instead of extending it.
        mModel.getJobRecommendList(1,mPageSize, new MVPModelCallbacks<JobRecommendEntity>() {
            @Override
            public void onSuccess(JobRecommendEntity jobRecommendEntity) {
                if(mView == null){
                    return;
                }
                if (isRefresh){
                    mView.showContentFrame();
                    mView.stopRefresh(true);
                }
                mView.refreshJobList(jobRecommendEntity.getData());
            }

            @Override
            public void onException(BaseModel baseModel) {
                if(mView == null){
                    return;
                }
                if (isRefresh){
                    mView.showErrorFrame();
                    mView.stopRefresh(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(mView == null){
                    return;
                }
                if (isRefresh){
                    mView.showErrorFrame();
                    mView.stopRefresh(false);
                }
            }
        });
    }

    public void loadMore() {
        // The next page is rows / size + 1. With 20 rows this asks for page 3, and with 25 rows
        // integer division gives 2, so it still asks for page 3.
        mModel.getJobRecommendList(mView.getListCount() / mPageSize + 1,mPageSize, new MVPModelCallbacks<JobRecommendEntity>() {
            @Override
            public void onSuccess(JobRecommendEntity jobRecommendEntity) {
                if(mView == null){
                    return;
                }
                mView.showContentFrame();
                mView.stopLoading(true);
                mView.addJobList(jobRecommendEntity.getData());
            }

            @Override
            public void onException(BaseModel baseModel) {
                if(mView == null){
                    return;
                }
                // A failure only ends the load-more indicator; the rows already shown stay in
                // place.
                mView.stopLoading(false);
            }

            @Override
            public void onError(Throwable e) {
                if(mView == null){
                    return;
                }
                mView.stopLoading(false);
            }
        });
    }
}
