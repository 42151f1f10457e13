/*
 * Wraps the two ClassLearnApi calls used by the chapter list. Each method builds its request,
 * applies the shared RxSchedulers transformer and then the caller's lifecycle transformer, and
 * subscribes the caller's observer, so results go only to that observer.
 */
package com.evdanix.ai_class.ui_new.list.model

import com.evdanix.ai_class.api.ClassLearnApi
import com.evdanix.ai_class.entity.ClassChapterBeam
import com.evdanix.ai_class.entity.CourseExtraInfoBean
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator
import com.trello.rxlifecycle2.LifecycleTransformer
import io.reactivex.Observer

/**
 * 章节列表模块 — Model 层（封装网络层）
 *
 * Presenter 只通过这个类访问 Api，不直接操作 ServiceGenerator。
 */
class ChapterModel {

    /**
     * 请求章节列表
     */
    fun requestChapters(
        lifecycleTransformer: LifecycleTransformer<BaseModel<List<ClassChapterBeam>>>,
        params: HashMap<String, Any>,
        observer: Observer<BaseModel<List<ClassChapterBeam>>>
    ) {
        // The lifecycle transformer is composed last, so the caller's lifecycle decides when the
        // stream ends. The observer receives the BaseModel wrapper, not the unwrapped list.
        ServiceGenerator.getService(ClassLearnApi::class.java)
            .getChapters(params)
            .compose(RxSchedulers.compose())
            .compose(lifecycleTransformer)
            .subscribe(observer)
    }

    /**
     * 请求课程附加信息
     */
    fun requestCourseExtra(
        lifecycleTransformer: LifecycleTransformer<BaseModel<CourseExtraInfoBean>>,
        courseId: Int,
        classStudentId: Int,
        classTypeId: Int,
        observer: Observer<BaseModel<CourseExtraInfoBean>>
    ) {
        ServiceGenerator.getService(ClassLearnApi::class.java)
            .getCourseExtra(courseId, classStudentId, classTypeId)
            .compose(RxSchedulers.compose())
            .compose(lifecycleTransformer)
            .subscribe(observer)
    }
}
