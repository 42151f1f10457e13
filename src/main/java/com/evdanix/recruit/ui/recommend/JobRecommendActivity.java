/*
 * Shows a pull-to-refresh, load-more list of recommended jobs, acting as the view side of a
 * contract whose presenter does the fetching. The presenter is created before the views, and the
 * adapter is built in initView before initListener attaches its click listener. Each resume asks
 * the presenter to start, passing true only the first time. The presenter reports back through the
 * frame, list and stop callbacks. A sticky feedback event patches the feedback id of matching jobs
 * held by the adapter.
 */
package com.evdanix.recruit.ui.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.JobRecommendEntity;
import com.evdanix.recruit.event.JobRecommendFeedbackEvent;
import com.evdanix.recruit.ui.recommend.adapter.JobRecommendAdapter;
import com.evdanix.recruit.ui.recommend.contract.IJobRecommendContract;
import com.evdanix.recruit.ui.recommend.presenter.JobRecommendPresenter;
import com.evdanix.recruit.ui.resume.view.ResumePurposeActivity;
import com.evdanix.recruit.ui.webview.view.WebViewActivity;
import com.evdanix.recruit.utils.RecruitUtils;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.tool_core.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JobRecommendActivity extends DActivity implements IJobRecommendContract.View{

    TitleView mTitleView;
    RecyclerView mJobRecommendRv;
    ProgressFrameLayout mProgressFl;
    SmartRefreshLayout mRefreshLayout;

    JobRecommendAdapter mAdapter;
    JobRecommendPresenter mPresenter;

    /**
     * Starts false, so the first onResume passes true to start and sets it; every later resume
     * passes false.
     */
    boolean isFirst;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_job_recommend;
    }

    @Override
    public void initDataBeforeView() {
        // Created before any view exists, so the presenter is ready for the refresh, load-more and
        // retry listeners wired later.
        mPresenter = new JobRecommendPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers teardown when the presenter was never created.
        if (mPresenter != null){
            mPresenter.destroy();
        }
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        mTitleView = (TitleView) FBIA(R.id.tv_title);
        mJobRecommendRv = (RecyclerView) FBIA(R.id.rv_job_recommend);
        mProgressFl = (ProgressFrameLayout) FBIA(R.id.fl_progress);
        mRefreshLayout = (SmartRefreshLayout) FBIA(R.id.srl_job_recommend);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mTitleView
                .setBgColor(R.color.cl_ffffff)
                .setMiddleTv(getString(R.string.job_recommend_title), R.color.cl_333333)
                .setLeftImageView(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setRightTv(getString(R.string.job_intention_title), R.color.recruit_cl_core, 14, 15, new TitleView.TitleClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(JobRecommendActivity.this, ResumePurposeActivity.class));
                    }
                });

        // initListener attaches the click listener to this adapter, so it must run after this
        // method or it reaches a null adapter.
        mAdapter = new JobRecommendAdapter(this);
        mJobRecommendRv.setLayoutManager(new LinearLayoutManager(this));
        mJobRecommendRv.setAdapter(mAdapter);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initListener() {
        // Load-more and pull-to-refresh both hand off to the presenter; refresh always passes
        // true.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.loadMore();
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.refresh(true);
            }
        });

        mAdapter.setOnJobRecommendClickListener(new JobRecommendAdapter.OnJobRecommendClickListener() {
            @Override
            public void onFeedbackClick(JobRecommendEntity.DataBean.JobMsgBean job, int pos) {
                RecruitUtils.jumpToPositionPush(JobRecommendActivity.this, job.getFeedbackId(), job.getId());
            }

            @Override
            public void onItemClick(JobRecommendEntity.DataBean.JobMsgBean job) {
                Intent intent = new Intent(JobRecommendActivity.this, WebViewActivity.class);
                // The detail page is opened in the web view with a URL built from the station id,
                // not from the job message id.
                intent.putExtra("url", RecruitUtils.jumpToJobDetail(String.valueOf(job.getStationId())));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after creation passes true; coming back from another screen, such as
        // the intention page opened from the title bar, passes false.
        if (!isFirst){
            mPresenter.start(true);
            isFirst = true;
        }else{
            mPresenter.start(false);
        }
    }

    @Override
    public void showLoadingFrame() {
        mProgressFl.showLoading();
    }

    @Override
    public void showEmptyFrame() {
        // Retrying from the empty or error frame restarts with true, the same argument as the
        // first resume.
        mProgressFl.showEmpty("还没有任何职位推荐消息哦", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.start(true);
            }
        });
    }

    @Override
    public void showErrorFrame() {
        mProgressFl.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.start(true);
            }
        });
    }

    @Override
    public void showContentFrame() {
        mProgressFl.showContent();
    }

    @Override
    public void addJobList(List<JobRecommendEntity.DataBean> data) {
        // The adapter merges by id and keeps at most 100 items, so reaching 100 turns load-more
        // off, and nothing in this class turns it back on. Example: 95 held plus 10 new trims to
        // 100, so load-more stops. Below 100, an empty list after merging shows the empty frame.
        mAdapter.addData(data);
        if (mAdapter.getItemCount() >= 100){
            mRefreshLayout.setEnableLoadMore(false);
        }else {
            if (mAdapter.getItemCount() == 0){
                showEmptyFrame();
            }
        }
    }

    @Override
    public void refreshJobList(List<JobRecommendEntity.DataBean> data) {
        // When rows are already held, setData merges rather than replaces, so a refresh keeps
        // earlier jobs. The empty frame shows only if nothing is held afterwards.
        mAdapter.setData(data);
        if (mAdapter.getItemCount() == 0){
            showEmptyFrame();
        }
    }

    @Override
    public void stopLoading(boolean isFinish) {
        mRefreshLayout.finishLoadMore(isFinish);
    }

    @Override
    public void stopRefresh(boolean isSuccess) {
        mRefreshLayout.finishRefresh(isSuccess);
    }

    @Override
    public int getListCount() {
        // Counts flattened job messages, not push groups.
        return mAdapter.getItemCount();
    }

    /**
     * Sticky delivery on the main thread lets feedback given on another screen reach this list
     * whenever this object is subscribed. The event is removed afterwards so it is not delivered
     * again. The adapter check covers delivery before initView built the adapter. Only stored
     * feedback ids change; no redraw is requested here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void feedbackEvent(JobRecommendFeedbackEvent event){
        if (mAdapter != null){
            mAdapter.setJobFeedbackStatus(event.getMsgId(), event.getFeedbackId());
        }
        EventBusHelper.removeStickyEvent(JobRecommendFeedbackEvent.class);
    }
}
