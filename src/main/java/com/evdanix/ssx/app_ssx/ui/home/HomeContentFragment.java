package com.evdanix.ssx.app_ssx.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.app_ssx.adapters.home.HomeContentAdapter;
import com.evdanix.ssx.app_ssx.ui.home.contract.HomeContentContract;
import com.evdanix.ssx.app_ssx.ui.home.presenter.HomeContentPresenter;
import com.evdanix.ssx.lib_common.ssx.bean.BaseHomeBean;
import com.evdanix.ssx.lib_common.ssx.bean.BigMainBean;
import com.evdanix.ssx.lib_common.ssx.event.ChapterClickEvent;
import com.evdanix.ssx.lib_common.ssx.event.LiveEntranceEvent;
import com.evdanix.ssx.lib_common.ssx.event.LoginStatusEvent;
import com.evdanix.ssx.lib_common.ssx.event.RefreshEvent;
import com.evdanix.ssx.lib_common.ssx.event.SkuSelectEvent;
import com.evdanix.ssx.lib_common.ssx.event.StopRefreshEvent;
import com.evdanix.ssx.lib_common.ssx.event.SubjectSwitchEvent;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The home tab's feed (inside HomeNewFragment): the sections HomeContentPresenter loads for the
 * selected sku. A sku selection or a pull to refresh reloads them all; a subject switch reloads
 * the question-bank section.
 */
public class HomeContentFragment extends Fragment implements HomeContentContract.View {

    private HomeContentPresenter presenter;
    private HomeContentAdapter adapter;
    private List<BaseHomeBean> items;
    private BigMainBean currentSku;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new HomeContentPresenter(this, this);
        items = presenter.getHomeItems();
        adapter = new HomeContentAdapter(requireContext(), items);
        presenter.setSpecialEnabled(true); // the special area (专区) follows the user's sku list
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.ssx_fragment_home_content, container, false);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        presenter.onRelease();
        super.onDestroy();
    }

    @Override
    public void refreshSection(int viewType) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getViewType() == viewType) {
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void refreshAll() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            adapter.updateFlashSale();
        }
    }

    /** The home tab came back to the front. */
    public void onParentResume() {
        adapter.updateFlashSale();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSkuSelect(SkuSelectEvent event) {
        currentSku = event.getSkuInfo();
        presenter.clearForumData();
        presenter.refreshHome(currentSku);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent event) {
        if (currentSku != null) {
            presenter.refreshHome(currentSku);
            presenter.loadQbankSections();
        }
        EventBus.getDefault().post(new StopRefreshEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubjectSwitch(SubjectSwitchEvent event) {
        presenter.loadQbankSections();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatus(LoginStatusEvent event) {
        presenter.onLoginStateChanged(event.getStatus() == 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChapterClick(ChapterClickEvent event) {
        presenter.onChapterClick(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveEntrance(LiveEntranceEvent event) {
        presenter.loadLiveCoursesAndPlay(AppInfoUtils.getSku(requireContext()), true);
    }
}
