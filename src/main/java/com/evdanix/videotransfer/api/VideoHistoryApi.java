package com.evdanix.videotransfer.api;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.videotransfer.entity.UploadBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 视频观看历史
 */
public interface VideoHistoryApi {

    /** 用户在 updateTime 之后的观看历史（0 为全部） */
    @FormUrlEncoded
    @POST("videoRecord/getHistory")
    Observable<BaseModel<List<UploadBean>>> getHistory(@Field("userId") int userId,
                                                      @Field("updateTime") long updateTime);
}
