/*
 * Supplies the address selector's data. getCustomData builds a fixed local entry whose ids and
 * parent ids are -1 and which holds a single city entry of the same shape. getAddressData fetches
 * the remote address list through the recruit REST service and forwards the outcome to the
 * caller's MVPModelCallbacks. The fetch is asynchronous, so results arrive later, on whatever
 * schedulers RxSchedulers.compose() applies, and never as a return value.
 */
package com.evdanix.recruit.ui.address.model;

import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.entity.SelectorAddressEntity;
import com.evdanix.tool_core.helper.UrlHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectorModel {

    public SelectorAddressEntity getCustomData() {
        SelectorAddressEntity entity = new SelectorAddressEntity();
        entity.setId(-1);
        entity.setParentId(-1);
        entity.setName("全国");
        // CityEntity is an inner (non-static) class, so it has to be created through an instance
        // of the outer entity with the entity.new syntax.
        SelectorAddressEntity.CityEntity cityEntity = entity.new CityEntity();
        cityEntity.setId(-1);
        cityEntity.setParentId(-1);
        cityEntity.setName("全国");
        List<SelectorAddressEntity.CityEntity> cityEntityList = new ArrayList<>();
        cityEntityList.add(cityEntity);
        entity.setData(cityEntityList);
        return entity;
    }

    public void getAddressData(final MVPModelCallbacks<List<SelectorAddressEntity>> callbacks) {
        ServiceGenerator.getCustomService(UrlHelper.getBaseUrl(),RestRecruitApi.class)
                .getRecruitAddressList()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<SelectorAddressEntity>>() {
                    @Override
                    protected void onSuccess(List<SelectorAddressEntity> data) {
                         callbacks.onSuccess(data);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        // BaseObserver's own failure handling runs first, and only then is the
                        // caller told; the same order is kept in onError.
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }
                });
    }
}
