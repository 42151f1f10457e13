package com.evdanix.ai_class.api;

import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.entity.ClassChapterBeam;
import com.evdanix.ai_class.entity.ClassInterViewBean;
import com.evdanix.ai_class.entity.ClassLearnHWBean;
import com.evdanix.ai_class.entity.ClassLearnTkuBean;
import com.evdanix.ai_class.entity.CourseExtraInfoBean;
import com.evdanix.ai_class.entity.VideoRecordingBean;
import com.evdanix.tool_core.net.BaseModel;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 班级学习相关接口：观看记录、章节、课节附加信息、作业与题库记录、学习时长
 */
public interface ClassLearnApi {

    /** 上传观看记录，json 为 RecordUploadEntity 数组 */
    @FormUrlEncoded
    @POST("classRecord/uploadVideoRecords")
    Observable<BaseModel<String>> uploadVideoRecords(@Field("platform") int platform,
                                                     @Field("records") String json);

    /** 获取学员在 lastUpdateTime 之后更新的观看记录 */
    @FormUrlEncoded
    @POST("classRecord/getVideoRecords")
    Observable<BaseModel<List<VideoRecordingBean>>> getVideoRecords(@Field("studentId") int studentId,
                                                                   @Field("updateTime") long lastUpdateTime);

    /** 章节列表（classId、auditClassId、userId、mold、isFilter） */
    @FormUrlEncoded
    @POST("classChapter/getChapters")
    Observable<BaseModel<List<ClassChapterBeam>>> getChapters(@FieldMap HashMap<String, Object> params);

    /** 同一接口的章节，课节为班级页的 CourseBean（classId、userId） */
    @FormUrlEncoded
    @POST("classChapter/getChapters")
    Observable<BaseModel<List<ChapterBean>>> getClassChapters(@FieldMap HashMap<String, Object> params);

    /** 学员预约分班的状态 */
    @FormUrlEncoded
    @POST("classCourse/getInterview")
    Observable<BaseModel<ClassInterViewBean>> getInterview(@Field("classId") int classId, @Field("userId") int userId);

    /** 课节附加信息 */
    @FormUrlEncoded
    @POST("classCourse/getCourseExtra")
    Observable<BaseModel<CourseExtraInfoBean>> getCourseExtra(@Field("courseId") int courseId,
                                                              @Field("classStudentId") int classStudentId,
                                                              @Field("classTypeId") int classTypeId);

    /** 作业记录（普通作业与AI作业） */
    @FormUrlEncoded
    @POST("classHomework/getHomeworkList")
    Observable<BaseModel<ClassLearnHWBean>> getHomeworkList(@Field("scheduleSerialNum") String scheduleSerialNum,
                                                            @Field("status") int status,
                                                            @Field("userId") long userId,
                                                            @Field("pageNum") int pageNum,
                                                            @Field("startTime") long startTime,
                                                            @Field("classId") long classId,
                                                            @Field("endTime") long endTime);

    /** 题库练习记录 */
    @FormUrlEncoded
    @POST("classTiku/getTkuList")
    Observable<BaseModel<List<ClassLearnTkuBean>>> getTkuList(@Field("type") int type,
                                                             @Field("id") long id,
                                                             @Field("pageNum") int pageNum,
                                                             @Field("pageSize") int pageSize);

    /** 课节附加信息（学习记录页） */
    @FormUrlEncoded
    @POST("classCourse/getCourseExtraInfo")
    Observable<BaseModel<CourseExtraInfoBean>> getCourseExtraInfo(@Field("courseId") int courseId,
                                                                  @Field("classStudentId") int classStudentId,
                                                                  @Field("classTypeId") int classTypeId);

    /** 学习时长（毫秒） */
    @FormUrlEncoded
    @POST("classRecord/getLearnTime")
    Observable<BaseModel<Long>> getLearnTime(@Field("userId") long userId,
                                             @Field("id") long id);
}
