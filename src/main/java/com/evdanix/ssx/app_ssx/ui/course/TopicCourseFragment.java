/*
 * Loads course goods and an advertising banner for the app and shows them in a pull-to-refresh
 * list; tapping a goods row opens its detail page. initView builds the adapter, refresh header and
 * footer, and a status layout with error and empty views, then reads the entry type and calls
 * loadData. Goods and banners are requested independently and may complete in either order, and
 * the adapter merges them. finishRefresh and onLoadError set the status layout from the result.
 * Retry and pull-to-refresh both reload through onRefresh.
 */
package com.evdanix.ssx.app_ssx.ui.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.app_ssx.ui.living.LivingLeftItemDecoration;
import com.evdanix.ssx.app_ssx.viewmodel.SSXBannerVM;
import com.evdanix.ssx.app_ssx.viewmodel.SSXHomeVM;
import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.recyclerview.ItemClickListener;
import com.evdanix.ssx.lib_common.rx.SimpleObserver;
import com.evdanix.ssx.lib_common.ssx.bean.AdvertisingVo;
import com.evdanix.ssx.lib_common.ssx.bean.BaseCourseBean;
import com.evdanix.ssx.lib_common.ssx.bean.CourseBannerBean;
import com.evdanix.ssx.lib_common.ssx.bean.GoodsBean;
import com.evdanix.ssx.lib_common.ui.base.BaseFragment;
import com.evdanix.ssx.lib_common.ui.state.DefaultStatusView;
import com.evdanix.ssx.lib_common.ui.state.StatusLayoutManager;
import com.evdanix.ssx.lib_common.ui.state.StatusView;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.evdanix.ssx.lib_common.utils.NetworkUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import pay.freelogin.WapJumpUtils;

public class TopicCourseFragment extends BaseFragment implements
        ItemClickListener<BaseCourseBean>, StatusView.OnRetryListener,
        StatusLayoutManager.OnStatusChangeListener, OnRefreshListener {
    private SSXHomeVM homeVM;
    private SSXBannerVM bannerVM;

    private FrameLayout contentLayout;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private StatusLayoutManager statusLayout;

    /**
     * The value 1 asks for a one-time scroll to the first goods row once goods and a banner are
     * both present.
     */
    public int entryType = -1;
    private List<GoodsBean> goodsList;
    /**
     * Handed to the adapter by reference, so it also holds the banner at index 0 whenever one is
     * stored.
     */
    private List<BaseCourseBean> courseList;
    private TopicCourseAdapter adapter;
    // 是否点击过重试
    private boolean loginPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Stores the entry type under the key initView reads, where -1 is the default when it is
     * absent.
     */
    public static TopicCourseFragment newInstance(int entryType) {
        TopicCourseFragment fragment = new TopicCourseFragment();
        Bundle args = new Bundle();
        args.putInt("extra_entry_type", entryType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssx_course_topic_fragment;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        courseList = new ArrayList<>();
        goodsList = new ArrayList<>();
        adapter = new TopicCourseAdapter(getActivity());
        adapter.setListener(this);

        refreshLayout = rootView.findViewById(R.id
                .ssx_srl_topic_course);
        refreshLayout.setOnRefreshListener(this);
        footer = rootView.findViewById(R.id.ssx_footer);
        footer.setNoMoreData(true);
        footer.setTextSizeTitle(10F);
        header = rootView.findViewById(R.id.ssx_header);
        header.setTextSizeTitle(10F);
        header.setTextSizeTime(10F);
        header.setAccentColor(getResources().getColor(R.color.ssx_gray));

        contentLayout = rootView.findViewById(R.id
                .ssx_fl_content);
        statusLayout = new StatusLayoutManager(contentLayout,
                R.id.ssx_rv_topic_course);

        DefaultStatusView errorView = new DefaultStatusView(LayoutInflater
                .from(getContext()).inflate(R.layout
                        .ssx_load_net_error_view, null,
                false), R.id.ssx_net_error_msg,
                R.id.ssx_net_error_img,
                this);
        statusLayout.setErrorView(errorView);
        DefaultStatusView nothingView = new DefaultStatusView(LayoutInflater
                .from(getContext()).inflate(R
                        .layout.ssx_load_nothing_view, null,
                false), R.id.ssx_nothing_msg,
                R.id.ssx_nothing_img,
                this);
        statusLayout.setEmptyView(nothingView);
        // The change listener is registered before setState(0). recyclerView is only assigned in
        // onContentShown, and scrollToBanner depends on it.
        statusLayout.setOnStatusChangeListener(this);
        statusLayout.setState(0);

        entryType = getArguments().getInt("extra_entry_type", -1);
        loadData();
    }

    private void loadData() {
        loadGoods();
        loadBanners();
    }

    /**
     * On success both lists are refilled and courseList is passed to setItems. On a refresh,
     * clearing courseList also drops the old banner, and setItems inserts it again. Failures go to
     * onLoadError.
     */
    private void loadGoods() {
        homeVM.getGoodsList(AppInfoUtils.getAppCode(getContext()), 1)
                .subscribe(new SimpleObserver<>(
                        new Consumer<List<GoodsBean>>() {
                            @Override
                            public void accept(List<GoodsBean>
                                                               goodsList) throws Exception {
                                TopicCourseFragment.this.goodsList.clear();
                                TopicCourseFragment.this.goodsList
                                        .addAll(goodsList);
                                courseList.clear();
                                courseList.addAll(goodsList);
                                adapter.setItems(courseList);
                                refreshLayout.finishRefresh();
                                finishRefresh();
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                onLoadError();
                            }
                        }));
    }

    /**
     * Null or empty lists are ignored and any earlier banner is kept. If banners arrive while the
     * list is empty, setBanner only stores the bean and the later setItems inserts it; otherwise
     * it goes straight to index 0.
     */
    private void loadBanners() {
        bannerVM.getBanners(BuildManager.getInstance().getAppType(), AppInfoUtils.getAppCode(getContext()), 4)
                .subscribe(new SimpleObserver<>(
                        new Consumer<List<AdvertisingVo>>() {
                            @Override
                            public void accept(List<AdvertisingVo> list) throws Exception {
                                if ((list != null) && (list.size() != 0)) {
                                    adapter.setBanner(new CourseBannerBean(list));
                                    finishRefresh();
                                }
                            }
                        }));
    }

    /**
     * Switches to content first, then runs the optional scroll, and only then falls back to state
     * 1 if the adapter is empty. Example: goods return nothing but a banner is stored, so setItems
     * still inserts it, the count is 1 and content stays.
     */
    private void finishRefresh() {
        refreshLayout.finishRefresh();

        if (statusLayout.getState() != 0) {
            statusLayout.setState(0);
        }
        if ((courseList.size() > 0) && (entryType == 1) && (adapter.getBannerCount() > 0))
            scrollToBanner();

        if (adapter.getItemCount() == 0) {
            statusLayout.setState(1);
        }
    }

    /**
     * Scrolls to position getBannerCount, which is 1 with a banner, putting the first goods row at
     * the top. Resetting entryType makes this run only once.
     */
    public void scrollToBanner() {
        if (courseList.size() > 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(adapter.getBannerCount(), 0);
            entryType = -1;
        }
    }

    /**
     * If state 1 or 2 is already showing, a failure only shows a network error after retry was
     * pressed. Otherwise, existing rows stay with a short toast; a connected device with nothing
     * loaded gets state 1, and an offline one gets state 2.
     */
    private void onLoadError() {
        refreshLayout.finishRefresh();
        if (2 == statusLayout.getState() || 1 == statusLayout.getState()) {
            if (loginPending) {
                NetworkUtils.showNetworkError(getActivity());
            }
        } else if (adapter.getItemCount() > 0) {
            Toast.makeText(getContext(), "数据刷新失败", Toast
                    .LENGTH_SHORT).show();

        } else if (NetworkUtils.isNetworkConnected(getActivity())) {
            statusLayout.setState(1);

        } else {
            // 无网状态重试
            statusLayout.setState(2);

        }
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // Both view models are scoped to this fragment and must be set before loadData runs in
        // initView.
        homeVM = ViewModelProviders.of(this)
                .get(SSXHomeVM.class);

        bannerVM = ViewModelProviders.of(this)
                .get(SSXBannerVM.class);

    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, BaseCourseBean item, int
            position) {
        // Banner rows and other non-goods beans are ignored. A goods tap is logged as an analytics
        // event and opens the detail page, with the id as a string.
        if (!(item instanceof GoodsBean))
            return;

        MobclickAgent.onEvent(getActivity(),"kckczl");

        GoodsBean goodsBean = (GoodsBean) item;
        WapJumpUtils.jumpToGoodsDetail(getContext(), "" + goodsBean.getId(), "goods_list");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onRetry(int tag) {
        loginPending = true;
        // autoRefresh shows the header and triggers onRefresh, which calls loadData again.
        refreshLayout.autoRefresh();

    }

    /**
     * The layout manager and adapter are attached here. The decoration check stops a second
     * LivingLeftItemDecoration from being added when content is shown again.
     */
    @Override
    public void onContentShown() {
        recyclerView = contentLayout.findViewById(R.id
                .ssx_rv_topic_course);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new LivingLeftItemDecoration());
        }
    }

    /**
     * The empty and error views come fully set up from initView, so showing them needs no further
     * work.
     */
    @Override
    public void onEmptyShown() {

    }

    @Override
    public void onErrorShown() {

    }

    @Override
    public void onLoadingShown() {

    }
}
