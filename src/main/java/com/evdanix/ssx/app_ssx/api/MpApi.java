package com.evdanix.ssx.app_ssx.api;

import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch;
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralTop3;
import com.evdanix.ssx.lib_common.ssx.bean.KeTangHttpResult;
import com.evdanix.ssx.lib_common.ssx.bean.PicCategories;
import com.evdanix.ssx.lib_common.ssx.bean.VideoCourses;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The content back end: free video courses, the inspiration picture categories and the home's forum posts. */
public interface MpApi {

    @GET("video/list")
    Observable<KeTangHttpResult<List<VideoCourses>>> getVideoCourses(@Query("appType") int appType,
                                                                    @Query("sku") int sku);

    @GET("inspiration/categories")
    Observable<KeTangHttpResult<List<PicCategories>>> getPicCategories(@Query("sku") int sku);

    /** The forum boards of a class type. */
    @GET("forum/labels")
    Observable<KeTangHttpResult<List<LabelLunTanHomeSearch>>> getForumLabels(@Query("classType") int classType);

    /** The forum's three hot topics of a class type. */
    @GET("forum/hotTopics")
    Observable<KeTangHttpResult<List<TopicGeneralTop3>>> getHotTopics(@Query("classType") int classType);
}
