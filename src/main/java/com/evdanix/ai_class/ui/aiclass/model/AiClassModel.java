/*
 * Fetches a lesson's extra info from the class-learning API, using the base URL from
 * ClassJumpHelper, and passes the outcome to the caller's MVPModelCallbacks. A success passes the
 * bean on. A server-side failure passes the BaseModel, and a transport error passes the Throwable.
 * RxSchedulers.compose sets the threads before the subscription.
 */
package com.evdanix.ai_class.ui.aiclass.model;

import com.evdanix.ai_class.api.ClassLearnApi;
import com.evdanix.ai_class.entity.CourseExtraInfoBean;
import com.evdanix.ai_class.hepler.ClassJumpHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

/**
 * 班级课节数据
 */
public class AiClassModel {

    /**
     * 课节附加信息（上课时间、课程类型等），结果为 CourseExtraInfoBean
     */
    public void getCourseExtraInfo(int courseId, int classStudentId, int classTypeId,
                                   final MVPModelCallbacks<CourseExtraInfoBean> callbacks) {
        ServiceGenerator.getCustomService(ClassJumpHelper.getApiBaseUrl(), ClassLearnApi.class)
                .getCourseExtra(courseId, classStudentId, classTypeId)
                .compose(RxSchedulers.<CourseExtraInfoBean>compose())
                .subscribe(new BaseObserver<CourseExtraInfoBean>() {
                    @Override
                    protected void onSuccess(CourseExtraInfoBean info) {
                        callbacks.onSuccess(info);
                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    protected void onException(BaseModel<?> model) {
                        // The base observer's own handling runs first, then the caller is told.
                        super.onException(model);
                        // The unchecked cast only narrows the generic type; the same model object
                        // is handed on.
                        callbacks.onException((BaseModel<CourseExtraInfoBean>) model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base class handles the error before the caller's onError runs.
                        super.onError(e);
                        callbacks.onError(e);
                    }
                });
    }
}
