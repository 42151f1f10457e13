/*
 * Loads one page of job listings for search results. Each call first disposes the subscription of
 * any earlier request still held in listD. It then turns the filter arguments into a string query
 * map through changeSrcDate and sends it with getRecruitJobListNormal, passing the result or
 * failure to the caller's callbacks. In the filter arguments -1 means unset, and an unset filter
 * is left out of the map.
 */
package com.evdanix.recruit.ui.result.model;

import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.entity.RecruitListEntity;
import com.evdanix.tool_core.helper.NetHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class SearchResultModel {
    /**
     * Subscription of the latest list request. It is set in onSubscribe and disposed when a newer
     * request starts, so a superseded response is not delivered to its callbacks.
     */
    private Disposable listD;

    public void getListByNet(long cityId, long keywordClassId, long zyid, int businessTypeId, int salaryLevelId, int pageIndex, String search_key, final MVPModelCallbacks<RecruitListEntity> callbacks){

        if (listD!=null){//取消之前的查询
            listD.dispose();
            listD = null;
        }
        RestRecruitApi api = ServiceGenerator.getCustomService(NetHelper.getBaseUrl(), RestRecruitApi.class);
        api.getRecruitJobListNormal(changeSrcDate(cityId,keywordClassId,zyid,businessTypeId,salaryLevelId,pageIndex,search_key))
           .compose(RxSchedulers.compose())
           .subscribe(new BaseObserver<RecruitListEntity>() {
               @Override
               public void onSubscribe(Disposable d) {
                   super.onSubscribe(d);
                   listD = d;
               }
               @Override
               protected void onSuccess(RecruitListEntity data) {
                   callbacks.onSuccess(data);
               }

               @Override
               protected void onException(BaseModel model) {
                   super.onException(model);
                   callbacks.onException(model);
               }

               @Override
               public void onError(Throwable e) {
                   super.onError(e);
                   callbacks.onError(e);
               }
           });
    }

    /**
     * Builds the query with every value as a string: len is always 20 and idx is pageIndex, while
     * cid, sc, s, coms, sal and sv are added only when set. zyid is sent as s only when
     * keywordClassId is also set. For example, cityId 5, keywordClassId -1, zyid 7 and pageIndex 1
     * give {len=20, idx=1, cid=5}, and cityId -1, keywordClassId 3, zyid 7 give {len=20, idx=1,
     * sc=3, s=7}.
     */
    private Map<String, String> changeSrcDate(long cityId, long keywordClassId, long zyid, int businessTypeId, int salaryLevelId, int pageIndex, String search_key) {
        Map<String,String> map = new HashMap<>();
        map.put("len","20");
        map.put("idx",pageIndex+"");
        //region 选择城市和择业方向的判断
        if (cityId==-1){//未选择城市
            if (keywordClassId!=-1){//选择的是择业方向1级或者2级
                if (zyid==-1){//选择的是择业方向一级
                    map.put("sc",keywordClassId+"");
                }else {//选择的是择业方向二级
                    map.put("sc",keywordClassId+"");
                    map.put("s",zyid+"");
                }
            }
        }else {//选择了城市
            if (keywordClassId==-1){//选择的是城市一级
                map.put("cid",cityId+"");
            }else {//选择的是城市的择业方向分类
                if (zyid==-1){//选择的是择业方向一级
                    map.put("cid",cityId+"");
                    map.put("sc",keywordClassId+"");
                }else {//选择的是择业方向二级
                    map.put("cid",cityId+"");
                    map.put("sc",keywordClassId+"");
                    map.put("s",zyid+"");
                }
            }
        }
        //endregion
        //公司性质
        if(businessTypeId!=-1){
            map.put("coms",businessTypeId+"");
        }
        //工资范围
        if(salaryLevelId!=-1){
            map.put("sal",salaryLevelId+"");
        }
        //搜索关键字
        if (CommonUtils2.hasText(search_key)){
            // Only a keyword that CommonUtils2.hasText accepts is sent as sv.
            map.put("sv",search_key);
        }
        return map;
    }
}
