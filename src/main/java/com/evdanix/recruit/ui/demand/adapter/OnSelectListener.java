package com.evdanix.recruit.ui.demand.adapter;

import com.evdanix.recruit.entity.SelectorDemandEntity;

/** The demand filter was confirmed: the chosen company size and salary (either may be null). */
public interface OnSelectListener {

    void onSelect(SelectorDemandEntity scale, SelectorDemandEntity salary);
}
