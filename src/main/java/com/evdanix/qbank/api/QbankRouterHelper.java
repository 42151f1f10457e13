package com.evdanix.qbank.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evdanix.qbank_transfer.QbankCallback;
import com.evdanix.qbank_transfer.bean.HomeExamInfosEntity;
import com.evdanix.qbank_transfer.bean.TestChapterEntity;
import com.evdanix.qbank_transfer.bean.list.PapersEntity;
import com.evdanix.router.ClassRouter;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.evdanix.tool_core.helper.AppContextHolder;
import com.evdanix.tool_core.helper.IntentFactory;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.user.UserInfoHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The question-bank module's entry, which QbankTransferHelper reaches by reflection. The module is not in this
 * build: each page it is asked for opens a plain screen naming that page, and its data (chapters, papers, exam
 * dates, PDF homework) comes from the module's own host, {@link #HOST}, answered by the stand-in back end.
 */
public class QbankRouterHelper {

    /** The question bank's host. */
    static final String HOST = "http://tiku.api.learnapp.example/";

    /** The question bank's requests; each answers the app's envelope (state, stateInfo, resInfo). */
    interface QbankApi {
        @FormUrlEncoded
        @POST("chapter/list")
        Observable<BaseModel<List<TestChapterEntity>>> getTestChapter(@Field("sku") int sku, @Field("subjectId") long subjectId,
                                                                     @Field("chapterId") int chapterId);

        @FormUrlEncoded
        @POST("paper/list")
        Observable<BaseModel<PapersEntity>> getPapersList(@FieldMap Map<String, Object> params);

        @GET("exam/infos")
        Observable<BaseModel<List<HomeExamInfosEntity>>> getExamInfos(@Query("sku") int sku);

        /** Makes the PDF of the lessons' homework: its address. */
        @FormUrlEncoded
        @POST("homework/pdf")
        Observable<BaseModel<String>> pdfHomework(@Field("userId") long userId, @Field("classId") int classId,
                                                  @Field("courseIds") String courseIds, @Field("aiCourseUuids") String aiCourseUuids);

        @GET
        Observable<ResponseBody> file(@Url String url);
    }

    private static QbankApi api() {
        return ServiceGenerator.getCustomService(HOST, QbankApi.class);
    }

    /** The question bank's chapters of the sku's subject: the first level for -1, else that chapter's sections. */
    public static void getTestChapter(Fragment fragment, int chapterId, QbankCallback<List<TestChapterEntity>> callback) {
        Context context = AppContextHolder.getContext();
        int sku = AppInfoUtils.getSku(context);
        answer(api().getTestChapter(sku, ClassRouter.getQbankSubjectId(context, sku), chapterId), callback);
    }

    /** The papers of a subject (subId) and paper type (type). */
    public static void getPapersList(Fragment fragment, HashMap<String, Object> params, QbankCallback<PapersEntity> callback) {
        answer(api().getPapersList(params), callback);
    }

    /** The sku's exam dates, one a city. */
    public static void getExamInfos(Fragment fragment, QbankCallback<List<HomeExamInfosEntity>> callback) {
        answer(api().getExamInfos(AppInfoUtils.getSku(AppContextHolder.getContext())), callback);
    }

    /**
     * The PDF of the chosen lessons' homework (courseIds, aiCourseUuids: comma-separated), made by the question
     * bank, kept in the app's files and opened in the file page; the callback gets the file's path.
     */
    public static void pdfHomework(final AppCompatActivity activity, String courseIds, String aiCourseUuids, int classId,
                                   final HashMap<String, Object> extra, final QbankCallback<String> callback) {
        final File dir = new File(activity.getFilesDir(), "pdfHomework");
        answer(api().pdfHomework(UserInfoHelper.getUserId(), classId, courseIds, aiCourseUuids)
                .flatMap(made -> made.getState() != 0 ? Observable.just(made)
                        : api().file(made.getResInfo()).map(body -> save(made, body, dir))), new QbankCallback<String>() {
            @Override
            public void onSuccess(String path) {
                Intent intent = IntentFactory.create(61569, null);
                intent.putExtra("fileName", extra.get("classname") + "PDF作业");
                intent.putExtra("filePath", path);
                activity.startActivity(intent);
                callback.onSuccess(path);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }

    /** Writes the downloaded PDF under its own name in dir; the envelope then holds the file's path. */
    private static BaseModel<String> save(BaseModel<String> made, ResponseBody body, File dir) throws Exception {
        dir.mkdirs();
        File file = new File(dir, new File(Uri.parse(made.getResInfo()).getLastPathSegment()).getName());
        try (ResponseBody b = body; BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(b.source());
        }
        made.setResInfo(file.getPath());
        return made;
    }

    /** Answers the callback on the main thread: the payload on success, a failure on a refusal or no answer. */
    private static <T> void answer(Observable<BaseModel<T>> request, final QbankCallback<T> callback) {
        request.compose(RxSchedulers.<T>compose()).subscribe(new BaseObserver<T>() {
            @Override
            protected void onSuccess(T t) {
                callback.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.onFailure();
            }

            @Override
            protected void onException(BaseModel<?> model) {
                super.onException(model);
                callback.onFailure();
            }
        });
    }

    public static void toHomePage() {
        open(AppContextHolder.getContext(), "home");
    }

    public static void toRecord(Context context) {
        open(context, "record");
    }

    public static void toWrongQuestions(Context context) {
        open(context, "wrong");
    }

    public static void toCollect(Context context) {
        open(context, "collect");
    }

    /** The chapter practice list. */
    public static void goChapter(Fragment fragment) {
        open(fragment.getContext(), "chapter");
    }

    public static void goLv2Chapter(Fragment fragment, long chapterId) {
        open(fragment.getContext(), "lv2Chapter", "chapterId=" + chapterId);
    }

    /** The answer page of a paper; the question bank's sku and subject come last. */
    public static void toAnswerPage(int paperType, int status, String paperId, String userPaperId, int mockId, int source,
                                    int classId, HashMap<String, Object> extra, String menuId, long reportTime,
                                    String title, int classroomType, int skuId, int subjectId) {
        open(AppContextHolder.getContext(), "answer", "paperType=" + paperType + " status=" + status + " paperId=" + paperId
                + " userPaperId=" + userPaperId + " mockId=" + mockId + " classId=" + classId + " sku=" + skuId
                + " subject=" + subjectId);
    }

    private static void open(Context context, String page) {
        open(context, page, null);
    }

    private static void open(Context context, String page, String ids) {
        Intent intent = new Intent(context, QbankActivity.class).putExtra("page", page).putExtra("ids", ids);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A page of the question bank: shows which page was asked for, with its ids. */
    public static class QbankActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView view = new TextView(this);
            String ids = getIntent().getStringExtra("ids");
            view.setText("Qbank " + getIntent().getStringExtra("page") + (ids == null ? "" : " " + ids));
            setContentView(view);
        }
    }
}
