package com.evdanix.tool_core.callback;

import com.evdanix.tool_core.entity.BannerEntity;

import java.util.List;

/** Answer of a banner request; clientKey identifies the request that answers. */
public interface BannerCallback {

    void onSuccess(long clientKey, List<BannerEntity> list);

    void onException(long clientKey);

    void onError(long clientKey);
}
