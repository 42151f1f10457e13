/*
 * Retrofit service with one form-encoded POST that returns the user's class list wrapped in
 * BaseModel.
 */
package com.evdanix.ai_class.api;

import com.evdanix.ai_class.frame.ClassListBean;
import com.evdanix.tool_core.net.BaseModel;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 学员的班级列表
 */
public interface ClassListApi {

    /**
     * userId is sent as a long form field.
     */
    @FormUrlEncoded
    @POST("classList/getClassList")
    Observable<BaseModel<List<ClassListBean>>> getClassList(@Field("userId") long userId);
}
