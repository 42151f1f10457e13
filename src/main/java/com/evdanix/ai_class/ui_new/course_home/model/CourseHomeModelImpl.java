/*
 * Implements the home page's model. Each network query builds the matching ClassHomeApi call
 * against ClassJumpHelper's base URL and hands the Observable to request, which switches
 * schedulers through RxSchedulers and forwards the outcome to the caller's MVPModelCallbacks. The
 * downloaded-courseware query is the one exception: it is answered directly from ChapterUtils
 * without a request. The class keeps no state, so its methods may be called in any order.
 */
package com.evdanix.ai_class.ui_new.course_home.model;

import com.evdanix.ai_class.api.ClassHomeApi;
import com.evdanix.ai_class.hepler.ClassJumpHelper;
import com.evdanix.ai_class.ui_new.course.presenter.ChapterUtils;
import com.evdanix.ai_class.ui_new.course_home.contract.CourseHomeContract;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import io.reactivex.Observable;

/**
 * 班级主页的数据：接口在 ClassJumpHelper 的根地址，下载的课件在本地库
 */
public class CourseHomeModelImpl implements CourseHomeContract.CourseHomeModel {

    /**
     * The base URL is read from ClassJumpHelper again on every call rather than held in a field.
     */
    private static ClassHomeApi api() {
        return ServiceGenerator.getCustomService(ClassJumpHelper.getApiBaseUrl(), ClassHomeApi.class);
    }

    /** 发出请求，结果交给 callbacks */
    @SuppressWarnings("unchecked")
    public static <T> void request(Observable<BaseModel<T>> observable, final MVPModelCallbacks callbacks) {
        // Public and static, with untyped callbacks, so any BaseModel-wrapped request can be
        // routed to any MVPModelCallbacks; a success passes the unwrapped data to
        // callbacks.onSuccess.
        observable.compose(RxSchedulers.<T>compose())
                .subscribe(new BaseObserver<T>() {
                    @Override
                    protected void onSuccess(T t) {
                        callbacks.onSuccess(t);
                    }

                    @Override
                    protected void onException(BaseModel<?> model) {
                        // Super runs first, so BaseObserver's handling of a failed business
                        // response happens before the presenter is told.
                        super.onException(model);
                        callbacks.onException(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors follow the same order: BaseObserver's onError runs,
                        // then callbacks.onError.
                        super.onError(e);
                        callbacks.onError(e);
                    }
                });
    }

    @Override
    public void queryBbsInfo(int classId, int userId, int type, MVPModelCallbacks callbacks) {
        request(api().getBbsInfo(classId, userId, type), callbacks);
    }

    @Override
    public void queryNotice(int skuId, int classTypeId, int classId, int userId, MVPModelCallbacks callbacks) {
        request(api().getNotice(skuId, classTypeId, classId, userId), callbacks);
    }

    @Override
    public void reportView(int noticeId, int type, int userId, int classId, MVPModelCallbacks callbacks) {
        request(api().reportView(noticeId, type, userId, classId), callbacks);
    }

    @Override
    public void queryMockExamPack(long classId, long skuId, int userId, MVPModelCallbacks callbacks) {
        request(api().getMockExamPack(classId, skuId, userId), callbacks);
    }

    @Override
    public void queryTextDown(int classId, int mockId, MVPModelCallbacks callbacks) {
        // Answered on the caller's thread: callbacks.onSuccess runs before this method returns,
        // with the list ChapterUtils gives for classId.
        callbacks.onSuccess(ChapterUtils.textDownsOf(classId));
    }

    @Override
    public void queryServiceStatus(String token, int classId, int classStudentId, int skuId, MVPModelCallbacks callbacks) {
        request(api().getServiceStatus(token, classId, classStudentId, skuId), callbacks);
    }

    @Override
    public void queryShortInfo(int userId, String token, int classStudentId, MVPModelCallbacks callbacks) {
        request(api().getShortInfo(userId, token, classStudentId), callbacks);
    }

    @Override
    public void closeClass(int classStudentId, int userId, String token, int classTypeId, MVPModelCallbacks callbacks) {
        request(api().closeClass(classStudentId, userId, token, classTypeId), callbacks);
    }
}
