/*
 * Lets the user pick a city from a two-pane list, with provinces on the left and that province's
 * cities in a two-column grid on the right, and returns the choice as the activity result. A
 * presenter loads the data and calls back onGetAddressData, onEmpty or onError; the first stores
 * the list, finds the province and city whose id matches the lastCityId extra, and marks and
 * scrolls to them. notifyData keeps the two adapters in step: selecting a province swaps its city
 * list into subData and the right-hand adapter. The click handlers read positions from those
 * lists, so subData must always be the list currently shown on the right.
 */
package com.evdanix.recruit.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.SelectorAddressEntity;
import com.evdanix.recruit.ui.address.adapter.AddressMainAdapter;
import com.evdanix.recruit.ui.address.adapter.AddressSubAdapter;
import com.evdanix.recruit.ui.address.adapter.OnItemClickListener;
import com.evdanix.recruit.ui.address.presenter.AddressSelectorPresenter;
import com.evdanix.recruit.ui.address.view.IAddressSelectorView;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.ToastHelper;
import com.evdanix.tool_core.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectorActivity extends DActivity implements IAddressSelectorView {

    private TitleView title_view;
    private RecyclerView rv_address_main;
    private RecyclerView rv_address_sub;

    private AddressMainAdapter mainAdapter;
    private AddressSubAdapter subAdapter;

    private AddressSelectorPresenter presenter;

    /**
     * Both lists start empty so the adapters can be built before any data arrives; mainData is
     * later replaced by the presenter's list, not filled in place.
     */
    private List<SelectorAddressEntity> mainData;
    private List<SelectorAddressEntity.CityEntity> subData;

    /**
     * Id of the previously chosen city, read from the intent; it is -1 when no extra was passed,
     * which matches nothing unless a city actually has id -1.
     */
    private int lastCityId;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_addressselector_layout;
    }

    @Override
    public void initDataBeforeView() {
        mainData = new ArrayList<>();
        subData = new ArrayList<>();
        lastCityId = getIntent().getIntExtra("lastCityId", -1);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        title_view = FBIA(R.id.title_view);
        rv_address_main = FBIA(R.id.rv_address_main);
        rv_address_sub = FBIA(R.id.rv_address_sub);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        title_view
                .setLeftImageView(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back arrow finishes without calling setResult, so the caller gets
                        // the default cancelled result.
                        finish();
                    }
                })
                .setMiddleTv("已开通城市", 18, R.color.cl_333333);
    }

    @Override
    public void initDataAfterView() {
        // Adapters are created here, before initListener reads them, and the data request is sent
        // only after both RecyclerViews have their adapters.
        presenter = new AddressSelectorPresenter(this);
        mainAdapter = new AddressMainAdapter(this, mainData);
        subAdapter = new AddressSubAdapter(this, subData);

        rv_address_main.setLayoutManager(new LinearLayoutManager(this));
        rv_address_sub.setLayoutManager(new GridLayoutManager(this, 2));
        rv_address_main.setAdapter(mainAdapter);
        rv_address_sub.setAdapter(subAdapter);

        presenter.getAddressData();
    }

    @Override
    public void initListener() {
        mainAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Choosing a province passes -1 as the city index, so that province's cities are
                // shown with none marked.
                notifyData(position, -1);
            }
        });
        subAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position comes from the tag set at bind time and indexes subData, which
                // notifyData keeps equal to the list on screen.
                SelectorAddressEntity.CityEntity cityEntity = subData.get(position);
                if (cityEntity != null) {
                    Intent intent = new Intent();
                    intent.putExtra("address_id", cityEntity.getId());
                    intent.putExtra("address_name", cityEntity.getName());
                    // The result is set only for a non-null city, but the activity finishes either
                    // way, so a null entry closes the screen with no extras.
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onGetAddressData(List<SelectorAddressEntity> data) {
        this.mainData = data;
        // setData only swaps the list reference; notifyData below sets the selection flags and
        // triggers the redraw.
        mainAdapter.setData(mainData);
        int[] selectIndexArr = getSelectIndex(mainData);
        notifyData(selectIndexArr[0], selectIndexArr[1]);
        // Scrolling happens only for an index above 1, so matches at position 0 or 1 leave the
        // list where it is; e.g. a city found at {3, 5} scrolls both panes.
        if (selectIndexArr[0] > 1) {
            rv_address_main.scrollToPosition(selectIndexArr[0]);
        }
        if (selectIndexArr[1] > 1) {
            rv_address_sub.scrollToPosition(selectIndexArr[1]);
        }
    }

    // Returns {province index, city index} of lastCityId, or {0, -1} if not found
    private int[] getSelectIndex(List<SelectorAddressEntity> cityList) {
        // The default {0, -1} shows the first province with no city marked. Search returns the
        // first match: if lastCityId 101 sits at province 2, entry 4, the result is {2, 4}. Each
        // province's getData must be non-null for the inner loop to run.
        int[] res = {0, -1};
        if (cityList == null) {
            return res;
        }
        for (int i = 0; i < cityList.size(); i++) {
            List<SelectorAddressEntity.CityEntity> list = cityList.get(i).getData();
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getId() == lastCityId) {
                    res[0] = i;
                    res[1] = j;
                    return res;
                }
            }
        }
        return res;
    }


    @Override
    public void onEmpty() {
        // Both failure paths show a toast and close the screen without setting a result.
        ToastHelper.show("暂无数据！");
        finish();
    }

    @Override
    public void onError() {
        ToastHelper.show("请求错误，请稍后重试！");
        finish();
    }

    /**
     * mainIndex must be a valid index into mainData, since its city list is read directly; a
     * subIndex of -1 or out of range marks no city.
     */
    private void notifyData(int mainIndex, int subIndex) {
        mainAdapter.notifyChanged(mainIndex);
        subData = mainData.get(mainIndex).getData();
        subAdapter.setData(subData);
        subAdapter.notifyChanged(subIndex);
    }

}
