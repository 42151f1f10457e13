/*
 * Turns the model's address fetch into view updates. On success, the model's fixed -1 entry is
 * prepended to the list before it reaches the view. Both failure paths collapse into the same
 * no-argument onError on the view. The presenter creates its model in the constructor and keeps
 * the view reference for its whole life.
 */
package com.evdanix.recruit.ui.address.presenter;

import com.evdanix.recruit.entity.SelectorAddressEntity;
import com.evdanix.recruit.ui.address.model.AddressSelectorModel;
import com.evdanix.recruit.ui.address.view.IAddressSelectorView;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectorPresenter {

    private IAddressSelectorView mView;

    private AddressSelectorModel mModel;

    public AddressSelectorPresenter(IAddressSelectorView view) {
        mView = view;
        mModel = new AddressSelectorModel();
    }

    public void getAddressData() {
        mModel.getAddressData(new MVPModelCallbacks<List<SelectorAddressEntity>>() {
            @Override
            public void onSuccess(List<SelectorAddressEntity> data) {
                // A null result becomes an empty list, so the view still receives a one-item list
                // holding only the fixed entry.
                if (data == null) {
                    data = new ArrayList<>();
                }
                // Inserting at index 0 changes the very list the model delivered, so that list has
                // to accept add; the fixed entry is therefore always first in what the view gets.
                data.add(0, mModel.getCustomData());
                mView.onGetAddressData(data);
            }

            @Override
            public void onException(BaseModel baseModel) {
                mView.onError();
            }

            @Override
            public void onError(Throwable e) {
                 mView.onError();
            }
        });
    }

}
