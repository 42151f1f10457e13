/*
 * Splits the job recommendation list into two parts. The View switches between loading, empty,
 * error and content frames and takes pages that are added or replaced. The Model fetches a page by
 * number and size and reports back through MVPModelCallbacks.
 */
package com.evdanix.recruit.ui.recommend.contract;

import com.evdanix.recruit.entity.JobRecommendEntity;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

/** The job recommendation list: screen states, paging and the model that pages. */
public interface IJobRecommendContract {

    interface View {
        void showLoadingFrame();

        void showEmptyFrame();

        void showErrorFrame();

        void showContentFrame();

        void addJobList(List<JobRecommendEntity.DataBean> data);

        void refreshJobList(List<JobRecommendEntity.DataBean> data);

        void stopLoading(boolean isFinish);

        void stopRefresh(boolean isSuccess);

        int getListCount();
    }

    interface Model {
        void getJobRecommendList(int pageNo, int pageSize, MVPModelCallbacks<JobRecommendEntity> callbacks);

        void onDestroy();
    }
}
