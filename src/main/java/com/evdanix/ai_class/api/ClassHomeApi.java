/*
 * Declares the class-home HTTP endpoints as a Retrofit service: seven form-encoded POSTs and one
 * GET, each returning an RxJava Observable of BaseModel around the response bean. ProUpApi builds
 * it with ServiceGenerator on ClassJumpHelper's base URL, and paths such as classHome/notice
 * resolve against that URL. Each @Field or @Query name is the exact key the server receives.
 */
package com.evdanix.ai_class.api;

import com.evdanix.ai_class.entity.ClassBBSInfoBean;
import com.evdanix.ai_class.entity.ClassServiceAndStatusBean;
import com.evdanix.ai_class.entity.ClassShortInfo;
import com.evdanix.ai_class.entity.MockExamPackBean;
import com.evdanix.ai_class.entity.NoticeBean;
import com.evdanix.ai_class.entity.ProUpParamBean;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 班级主页接口（ClassJumpHelper 的根地址）：社区开放时间、公告、模考、转班退班重修状态、有效期、关班、专业升级
 */
public interface ClassHomeApi {

    /**
     * The three ints go out as the form fields classId, userId and type; only the annotation keys
     * matter, not the Java parameter names.
     */
    @FormUrlEncoded
    @POST("classHome/bbsInfo")
    Observable<BaseModel<ClassBBSInfoBean>> getBbsInfo(@Field("classId") int classId, @Field("userId") int userId,
                                                       @Field("type") int type);

    /** 学员未读的最新公告，没有时 resInfo 为空 */
    @FormUrlEncoded
    @POST("classHome/notice")
    Observable<BaseModel<NoticeBean>> getNotice(@Field("skuId") int skuId, @Field("classTypeId") int classTypeId,
                                                @Field("classId") int classId, @Field("userId") int userId);

    /** 记下学员看过这条公告 */
    @FormUrlEncoded
    @POST("classHome/reportView")
    Observable<BaseModel<String>> reportView(@Field("noticeId") int noticeId, @Field("type") int type,
                                             @Field("userId") int userId, @Field("classId") int classId);

    /**
     * classId and skuId are long here but int in the other methods; both are sent as decimal text,
     * so equal values give the same form body.
     */
    @FormUrlEncoded
    @POST("classHome/mockExamPack")
    Observable<BaseModel<MockExamPackBean>> getMockExamPack(@Field("classId") long classId, @Field("skuId") long skuId,
                                                            @Field("userId") int userId);

    @FormUrlEncoded
    @POST("classHome/serviceStatus")
    Observable<BaseModel<ClassServiceAndStatusBean>> getServiceStatus(@Field("token") String token,
                                                                      @Field("classId") int classId,
                                                                      @Field("classStudentId") int classStudentId,
                                                                      @Field("skuId") int skuId);

    @FormUrlEncoded
    @POST("classHome/shortInfo")
    Observable<BaseModel<ClassShortInfo>> getShortInfo(@Field("userId") int userId, @Field("token") String token,
                                                       @Field("classStudentId") int classStudentId);

    /**
     * The token travels as an ordinary form field next to the ids, as it does in getServiceStatus
     * and getShortInfo.
     */
    @FormUrlEncoded
    @POST("classHome/closeClass")
    Observable<BaseModel<String>> closeClass(@Field("classStudentId") int classStudentId, @Field("userId") int userId,
                                             @Field("token") String token, @Field("classTypeId") int classTypeId);

    @GET("classHome/proUpParam")
    Observable<BaseModel<ProUpParamBean>> getProUpParam(@Query("userId") int userId);
}
