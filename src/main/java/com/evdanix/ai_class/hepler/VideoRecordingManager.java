/*
 * Keeps per-student video watch records in a local greenDAO table and syncs them with the server.
 * saveProgress stores a record flagged NeedUpload, posts a refresh event and uploads it at once;
 * the flag is cleared only when the server accepts it. When the network is up, loadRecordings and
 * loadRecordingsByClass first send every flagged record, then fetch server records newer than the
 * newest synced local one, and finally answer from a filtered local query; offline they answer
 * from the query alone. All storage goes through DatabaseManager's shared DAO session, and callers
 * reach the class through its lazily created singleton.
 */
package com.evdanix.ai_class.hepler;

import com.evdanix.ai_class.api.ClassLearnApi;
import com.evdanix.ai_class.dao.CourseBeanDao;
import com.evdanix.ai_class.dao.VideoRecordingBeanDao;
import com.evdanix.ai_class.entity.CourseBean;
import com.evdanix.ai_class.entity.RecordUploadEntity;
import com.evdanix.ai_class.entity.VideoRecordingBean;
import com.evdanix.ai_class.event.EventRecordRefreshMsg;
import com.evdanix.ai_class.frame.AiClassFrameHelper;
import com.evdanix.ai_class.frame.ClassListBean;
import com.evdanix.common.AccountHelper;
import com.evdanix.library.util.NetUtil;
import com.evdanix.tool_core.helper.ApplicationHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.google.gson.Gson;

import org.greenrobot.greendao.query.QueryBuilder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//该类提供视频记录操作。
public class VideoRecordingManager {
    /**
     * The field is volatile so the double-checked locking in getInstance hands other threads a
     * fully constructed instance.
     */
    private static volatile VideoRecordingManager sInstance;

    public static VideoRecordingManager getInstance() {
        if (sInstance == null) {
            synchronized (VideoRecordingManager.class) {
                // This second null check, made inside the lock, stops two threads that both saw
                // null from each creating an instance.
                if (sInstance == null) {
                    sInstance = new VideoRecordingManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Matches on class, schedule course and student, and returns the first row or null. With no
     * ordering, which row comes first among duplicates depends on the database.
     */
    public VideoRecordingBean findRecording(int classId, long classScheduleCourseId, int studentId) {
        List<VideoRecordingBean> list =
                DatabaseManager.getInstance().getDaoSession().getVideoRecordingBeanDao()
                        .queryBuilder().where(VideoRecordingBeanDao.Properties.ClassId.eq(classId)
                        , VideoRecordingBeanDao.Properties.ClassScheduleCourseId.eq(classScheduleCourseId)
                        , VideoRecordingBeanDao.Properties.StudentId.eq(studentId))
                        .list();
        if (CommonUtils2.hasItems(list)) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Fills in missing names and class data, then writes with insertOrReplace, so a row with the
     * same key is overwritten rather than causing a failure.
     */
    public void saveRecording(VideoRecordingBean recordingBean) {
        // Names are looked up only when one of them is empty. Both are then copied from the first
        // course row whose CourseId equals the schedule course id, which also overwrites the one
        // that was already set.
        if (!CommonUtils2.hasText(recordingBean.getChapterName())
                || !CommonUtils2.hasText(recordingBean.getCourseName())) {
            // intValue unboxes the schedule course id, so it must be non-null here.
            List<CourseBean> list =
                    DatabaseManager.getInstance().getDaoSession().getCourseBeanDao()
                            .queryBuilder().where(CourseBeanDao.Properties.ClassId.eq(recordingBean.getClassId())
                            , CourseBeanDao.Properties.CourseId.eq(recordingBean.getClassScheduleCourseId().intValue()))
                            .list();
            if (CommonUtils2.hasItems(list)) {
                CourseBean courseBean = list.get(0);
                recordingBean.setCourseName(courseBean.getCourseName());
                recordingBean.setChapterName(courseBean.getChapterName());
            }
        }

        ClassListBean classList = AiClassHelper.findClassById(recordingBean.getClassId());
        if (null != classList) {
            // An empty class number falls back to the class type title. For example, classNo ""
            // with title "Math" stores "Math".
            if (!CommonUtils2.hasText(classList.getClassNo())) {
                recordingBean.setClassNo(classList.getClassTypeTitle());
            } else {
                recordingBean.setClassNo(classList.getClassNo());
            }
            recordingBean.setTitle(classList.getClassTypeTitle());
        }

        DatabaseManager.getInstance().getDaoSession().getVideoRecordingBeanDao()
                .insertOrReplace(recordingBean);
    }

    /**
     * The platform argument only goes to the upload call; the entity itself is stamped with
     * platform 1 and source 1.
     */
    public void saveProgress(int platform
            , RecordUploadEntity recordUploadEntity
            , String courseName
            , String chapterName) {
        recordUploadEntity.setPlatform(1);
        recordUploadEntity.setSource(1);
        recordUploadEntity.setUpdateTime(System.currentTimeMillis());

        VideoRecordingBean bean = new VideoRecordingBean();
        bean.setClassId(recordUploadEntity.getClassId());
        bean.setClassScheduleCourseId(new Long(recordUploadEntity.getClassScheduleCourseId()));
        // Progress, video length and max progress are stored as absolute values, so a reported -30
        // is saved as 30.
        bean.setProgress(Math.abs(recordUploadEntity.getWatchProgress()));
        bean.setStudentId(recordUploadEntity.getStudentId());
        bean.setVideoLength(Math.abs(recordUploadEntity.getVideoLength()));
        bean.setMaxProgress(Math.abs(recordUploadEntity.getMaxProgress()));
        bean.setUpdateTime(System.currentTimeMillis());
        // The flag stays true until the server accepts the upload; this is what
        // uploadPendingRecords looks for.
        bean.setNeedUpload(true);
        bean.setChapterName(chapterName);
        bean.setCourseName(courseName);
        bean.setType(recordUploadEntity.getType());
        // A record with a non-positive schedule course id or student id is dropped before it is
        // saved, posted or uploaded.
        if (bean.getClassScheduleCourseId() <= 0
                || bean.getStudentId() <= 0) {
            return;
        }
        // The record is saved before uploading so the progress survives a failed upload or the app
        // closing.
        saveRecording(bean);
        // 通知记录刷新
        EventBusHelper.post(new EventRecordRefreshMsg(recordUploadEntity.getClassId()
                , chapterName));

        // 上传记录
        ArrayList<RecordUploadEntity> list = new ArrayList<>();
        // The upload endpoint takes a JSON array, so the single entity is wrapped in a list.
        list.add(recordUploadEntity);
        final String jsonRecords = new Gson().toJson(list);

        // Every result re-saves the same bean through saveRecording, which runs the name and class
        // lookup again.
        ServiceGenerator.getCustomService(ClassJumpHelper.getApiBaseUrl(), ClassLearnApi.class)
                .uploadVideoRecords(platform, jsonRecords)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        notifySuccess((String) o);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        // On a server-reported failure the flag stays true, so a later
                        // uploadPendingRecords call retries the record.
                        bean.setNeedUpload(true);
                        VideoRecordingManager.this.saveRecording(bean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        bean.setNeedUpload(true);
                        VideoRecordingManager.this.saveRecording(bean);
                    }

                    protected void notifySuccess(String result) {
                        // This is the only path in saveProgress that clears the flag, and it runs
                        // only after the server accepts the record.
                        bean.setNeedUpload(false);
                        VideoRecordingManager.this.saveRecording(bean);
                    }
                });
        // END 上传记录
    }

    /**
     * 获取记录的map，key为classScheduleCourseId
     * @param classId   班级id
     * @param studentId   学生id
     */
    public Map<Integer, VideoRecordingBean> getRecordingMap(int classId, int studentId) {
        // The map is keyed by schedule course id. getRecordings returns newest first and later
        // puts overwrite earlier ones, so when ids repeat the oldest record wins: updates at 2000
        // then 1000 leave the 1000 row.
        try {
            List<VideoRecordingBean> list = getRecordings(classId, studentId);
            Map<Integer, VideoRecordingBean> map = new HashMap<>();
            for (VideoRecordingBean recordingBean : list) {
                map.put(recordingBean.getClassScheduleCourseId().intValue(), recordingBean);
            }
            return map;
        } catch (Exception ex) {
        }

        // Any exception during the query yields an empty map, never null.
        return new HashMap<>();
    }

    /**
     * 获取记录，按更新时间倒序
     * @param classId 班级id
     * @param studentId 学生id
     */
    public List<VideoRecordingBean> getRecordings(int classId, int studentId) {
        // Sorted newest first by update time. An empty or null result is replaced with a new empty
        // list.
        QueryBuilder<VideoRecordingBean> queryBuilder = DatabaseManager.getInstance().getDaoSession().getVideoRecordingBeanDao().queryBuilder();
        queryBuilder.orderDesc(VideoRecordingBeanDao.Properties.UpdateTime);
        List<VideoRecordingBean> list =queryBuilder.where(VideoRecordingBeanDao.Properties.ClassId.eq(classId)
                        , VideoRecordingBeanDao.Properties.StudentId.eq(studentId))
                        .list();
        if (CommonUtils2.hasItems(list)) {
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * 获取最新的记录
     * @param classId
     * @param studentId
     * @return
     */
    public VideoRecordingBean getLatestRecording(int classId, int studentId) {
        // Runs the same query as getRecordings but keeps only the newest row, or returns null when
        // there is none.
        List<VideoRecordingBean> list = DatabaseManager.getInstance().getDaoSession().getVideoRecordingBeanDao()
                .queryBuilder()
                .orderDesc(VideoRecordingBeanDao.Properties.UpdateTime)
                .where(VideoRecordingBeanDao.Properties.ClassId.eq(classId)
                        , VideoRecordingBeanDao.Properties.StudentId.eq(studentId)
                )
                .list();

        if (!CommonUtils2.hasItems(list)) {
            return null;
        }

        return list.get(0);
    }

    /**
     * 上传待提交的数据
     */
    public void uploadPendingRecords(final int platform
            ,final int userId
            , final MVPModelCallbacks<List<VideoRecordingBean>> callback) {
        // Observable.just evaluates its argument at once, so getPendingUploads queries on the
        // calling thread; only the subscriber's work runs on the new thread.
        Observable.just(getPendingUploads())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleRecords((List<VideoRecordingBean>)o);
                    }

                    // Each pending bean becomes an upload entity. With no pending records the
                    // upload is skipped and the fetch runs directly.
                    protected void handleRecords(List<VideoRecordingBean> records) {
                        // 上传
                        if (CommonUtils2.hasItems(records)) {
                            List<RecordUploadEntity> list = new ArrayList<>();
                            for (VideoRecordingBean bean : records) {
                                RecordUploadEntity entity = new RecordUploadEntity();
                                // Every entity is sent with id 0.
                                entity.setId(0);
                                entity.setStudentId(bean.getStudentId());
                                entity.setClassId(bean.getClassId());
                                entity.setClassScheduleCourseId(bean.getClassScheduleCourseId().intValue());
                                entity.setWatchProgress(bean.getProgress());
                                entity.setMaxProgress(bean.getMaxProgress());
                                entity.setVideoLength(bean.getVideoLength());
                                entity.setUpdateTime(bean.getUpdateTime());
                                // A record counts as finished when max progress equals video
                                // length: 300 and 300 gives 1, while 299 and 300 gives 0.
                                if (bean.getMaxProgress() == bean.getVideoLength()) {
                                    entity.setIsFinish(1);
                                } else {
                                    entity.setIsFinish(0);
                                }
                                entity.setSource(1);
                                entity.setPlatform(1);
                                entity.setType(bean.getType());
                                list.add(entity);
                            }

                            String jsonRecords = new Gson().toJson(list);
                            // Whatever the upload result, the next step is fetchRecordings with
                            // the caller's callback, so the caller is notified by the fetch and
                            // not by the upload.
                            VideoRecordingManager.this.uploadRecordJson(platform, jsonRecords
                                    , new MVPModelCallbacks() {
                                        @Override
                                        public void onSuccess(Object result) {
                                            // 刷新
                                            fetchRecordings(userId
                                                    , getLatestUpdateTime()
                                                    , callback);
                                        }

                                        @Override
                                        public void onException(BaseModel baseModel) {
                                            // 刷新
                                            fetchRecordings(userId
                                                    , getLatestUpdateTime()
                                                    , callback);
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            // 刷新
                                            fetchRecordings(userId
                                                    , getLatestUpdateTime()
                                                    , callback);
                                        }
                                    });
                        } else {
                            // 刷新
                            fetchRecordings(userId
                                    , VideoRecordingManager.this.getLatestUpdateTime()
                                    , callback);
                        }
                    }

                    // An error in this chain stops here and does not reach callback.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns flagged records for every student, not just the current one.
     */
    private List<VideoRecordingBean> getPendingUploads() {
        return DatabaseManager.getInstance().getDaoSession().getVideoRecordingBeanDao()
                .queryBuilder()
                .where(VideoRecordingBeanDao.Properties.NeedUpload.eq(true))
                .list();
    }

    /**
     * 获取指定时间之后的记录
     */
    public List<VideoRecordingBean> fetchRecordings(int studentId
            , long lastUpdateTime
            , final MVPModelCallbacks<List<VideoRecordingBean>> callback) {
        // Fetches the student's records updated after lastUpdateTime and stores them with
        // insertOrReplaceInTx in one transaction, so server rows replace local rows with the same
        // key. Results reach the caller only through callback, which gets null on success because
        // the data is already in the database.
        ServiceGenerator.getCustomService(ClassJumpHelper.getApiBaseUrl(), ClassLearnApi.class)
                .getVideoRecords(studentId, lastUpdateTime)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        handleRecords((List<VideoRecordingBean>) o);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if (callback != null) {
                            callback.onException(baseModel);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    protected void handleRecords(List<VideoRecordingBean> list) {
                        // An empty reply still counts as success and stores nothing.
                        if (!CommonUtils2.hasItems(list)) {
                            if (callback != null) {
                                callback.onSuccess(null);
                            }
                            return;
                        }

                        DatabaseManager.getInstance().getDaoSession().getVideoRecordingBeanDao()
                                .insertOrReplaceInTx(list);
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                });

        // The return value is always null; the fetch finishes asynchronously.
        return null;
    }

    /**
     * callback is used without a null check, so callers must pass one.
     */
    public void uploadRecordJson(int platform, String jsonStr
            , final MVPModelCallbacks callback) {
        ServiceGenerator.getCustomService(ClassJumpHelper.getApiBaseUrl(), ClassLearnApi.class)
                .uploadVideoRecords(platform, jsonStr)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        notifySuccess((String) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    protected void notifySuccess(String result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }
                });
    }

    /**
     * Computes the sync watermark: the newest update time among the current student's synced rows
     * (flag false) that have both names set. Rows at 1000 and 2000 give 2000; no such row gives 0,
     * which asks the server for everything.
     */
    private long getLatestUpdateTime() {
        // The account's student id is narrowed to int by this cast.
        int studentId =(int)AccountHelper.getStudentId();
        QueryBuilder<VideoRecordingBean> queryBuilder = DatabaseManager.getInstance().getDaoSession().getVideoRecordingBeanDao()
                .queryBuilder();
        queryBuilder.where(VideoRecordingBeanDao.Properties.NeedUpload.eq(false)
                , VideoRecordingBeanDao.Properties.StudentId.eq(studentId)
                , VideoRecordingBeanDao.Properties.ChapterName.notEq("")
                , VideoRecordingBeanDao.Properties.CourseName.notEq(""));
        queryBuilder.orderDesc(VideoRecordingBeanDao.Properties.UpdateTime);
        List<VideoRecordingBean> list = queryBuilder.list();
        if (CommonUtils2.hasItems(list)) {
            return list.get(0).getUpdateTime();
        }
        return 0;
    }

    /**
     * The answer always arrives through onSuccess. The success, exception and error paths of the
     * sync all fall back to the local query.
     */
    public void loadRecordings(final MVPModelCallbacks<List<VideoRecordingBean>> callback) {
        final int studentId = (int)AccountHelper.getStudentId();
        final  int platform = (int)AccountHelper.getPlatformId();
        // With no network the upload and fetch are skipped and only local data is returned.
        if (NetUtil.isNetworkAvailable(ApplicationHelper.getContext())) {
            // 先上传
            VideoRecordingManager.this.uploadPendingRecords(platform, studentId
                    , new MVPModelCallbacks() {
                        @Override
                        public void onSuccess(Object result) {
                            // fetchRecordings passes null as the result here; it is ignored and
                            // the list comes from the database.
                            handleRecords((List<VideoRecordingBean>) result);
                        }

                        protected void handleRecords(List<VideoRecordingBean> result) {
                            callback.onSuccess(queryRecordings(studentId));
                        }

                        @Override
                        public void onException(BaseModel baseModel) {
                            callback.onSuccess(queryRecordings(studentId));
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            callback.onSuccess(queryRecordings(studentId));
                        }
                    });
        } else {
            callback.onSuccess(queryRecordings(studentId));
        }
    }

    // 只保留type为0或1的记录，最多返回50条
    private List<VideoRecordingBean> queryRecordings(int studentId) {
        // Narrows to the valid class ids when that list is non-empty, otherwise to every class.
        // The type filter runs in memory after the query, so the cap applies to the filtered rows:
        // 70 rows with 60 of type 0 or 1 return the newest 50.
        QueryBuilder<VideoRecordingBean> builder = DatabaseManager.getInstance()
                .getDaoSession().getVideoRecordingBeanDao().queryBuilder();
        List<Integer> list = AiClassFrameHelper.getInstance().getValidClassId();
        if (CommonUtils2.hasItems(list)) {
            builder.where(VideoRecordingBeanDao.Properties.StudentId.eq(studentId)
                    , VideoRecordingBeanDao.Properties.ChapterName.notEq("")
                    , VideoRecordingBeanDao.Properties.CourseName.notEq("")
                    , VideoRecordingBeanDao.Properties.ClassId.in(list));
        } else {
            builder.where(VideoRecordingBeanDao.Properties.StudentId.eq(studentId)
                    , VideoRecordingBeanDao.Properties.ChapterName.notEq("")
                    , VideoRecordingBeanDao.Properties.CourseName.notEq(""));
        }

        builder.orderDesc(VideoRecordingBeanDao.Properties.UpdateTime);

        List<VideoRecordingBean> list1 = builder.list();

        List<VideoRecordingBean> temp = new ArrayList<>();
        if (CommonUtils2.hasItems(list1)) {
            for (VideoRecordingBean item : list1) {
                if (item.getType() == 0 || item.getType() == 1) {
                    temp.add(item);
                }
            }
        }

        if (CommonUtils2.hasItems(temp) && temp.size() > 50) {
            // subList returns a view backed by temp, not a separate copy.
            return temp.subList(0, 50);
        }

        return temp;
    }

    /**
     * Works like loadRecordings, but the class ids come from
     * AiClassHelper.getClassIdList(classType), read once before any asynchronous work starts.
     */
    public void loadRecordingsByClass(final MVPModelCallbacks<List<VideoRecordingBean>> callback, final int classType) {
        final int studentId = (int)AccountHelper.getStudentId();
        final int platform = (int)AccountHelper.getPlatformId();
        final List<Integer> classIds = AiClassHelper.getClassIdList(classType);
        if (NetUtil.isNetworkAvailable(ApplicationHelper.getContext())) {
            VideoRecordingManager.this.uploadPendingRecords(platform, studentId
                    , new MVPModelCallbacks() {
                        @Override
                        public void onSuccess(Object result) {
                            handleRecords((List<VideoRecordingBean>) result);
                        }

                        protected void handleRecords(List<VideoRecordingBean> result) {
                            callback.onSuccess(queryRecordingsByClass(studentId, classIds));
                        }

                        @Override
                        public void onException(BaseModel baseModel) {
                            callback.onSuccess(queryRecordingsByClass(studentId, classIds));
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            callback.onSuccess(queryRecordingsByClass(studentId, classIds));
                        }
                    });
        } else {
            callback.onSuccess(queryRecordingsByClass(studentId, classIds));
        }
    }


    /**
     * Applies the same filters and the 50-row cap as queryRecordings, but uses the class ids
     * passed in. A null or empty list drops the class filter.
     */
    private List<VideoRecordingBean> queryRecordingsByClass(int studentId, List<Integer> classIds) {
        QueryBuilder<VideoRecordingBean> builder = DatabaseManager.getInstance()
                .getDaoSession().getVideoRecordingBeanDao().queryBuilder();

        if (CommonUtils2.hasItems(classIds)) {
            builder.where(VideoRecordingBeanDao.Properties.StudentId.eq(studentId)
                    , VideoRecordingBeanDao.Properties.ChapterName.notEq("")
                    , VideoRecordingBeanDao.Properties.CourseName.notEq("")
                    , VideoRecordingBeanDao.Properties.ClassId.in(classIds));
        } else {
            builder.where(VideoRecordingBeanDao.Properties.StudentId.eq(studentId)
                    , VideoRecordingBeanDao.Properties.ChapterName.notEq("")
                    , VideoRecordingBeanDao.Properties.CourseName.notEq(""));
        }

        builder.orderDesc(VideoRecordingBeanDao.Properties.UpdateTime);

        List<VideoRecordingBean> list1 = builder.list();

        List<VideoRecordingBean> temp = new ArrayList<>();
        if (CommonUtils2.hasItems(list1)) {
            for (VideoRecordingBean item : list1) {
                if (item.getType() == 0 || item.getType() == 1) {
                    temp.add(item);
                }
            }
        }

        // For example, 80 matching rows of type 0 or 1 return only the newest 50.
        if (CommonUtils2.hasItems(temp) && temp.size() > 50) {
            return temp.subList(0, 50);
        }

        return temp;
    }
}
