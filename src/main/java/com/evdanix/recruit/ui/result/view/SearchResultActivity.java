/*
 * Shows job search results with load-more paging for a keyword and city received through the
 * Intent. The city, company-type and salary filters live in cityId, coms and sal, where -1 means
 * no filter. The first load and every filter change go through changeChoose, which resets page to
 * 1 and asks the presenter for that page. The presenter answers through resetList or noData, which
 * use page to choose between replacing or appending the list and between an empty screen or a
 * no-more notice. The city comes back from AddressSelectorActivity and the other two filters from
 * DemandSelectorPopupWindow.
 */
package com.evdanix.recruit.ui.result.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.api.OnItemClickListener;
import com.evdanix.recruit.entity.RecruitJobEntity;
import com.evdanix.recruit.entity.SearchFinishEvent;
import com.evdanix.recruit.entity.SelectorDemandEntity;
import com.evdanix.recruit.ui.address.AddressSelectorActivity;
import com.evdanix.recruit.ui.demand.DemandSelectorPopupWindow;
import com.evdanix.recruit.ui.demand.adapter.OnSelectListener;
import com.evdanix.recruit.ui.home.adapter.RecruitAdapter;
import com.evdanix.recruit.ui.result.presenter.SearchResultPresenter;
import com.evdanix.recruit.ui.search.SearchRecruitActivity;
import com.evdanix.recruit.ui.webview.view.WebViewActivity;
import com.evdanix.recruit.utils.RecruitUtils;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.ClickHelper;
import com.evdanix.tool_core.helper.ToastHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.ProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索结果
 */
public class SearchResultActivity extends DActivity implements OnItemClickListener,ISearchView{
    /**
     * Matches the AddressSelectorActivity launch to its result in onActivityResult.
     */
    private static final int CODE_REQUEST_ADDRESS = 10;
    SmartRefreshLayout smart_refresh;
    RecyclerView rlv_recruit;

    TextView tv_search_key;

    TextView tv_city;
    TextView tv_ask;

    ImageView iv_city_down;
    ImageView iv_ask_down;

    View view_top_line;
    View view_top_bg;

    /**
     * Backing list given to the adapter; resetList changes it in place and then notifies the
     * adapter.
     */
    private List<Object> jobList;
    private RecruitAdapter adapter;
    /**
     * changeSrcDate leaves -1 out of the query, so the search covers all cities.
     */
    private int cityId=-1;//默认是全国
    /**
     * Selected company-type and salary option ids; -1, the id of the 全部 option, sends no filter.
     */
    private int coms = -1;
    private int sal = -1;
    private String search_key = "";

    /**
     * Next page to request: changeChoose sets it to 1, and each successful non-empty result
     * increments it. For example, the first load asks for page 1 and leaves 2, and a pull-up then
     * asks for 2 and leaves 3.
     */
    private int page = 1;

    private SearchResultPresenter presenter;

    private ProgressDialog progressDialog;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_search_result_layout;
    }

    @Override
    public void initDataBeforeView() {
        presenter = new SearchResultPresenter(this);
        progressDialog = new ProgressDialog();
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        smart_refresh = (SmartRefreshLayout) FBIA(R.id.smart_refresh);
        rlv_recruit = FBIA(R.id.rlv_recruit);
        tv_search_key = FBIA(R.id.tv_search_key);

        tv_city = FBIA(R.id.tv_city);
        tv_ask = FBIA(R.id.tv_ask);

        iv_city_down = FBIA(R.id.iv_city_down);
        iv_ask_down = FBIA(R.id.iv_ask_down);

        view_top_line = FBIA(R.id.view_top_line);
        initLoadingView(R.id.loading_layout);

    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        rlv_recruit.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rlv_recruit.setLayoutManager(new LinearLayoutManager(this));
        view_top_bg = FBIA(R.id.view_top_bg);
        view_top_bg.setBackground(CommonUtils2.createBackground(16,0,R.color.cl_f6f6f6,R.color.cl_f6f6f6));

        jobList = new ArrayList<>();
        adapter = new RecruitAdapter(this,jobList,this,null);
        rlv_recruit.setAdapter(adapter);

        smart_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the current page with the same filters. Keyword class and
                // zyid are always passed as -1 from this screen, so the query never carries sc or
                // s.
                presenter.getListByNet(cityId,-1,-1,coms,sal,page,search_key);
            }
        });
    }

    @Override
    public void initDataAfterView() {
        // The search key, address id and address name come from the launching Intent. An address
        // name without text falls back to all cities (-1, shown as 全国) whatever addressId holds.
        search_key = getIntent().getStringExtra("searchKey");
        if (CommonUtils2.hasText(search_key)){
            tv_search_key.setText(search_key);
        }
        int addressId = getIntent().getIntExtra("addressId",-1);
        String addressName = getIntent().getStringExtra("addressName");

        if (!CommonUtils2.hasText(addressName)){
            cityId = -1;
            tv_city.setText("全国");
        }else{
            cityId = addressId;
            tv_city.setText(addressName);
        }

        // Starts the first load from page 1.
        changeChoose();

    }

    @Override
    public void initListener() {
        ClickHelper.setClickListener(FBIA(R.id.iv_back),this);
        ClickHelper.setClickListener(FBIA(R.id.rl_choose_city),this);
        ClickHelper.setClickListener(FBIA(R.id.rl_choose_ask),this);
        ClickHelper.setClickListener(view_top_bg,this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.iv_back){
            finish();
        }else if(id == R.id.rl_choose_city){
            // City selection is blocked with a toast when there is no network; otherwise the
            // current cityId is passed as lastCityId.
            if (!CommonUtils2.isNetworkAvailable()){
                ToastHelper.show(getString(R.string.recruit_net_error_tip));
            }else {
                Intent intent = new Intent(this, AddressSelectorActivity.class);
                intent.putExtra("lastCityId",this.cityId);
                startActivityForResult(intent,CODE_REQUEST_ADDRESS);
            }
        }else if(id == R.id.rl_choose_ask){
            // The presenter answers through showDemandSelector with the option lists.
            presenter.getDemandList();
        }else if(id==R.id.view_top_bg){
            // Tapping the search bar opens SearchRecruitActivity with the current city, its
            // displayed name and the keyword under the keys citiyId, cityName and search_key.
            Intent intent = new Intent(this, SearchRecruitActivity.class);
            intent.putExtra("citiyId",cityId);
            intent.putExtra("cityName",tv_city.getText().toString().trim());
            intent.putExtra("search_key",search_key);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case CODE_REQUEST_ADDRESS:
                // A null Intent leaves the city unchanged; otherwise the new city is shown and the
                // list reloads from page 1. A missing address_id reads as 0.
                if (data!=null){
                    int address_id = data.getIntExtra("address_id",0);
                    String address_name = data.getStringExtra("address_name");
                    cityId = address_id;
                    tv_city.setText(address_name);
                    changeChoose();
                }
                break;
        }
    }

    /**
     * Resets paging and reloads. It shows a progress dialog (creating it if absent), sets page to
     * 1 and requests that page, so resetList will replace the list instead of appending to it.
     */
    private void changeChoose(){
        if (progressDialog==null){
            progressDialog = new ProgressDialog();
        }
        progressDialog.show(getSupportFragmentManager(),"");
        page = 1;
        presenter.getListByNet(cityId,-1,-1,coms,sal,page,search_key);
    }

    @Override
    public void resetList(List<RecruitJobEntity> resultList) {
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
        smart_refresh.finishLoadMore();
        setLoadingLayoutState(STATE_CONTENT);
        // A page-1 result replaces the old list; other results are appended. The next pull-up asks for the next page.
        if(page==1){
            jobList.clear();
        }
        page++;
        jobList.addAll(resultList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void noData() {
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
        smart_refresh.finishLoadMore();
        if (page==1){
            ToastHelper.show("暂时没有符合该搜索条件的职位");
            setLoadingLayoutState(STATE_EMPTY);
        }else {
            ToastHelper.show("没有更多符合该搜索条件的职位");
        }
    }

    @Override
    public void showDemandSelector(List<SelectorDemandEntity> companyTypeList, List<SelectorDemandEntity> salaryList) {
        // The popup opens below view_top_line with the current coms and sal preselected. The label
        // and arrow turn green while it is open and grey again on dismiss.
        final DemandSelectorPopupWindow popupWindow = new DemandSelectorPopupWindow(this);
        popupWindow.setData(companyTypeList,salaryList)
                   .setLastSelect(coms,sal)
                   .build()
                   .showAsDropDown(view_top_line);

        tv_ask.setTextColor(ContextCompat.getColor(this, R.color.recruit_cl_core));
        iv_ask_down.setImageResource(R.drawable.recruit_v4_3_recruit_arror_down_green);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_ask.setTextColor(ContextCompat.getColor(SearchResultActivity.this, R.color.cl_333333));
                iv_ask_down.setImageResource(R.drawable.recruit_v4_3_recruit_arror_down_grey);
            }
        });

        popupWindow.setOnSelectListener(new OnSelectListener() {
            @Override
            public void onSelect(SelectorDemandEntity selectorDemandEntity_companyType, SelectorDemandEntity selectorDemandEntity_salary) {
                // A null selection in either group counts as -1, meaning no filter. The new ids
                // replace coms and sal, and changeChoose reloads from page 1.
                int coms_id = -1;
                int sal_id = -1;

                if (selectorDemandEntity_companyType!=null){
                    coms_id = selectorDemandEntity_companyType.getId();
                }
                if (selectorDemandEntity_salary!=null){
                    sal_id = selectorDemandEntity_salary.getId();
                }
                coms = coms_id;
                sal = sal_id;
                changeChoose();
                Log.i(tag,selectorDemandEntity_companyType+":"+coms_id+"---------"+selectorDemandEntity_salary+":"+sal_id);
            }
        });
    }

    @Override
    public void OnItemClick(int position, Object data, int type) {
        // Only this item type opens a detail page: data is cast to RecruitJobEntity, and its saId
        // builds the URL that WebViewActivity loads.
        if(type == 16716034){
            //跳转到详情
            RecruitJobEntity entity = (RecruitJobEntity) data;
            Intent intent = new Intent(this,WebViewActivity.class);
            intent.putExtra("url",RecruitUtils.jumpToJobDetail(entity.getSaId()));
            startActivity(intent);
        }
    }

    /**
     * Closes this screen when a SearchFinishEvent is posted; it is handled on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchFinishEvent(SearchFinishEvent event){
        finish();
    }
}
