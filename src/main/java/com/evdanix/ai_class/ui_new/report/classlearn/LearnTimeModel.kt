/*
 * Requests the current user's learning time for a given id and hands the Long result to the
 * caller. loadLearnTime builds the ClassLearnApi service, applies RxSchedulers.compose() and
 * subscribes a LearnTimeObserver. The observer forwards success, exceptions and errors to
 * MVPModelCallbacks, letting the base observer handle onError and onException first.
 */
package com.evdanix.ai_class.ui_new.report.classlearn

import com.evdanix.ai_class.api.ClassLearnApi
import com.evdanix.user.UserInfoHelper
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator

class LearnTimeModel {
    /*获取学习时长*/
    fun loadLearnTime(id: Long, callbacks: MVPModelCallbacks<Long>) {
        // The user id is read from UserInfoHelper at call time rather than passed in.
        ServiceGenerator.getService(ClassLearnApi::class.java)
            .getLearnTime(UserInfoHelper.getUserId(), id)
            .compose(RxSchedulers.compose())
            .subscribe(LearnTimeObserver(callbacks))
    }

    class LearnTimeObserver(private val callbacks: MVPModelCallbacks<Long>) : BaseObserver<Long>() {
        override fun onSuccess(baseEntity: Long?) {
            dispatchSuccess(baseEntity as Long?)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            callbacks.onError(e)
        }

        protected fun dispatchSuccess(time: Long?) {
            callbacks.onSuccess(time)
        }

        override fun onException(model: BaseModel<*>?) {
            super.onException(model)
            callbacks.onException(model as BaseModel<Long>?)
        }
    }
}
