/*
 * Three callbacks for the open-city picker screen: province data arrived, none came back, or
 * loading failed.
 */
package com.evdanix.recruit.ui.address.view;

import com.evdanix.recruit.entity.SelectorAddressEntity;

import java.util.List;

/** The open-city picker screen. */
public interface IAddressSelectorView {

    void onGetAddressData(List<SelectorAddressEntity> data);

    void onEmpty();

    void onError();
}
