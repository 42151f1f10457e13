/*
 * Lists the user's sent job applications in a RecyclerView that pages with load-more only. The
 * activity owns mList and shares it with the adapter. It asks SendRecordsPresenter for records,
 * passing 0 on the first load and the last loaded record's id on later loads. showData, showEmpty
 * and showError append rows or choose the state frame. Tapping a row marks it as acknowledged,
 * both locally and through the presenter, then opens the job detail URL in WebViewActivity.
 */
package com.evdanix.recruit.ui.records;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.user.UserInfoHelper;
import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.SendRecordsEntity;
import com.evdanix.recruit.ui.records.adapter.OnItemClickListener;
import com.evdanix.recruit.ui.records.adapter.SendRecordsAdapter;
import com.evdanix.recruit.ui.records.presenter.SendRecordsPresenter;
import com.evdanix.recruit.ui.webview.view.WebViewActivity;
import com.evdanix.recruit.utils.RecruitUtils;
import com.evdanix.recruit.view.RefreshFooter;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.tool_core.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SendRecordsActivity extends DActivity implements ISendRecordsView {

    /**
     * Number of rows asked for in each request.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Captured once, so every request from this screen uses the same user id.
     */
    private long uid;

    private TitleView title_view;
    private ProgressFrameLayout state_layout;
    private SendRecordsPresenter mPresenter;
    private SendRecordsAdapter adapter;
    private SmartRefreshLayout refresh_recruit_sendrecords;
    private RecyclerView rv_recruit_sendrecords;
    private RefreshFooter footer_recruit_sendrecords;

    /**
     * The one list behind the adapter. Pages are appended to it and click positions index into it,
     * so it must match what the adapter shows.
     */
    private List<SendRecordsEntity> mList;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_recruit_sendrecords;
    }

    @Override
    public void initDataBeforeView() {
        mList = new ArrayList<>();
        uid = UserInfoHelper.getUserId();
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        title_view = FBIA(R.id.title_view);
        state_layout = FBIA(R.id.state_layout);
        refresh_recruit_sendrecords = FBIA(R.id.refresh_recruit_sendrecords);
        rv_recruit_sendrecords = FBIA(R.id.rv_recruit_sendrecords);
        footer_recruit_sendrecords = FBIA(R.id.footer_recruit_sendrecords);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        title_view.setLeftImageView(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).
                setTitleText("投递记录", 18, R.color.cl_333333);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void initDataAfterView() {
        mPresenter = new SendRecordsPresenter(this);
        adapter = new SendRecordsAdapter(this, mList);
        rv_recruit_sendrecords.setLayoutManager(new LinearLayoutManager(this));
        rv_recruit_sendrecords.setAdapter(adapter);
        // Only load-more is enabled; the list is never reloaded from the top on this screen.
        refresh_recruit_sendrecords.setEnableLoadMore(true);
        refresh_recruit_sendrecords.setEnableRefresh(false);
        // First request: 0 goes where later requests pass the id of the last loaded record.
        mPresenter.getRecordsByNet(uid, 0, PAGE_SIZE, 0);
    }

    @Override
    public void initListener() {
        refresh_recruit_sendrecords.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With nothing loaded there is no last record to page from, so the footer is
                // finished at once instead of staying open.
                if (mList != null && !mList.isEmpty()) {
                    SendRecordsEntity sendRecordsEntity = mList.get(mList.size() - 1);
                    mPresenter.getRecordsByNet(uid, 0, PAGE_SIZE, (int) sendRecordsEntity.getId());
                } else {
                    refresh_recruit_sendrecords.finishLoadMore();
                }
            }

        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                SendRecordsEntity sendRecordsEntity = mList.get(pos);
                if (sendRecordsEntity != null) {
                    // Only a record still at 0 triggers the status request, so repeated taps send
                    // it once. The local flag is set first and the row is rebound, so its unread
                    // icon hides at once.
                    if (sendRecordsEntity.getIsReadKnow()==0L) {
                        sendRecordsEntity.setIsReadKnow(1L);
                        mPresenter.updateStatus(sendRecordsEntity.getId());
                        adapter.notifyItemChanged(pos);
                    }
                    // The detail URL is built from the record's saId and handed to WebViewActivity
                    // under the "url" extra.
                    String url = RecruitUtils.jumpToJobDetail(String.valueOf(sendRecordsEntity.getSaId()));
                    Intent intent=new Intent(SendRecordsActivity.this, WebViewActivity.class);
                    intent.putExtra("url",url);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void showData(List<SendRecordsEntity> list) {
        // Loading is finished for every result so the footer never stays spinning; an empty page
        // appends nothing but still shows content.
        refresh_recruit_sendrecords.finishLoadMore();
        state_layout.showContent();

        if (list != null && !list.isEmpty()) {
            mList.addAll(list);
            adapter.setData(mList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmpty() {
        // The empty frame replaces the screen only when nothing has been loaded; an empty later
        // page just ends loading and keeps the rows.
        if (mList==null||mList.isEmpty()){
            state_layout.showEmpty();
        }
        refresh_recruit_sendrecords.finishLoadMore();
    }

    @Override
    public void showError() {
        refresh_recruit_sendrecords.finishLoadMore();
        // Same rule for errors: rows already shown stay visible, and only an empty screen switches
        // to the error frame.
        if (mList==null||mList.isEmpty()){
            state_layout.showError();
        }
    }
}
