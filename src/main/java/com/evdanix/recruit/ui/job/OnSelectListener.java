/*
 * Callback that receives the chosen direction and job, plus a notice that the view was hidden.
 */
package com.evdanix.recruit.ui.job;

import com.evdanix.recruit.entity.SelectorJobEntity;

public interface OnSelectListener {
	void onSelect(SelectorJobEntity mainEntity, SelectorJobEntity.JobEntity jobEntity);
	void viewGone();
}
