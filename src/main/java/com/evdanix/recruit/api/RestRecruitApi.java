/*
 * Declares the Retrofit HTTP endpoints of the recruit module: resume reading and saving, city and
 * salary dictionaries, job and recommendation lists, push switches, send records, ads and file
 * downloads. Most methods are form-encoded POSTs that return an RxJava Observable wrapping
 * BaseModel. A few return a raw Call<ResponseBody>, which the caller executes and parses itself.
 * Relative paths resolve against the base URL given to the Retrofit builder, while the @Url
 * methods take a complete URL.
 */
package com.evdanix.recruit.api;

import com.evdanix.recruit.entity.CheckSendResume;
import com.evdanix.recruit.entity.CityVersion;
import com.evdanix.recruit.entity.JobRecommendEntity;
import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.entity.RecruitListEntity;
import com.evdanix.recruit.entity.ResumeDetailBean;
import com.evdanix.recruit.entity.ResumeEduExperienceBean;
import com.evdanix.recruit.entity.ResumeIdListEntity;
import com.evdanix.recruit.entity.ResumeInfoBean;
import com.evdanix.recruit.entity.ResumeIntroduceBean;
import com.evdanix.recruit.entity.ResumeJobIntensionBean;
import com.evdanix.recruit.entity.ResumeQualiCertBean;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.recruit.entity.ResumeWorkExperienceBean;
import com.evdanix.recruit.entity.SelectorAddressEntity;
import com.evdanix.recruit.entity.SelectorJobEntity;
import com.evdanix.recruit.entity.SendRecordsEntity;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import pay.clientZfb.paypost.ShareContentEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RestRecruitApi {
    /**
     * These are form-field names. Changing a value, for example USERID "userId", renames the form
     * key sent by every method that uses the constant.
     */
    String TYPE="type";
    String RESUMEID="resumeId";
    String USERID="userId";
    String ID="id";
    String CITY="city";
    String PROVINCE="province";
    String PID="pid";
    String CID="cid";
    String SEX="sex";
    String USERNAME="username";
    String CONTENT="content";
    String EDU="edu";
    String GRADUDATE="graduDate";
    String JOB="job";
    String SALARY="salary";
    String SCHOOL="school";
    String POSITION="position";
    String MOBILE="mobile";
    String EMAIL="email";
    String TITLE="title";
    String BIRTHDATE="birthDate";
    String CATEID="cateId";
    String PROFESSION="profession";
    String STARTDATE="startDate";
    String ENDDATE="endDate";
    String COMPANY="company";
    String WORKTYPE="workType";
    String SATIONID="sationId";

    /**
     * Paths are kept as compile-time constants because annotation arguments must be constants.
     */
    String GET_NEWEST_APP="api/jobWords/page";
    String PRAISEAPP="api/jobWords/praiseApp";

    String GET_RESUME = "resume/getMyResume";
    String GET_RESUME_INFO = "resume/getMyResumeData";
    String SAVE_JOB_PURPOSE_NEW="resume/recommendJob/resumeJobIntension/save";

    /**
     * This path starts with "/", so Retrofit resolves it from the root of the base URL's host, not
     * below the base URL's own path as the other relative paths are.
     */
    String COMPLETE_RESUME_REMIND="/api/job/activity/complete-resume-remind";
    @GET(GET_NEWEST_APP)
    Call<ResponseBody> getNewestApp(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("userId") long userId, @Query("uuid") String uuid);
    /**
     * Both praiseApp overloads post to the same path. The Java argument list picks one, and the
     * second adds jobWordsPraiseId to the form.
     */
    @FormUrlEncoded
    @POST(PRAISEAPP)
    Observable<BaseModel<Integer>> praiseApp(@Field("jobWordsId") int jobWordsId, @Field("type") int type, @Field("userId") long userId, @Field("uuid") String uuid);
    @FormUrlEncoded
    @POST(PRAISEAPP)
    Observable<BaseModel<Integer>> praiseApp(@Field("jobWordsId") int jobWordsId, @Field("jobWordsPraiseId") long jobWordsPraiseId, @Field("type") int type, @Field("userId") long userId, @Field("uuid") String uuid);




    @FormUrlEncoded
    @POST(GET_RESUME)
    Observable<BaseModel<ResumeDetailBean>> getMyResume(@Field(USERID) int userId);

    @FormUrlEncoded
    @POST(GET_RESUME_INFO)
    Observable<BaseModel<ResumeJobIntensionBean>> getResumeInfo(@Field(USERID) long userId, @Field(TYPE)int type);

    /**
     * Sends nine form fields: names for province and city, string ids pid and cid, and numeric
     * salary, cateId and sationId.
     */
    @FormUrlEncoded
    @POST(SAVE_JOB_PURPOSE_NEW)
    Observable<BaseModel<Object>> saveJobPurposeNew(@Field(USERID) long userId,@Field(JOB)String job,@Field(SALARY)int salary,@Field(PROVINCE)String province,
                                                    @Field(PID)String pid,@Field(CITY)String city,@Field(CID)String cid,@Field(CATEID)int cateId,@Field(SATIONID)int sationId);




    /**
     * Unlike saveHeadPic, this form version also sends pid and cid and carries no image.
     */
    @FormUrlEncoded
    @POST("resume/saveResumeInfo")
    Observable<BaseModel<ResumeInfoBean>> saveBaseInfo(@Field("id") int id, @Field("userId") long userId, @Field("sex")int sex, @Field("username") String username,
                                                       @Field("birthDate")long birthDate, @Field("mobile") String mobile, @Field("email")String email, @Field("province")String province,
                                                       @Field("pid") String pid, @Field("city") String city, @Field("cid") String cid);




    @FormUrlEncoded
    @POST("resume/saveResumeEduExperience")
    Observable<BaseModel<ResumeEduExperienceBean>> saveEdu(@Field("id")int id, @Field("userId")long userId, @Field("school")String school, @Field("profession")String profession,
                                                           @Field("edu")int edu, @Field("graduDate")long graduDate);


    @FormUrlEncoded
    @POST("resume/saveResumeWorkExperience")
    Observable<BaseModel<ResumeWorkExperienceBean>> saveWorkExperience(@Field("id") int id, @Field("userId") long userId, @Field("company") String company,
                                                                       @Field("position") String position, @Field("content") String content, @Field("startDate") long startDate);
    @FormUrlEncoded
    @POST("resume/saveResumeWorkExperience")
    Observable<BaseModel<ResumeWorkExperienceBean>> saveWorkExperience(@Field("id") int id, @Field("userId") long userId, @Field("company") String company,
                                                                       @Field("position") String position, @Field("content") String content, @Field("startDate") long startDate,
                                                                       @Field("endDate") String endDate);
    /**
     * The resumeId and type fields together pick what the server deletes, and the server answers
     * with a string in BaseModel.
     */
    @FormUrlEncoded
    @POST("resume/delResume")
    Observable<BaseModel<String>> delResume(@Field("type") int type, @Field("resumeId") long resumeId, @Field("userId") long userId);

    @FormUrlEncoded
    @POST("resume/saveResumeIntroduce")
    Observable<BaseModel<ResumeIntroduceBean>> saveSelf(@Field("id")int id, @Field("userId")long userId, @Field("content")String content);

    @FormUrlEncoded
    @POST("resume/saveResumeQualiCert")
    Observable<BaseModel<ResumeQualiCertBean>> saveCertifitcate(@Field("id")int id, @Field("userId")long userId, @Field("title")String title);



    /**
     * These two POSTs send no body fields, and both parse their data as CityVersion.
     */
    @POST("common/city")
    Observable<BaseModel<CityVersion>> getCityJson();

    @POST("resume/getSalaryAndEdu")
    Observable<BaseModel<CityVersion>> getMapJson();

    /**
     * The whole list goes as one pre-serialised string in duiaResumeTrainExperience, and the
     * server answers with a list.
     */
    @FormUrlEncoded
    @POST("resume/saveDuiaResumeTrainExperience")
    Observable<BaseModel<List<ResumeTrainExperienceBean>>> saveTrain(@Field("duiaResumeTrainExperience") String duiaResumeTrainExperience, @Field("userId")int userId);

    @FormUrlEncoded
    @POST("resume/saveResumeTrainExperience")
    Observable<BaseModel<ResumeTrainExperienceBean>> saveResumeTrain(@Field("id")int id,@Field("userId")int userId,@Field("mark")int mark,@Field("classId")int classId,@Field("organ")String organ,
                                                                     @Field("title")String title,@Field("startDate")long startDate,@Field("endDate")long endDate);

    /**
     * This is the same as the overload above plus a content field.
     */
    @FormUrlEncoded
    @POST("resume/saveResumeTrainExperience")
    Observable<BaseModel<ResumeTrainExperienceBean>> saveResumeTrain(@Field("id")int id,@Field("userId")int userId,@Field("mark")int mark,@Field("classId")int classId,@Field("organ")String organ,
                                                                     @Field("title")String title,@Field("content")String content,@Field("startDate")long startDate,@Field("endDate")long endDate);

    String GET_RECRUIT_JPUSH_SWITCH = "api/user/msg-switch";
    /**
     * This endpoint and the change call below use the snake_case keys user_id and switch_status,
     * unlike the camelCase userId used elsewhere.
     */
    @GET(GET_RECRUIT_JPUSH_SWITCH)
    Call<ResponseBody> getRecruitJpushSwitch(@Query("user_id") long userId);

    String CHANGE_RECRUIT_JPUSH_SWITCH = "api/user/modify-msg-switch";
    @FormUrlEncoded
    @POST(CHANGE_RECRUIT_JPUSH_SWITCH)
    Observable<BaseModel<String>> changeRecruitJpushSwitch(@Field("user_id") long userId, @Field("switch_status") String switchStatus);


    /**
     * The two methods below repeat these paths as literals. Editing the constants alone leaves the
     * requests unchanged.
     */
    String GET_NEED_SHOW_FAST_RECRUIT = "api/job/activity/user-remind";
    String POST_FAST_RECRUIT_NOTIP = "api/job/activity/record-user-remind";

    @GET("api/job/activity/user-remind")
    Call<ResponseBody> getNeedShowFastRecruit(@Query("userId") long userId);

    /**
     * valid_time is sent as a long number.
     */
    @FormUrlEncoded
    @POST("api/job/activity/record-user-remind")
    Observable<BaseModel<String>> postFastRecruitNotip(@Field("userId") long userId, @Field("valid_time") long validTime);


    @FormUrlEncoded
    @POST("appShare/findCommonShareList")
    Observable<BaseModel<ShareContentEntity>> getShareContent(@Field("appType") int appType, @Field("shareTypeId") int shareTypeId);

    /**
     * getResumeProgress and getFinishProgress call the same endpoint. They differ only in whether
     * the converter reads data as String or as Integer.
     */
    @FormUrlEncoded
    @POST("resume/getFinishProgress")
    Observable<BaseModel<String>> getResumeProgress(@Field("userId") int userId);

    @FormUrlEncoded
    @POST("resume/getFinishProgress")
    Observable<BaseModel<Integer>> getFinishProgress(@Field("userId") int userId);


    @FormUrlEncoded
    @POST("resume/checkSendResume")
    Observable<BaseModel<CheckSendResume>> checkSendResume(@Field("resumeId") long resumeId);

    /**
     * Four methods post to api/resume/log and send different field sets. Here only uid and the
     * page length len are sent. The overloads below add mid, and rd with mid, or rd alone.
     */
    @FormUrlEncoded
    @POST("api/resume/log")
    Observable<BaseModel<List<SendRecordsEntity>>> getSendRecords(@Field("uid") long uid, @Field("len") int len);

    @FormUrlEncoded
    @POST("api/resume/log")
    Observable<BaseModel<List<SendRecordsEntity>>> getSendRecordsMore(@Field("uid") long uid, @Field("len") int len, @Field("mid") int mid);

    @FormUrlEncoded
    @POST("api/resume/log")
    Observable<BaseModel<List<SendRecordsEntity>>> getSendRecords(@Field("uid") long uid, @Field("rd") long rd, @Field("len") int len, @Field("mid") int mid);

    /**
     * In this multipart call the scalar values travel as query parameters. The part name closes
     * its own quote so that the header becomes name="inputStream"; filename="image.png".
     */
    @Multipart
    @POST("resume/saveResumeInfo")
    Observable<BaseModel<ResumeInfoBean>> saveHeadPic(@Query("id") int id,@Query("userId") int userId,
                                                      @Query("sex")int sex, @Query("username") String username,
                                                      @Query("birthDate")long birthDate, @Query("mobile") String mobile,
                                                      @Query("email")String email, @Query("province")String province,
                                                      @Query("city") String city,
                                                      @Part("inputStream\"; filename=\"image.png")RequestBody requestFile);

    @FormUrlEncoded
    @POST("api/resume/log")
    Observable<BaseModel<List<SendRecordsEntity>>> getSendRecordsByState(@Field("uid") long uid, @Field("rd") long rd, @Field("len") int len);

    @GET
    Call<ResponseBody> getSendStatus(@Url String url);

    @GET
    @Streaming
    Observable<ResponseBody> downPDfResume(@Url String url);

    String SEL_SEND_STATUS = "api/job/activity/sel-send-status";

    @FormUrlEncoded
    @POST("resume/getMyResumeUrl")
    Observable<BaseModel<String>> getMyResumeUrl(@Field("userId") long userId);

    @FormUrlEncoded
    @POST("resume/getResumeIdByUserId")
    Observable<BaseModel<ResumeIdListEntity>> getResumeIdByUserId(@Field("userId") long userId);

    /**
     * The only field sent is the integer t.
     */
    @FormUrlEncoded
    @POST("api/ad/g-ads")
    Observable<BaseModel<List<RecruitAdEntity>>> getRecruitAD(@Field("t") int t);

    /**
     * The form key is spelled "timestrap", and the server receives that name as written.
     */
    @FormUrlEncoded
    @POST("api/sc/g-cates")
    Observable<BaseModel<List<SelectorJobEntity>>> getRecruitJobList(@Field("timestrap") long timestrap);

    @POST("api/city/g-areas")
    Observable<BaseModel<List<SelectorAddressEntity>>> getRecruitAddressList();

    /**
     * GET_JOB_RECOMMEND_LIST is declared below, and a constant can be used in an annotation before
     * its declaration. Pages are chosen by page_index and page_size.
     */
    @FormUrlEncoded
    @POST(GET_JOB_RECOMMEND_LIST)
    Observable<BaseModel<JobRecommendEntity>> getJobRecommendList(@Field("user_id") long userId, @Field("page_index") int pageIndex, @Field("page_size") int pageSize);

    String GET_JOB_RECOMMEND_LIST = "api/job/msg/list";



    /**
     * The form keys are uid for the user, said for the resume id and rid for the company id.
     */
    @FormUrlEncoded
    @POST("api/resume/send")
    Observable<BaseModel<String>> resumeSend(@Field("uid") long userId, @Field("said") long rserumeId, @Field("rid") long companyId);
    
    
    /**
     * Each map entry becomes one form field, and Retrofit throws if the map holds a null key or
     * value.
     */
    @FormUrlEncoded
    @POST("api/jcs/s-stations")
    Observable<BaseModel<RecruitListEntity>> getRecruitJobListNormal(@FieldMap Map<String,String> map);

    /**
     * The uid value replaces {uid} in the path, and the POST sends no body.
     */
    @POST("api/resume/uread-count/{uid}")
    Observable<BaseModel<Integer>> getRecruitRedNum(@Path("uid") long userId);

    //消息已读
    @FormUrlEncoded
    @POST("api/jcs/m-read")
    Observable<BaseModel<String>> updateResumeStatus(@Field("id") long userId);

    //上传图片
    @Multipart
    @POST("updResumePic")
    Observable<BaseModel<String>> updResumePic(@Query("userId") int userId, @Part("inputStream\"; filename=\"image.png") RequestBody requestFile);

    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * The fields cname, uname and tel carry the company name, user name and phone number as
     * passed.
     */
    @FormUrlEncoded
    @POST("api/apply/join")
    Observable<BaseModel<String>> postJoinCompany(@Field("cname") String companyName, @Field("uname") String userName, @Field("tel") String tel);


    /**
     * This call uses the root-relative COMPLETE_RESUME_REMIND path and sends userId and resumeId
     * as ints.
     */
    @FormUrlEncoded
    @POST(COMPLETE_RESUME_REMIND)
    Observable<BaseModel<String>> completeResumeRemind(@Field("userId") int userId, @Field("resumeId") int resumeId);
}
