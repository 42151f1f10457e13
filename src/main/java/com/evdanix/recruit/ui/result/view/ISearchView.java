/*
 * Callbacks for the search result screen: replace the job list, show that nothing matched, or open
 * the demand filter with company type and salary choices.
 */
package com.evdanix.recruit.ui.result.view;

import com.evdanix.recruit.entity.RecruitJobEntity;
import com.evdanix.recruit.entity.SelectorDemandEntity;

import java.util.List;

/** The search result screen. */
public interface ISearchView {

    void resetList(List<RecruitJobEntity> resultList);

    void noData();

    void showDemandSelector(List<SelectorDemandEntity> companyTypes, List<SelectorDemandEntity> salaries);
}
