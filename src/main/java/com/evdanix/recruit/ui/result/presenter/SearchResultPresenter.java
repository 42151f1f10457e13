/*
 * Drives a search result view. getListByNet passes the filters to SearchResultModel and maps the
 * outcome to resetList or noData. getDemandList builds the company-type and salary option lists
 * for the filter popup from MapJsonHelper data. Both lists handed to the view always begin with a
 * 全部 entry whose id is -1.
 */
package com.evdanix.recruit.ui.result.presenter;

import com.evdanix.recruit.entity.MapJsonEntity;
import com.evdanix.recruit.entity.RecruitListEntity;
import com.evdanix.recruit.entity.SelectorDemandEntity;
import com.evdanix.recruit.ui.result.model.SearchResultModel;
import com.evdanix.recruit.ui.result.view.ISearchView;
import com.evdanix.recruit.utils.MapJsonHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

public class SearchResultPresenter {
    SearchResultModel model;
    ISearchView iSearchView;

    public SearchResultPresenter(ISearchView iSearchView){
        this.iSearchView = iSearchView;
        model = new SearchResultModel();
    }

    public void getListByNet(long cityId, long keywordClassId, long zyid, int businessTypeId, int salaryLevelId, int pageIndex, String search_key) {
        model.getListByNet(cityId, keywordClassId, zyid, businessTypeId, salaryLevelId, pageIndex, search_key, new MVPModelCallbacks<RecruitListEntity>() {
            @Override
            public void onSuccess(RecruitListEntity data) {
                // Null data, a list that CommonUtils2.isNotEmpty rejects, server exceptions and
                // transport errors all end in noData, so the view treats a failure like an empty
                // page.
                if (data != null && CommonUtils2.isNotEmpty(data.getData())) {
                    iSearchView.resetList(data.getData());
                } else {
                    iSearchView.noData();
                }

            }

            @Override
            public void onException(BaseModel model) {
                iSearchView.noData();
            }

            @Override
            public void onError(Throwable e) {
                iSearchView.noData();
            }
        });

    }

    public void getDemandList(){
        // The numeric keys select which stored list MapJsonHelper returns. Each bean's code
        // becomes the option id and its content becomes the label.
        List<MapJsonEntity.Bean> companyType = MapJsonHelper.getInstance().getDateList(12035);
        List<MapJsonEntity.Bean> salary = MapJsonHelper.getInstance().getDateList(12034);

        List<SelectorDemandEntity> companyTypeList = new ArrayList<>();
        List<SelectorDemandEntity> salaryList = new ArrayList<>();

        // Conversion runs only when both lists are present and non-empty. If either is missing,
        // both option lists end up holding just the 全部 entry.
        if (companyType!=null
                &&salary!=null
                &&!companyType.isEmpty()
                &&!salary.isEmpty()){
            //转化一下类型
            for (MapJsonEntity.Bean bean:companyType){
                SelectorDemandEntity selectorDemandEntity = new SelectorDemandEntity();
                selectorDemandEntity.setId(bean.getCode());
                selectorDemandEntity.setContent(bean.getContent());
                companyTypeList.add(selectorDemandEntity);
            }

            for (MapJsonEntity.Bean bean:salary){
                SelectorDemandEntity selectorDemandEntity = new SelectorDemandEntity();
                selectorDemandEntity.setId(bean.getCode());
                selectorDemandEntity.setContent(bean.getContent());
                salaryList.add(selectorDemandEntity);
            }
        }

        // The -1 id matches the unset value that SearchResultModel.changeSrcDate skips, so
        // choosing 全部 removes that filter from the query; index 0 puts the entry first.
        companyTypeList.add(0,new SelectorDemandEntity(-1,"全部",true));
        salaryList.add(0,new SelectorDemandEntity(-1,"全部",true));

        iSearchView.showDemandSelector(companyTypeList,salaryList);
    }
}
