/*
 * Holds two lists for a course notice view: today's booked public classes and the user's own
 * classes. fetchTodayPublicClasses is the only public entry point. Whether its request succeeds or
 * fails, it sets the public class list first and then calls fetchMyClassList, so both LiveData
 * values update in that order. The Rx subscription is tracked for disposal in onCleared, but the
 * class list callback is not.
 */
package com.android.duia.courses.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.duia.courses.model.PublicClassBean
import com.android.duia.courses.net.CourseHelper
import com.android.duia.courses.ui.CoursesMainFragment
import com.android.duia.courses.ui.SSXCourseAIClassFragment
import com.evdanix.ai_class.frame.AiClassFrameHelper
import com.evdanix.ai_class.frame.ClassListBean
import com.evdanix.info.UserInfoHelper
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class CourseNoticeViewModel : ViewModel() {

    val myClassList: MutableLiveData<List<ClassListBean>> by lazy {
        MutableLiveData<List<ClassListBean>>()
    }


    val todayBookedPublicClasses: MutableLiveData<List<PublicClassBean>> by lazy {
        MutableLiveData<List<PublicClassBean>>()
    }

    private val compositeDisposable = CompositeDisposable()

    private fun fetchMyClassList() {
        AiClassFrameHelper.getClassListByNet(object : MVPModelCallbacks<Any> {
            override fun onSuccess(p0: Any?) {
                // Keeps only classes whose skuId appears in the shared class ids; if those ids are
                // null, the filtered list is empty.
                val list = AiClassFrameHelper.getClassList().filter { classList ->
                    CoursesMainFragment.getSharedClassIds()?.toSet()?.contains(classList.skuId) ?: false
                }
                when {
                    SSXCourseAIClassFragment.isAiClassEnabled() -> {
                        myClassList.value = list
                    }
                    else -> {
                        // When AI classes are not enabled, only entries with courseType 1 are
                        // published.
                        myClassList.value = list.filter { it.courseType == 1 }
                    }
                }

            }

            override fun onException(p0: BaseModel<Any>?) {
                // Both failure paths publish an empty list, so observers get a value on every
                // outcome of this request.
                myClassList.value = ArrayList()
            }

            override fun onError(p0: Throwable?) {
                myClassList.value = ArrayList()
            }
        })
    }

    fun fetchTodayPublicClasses(skuId: Int) {
        CourseHelper.makeRequest()
            .getTodayPublicClass(skuId, 1, UserInfoHelper.getUserId().toInt())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // Keeps only entries with state 1; a null resInfo sets the value to null instead
                // of an empty list.
                todayBookedPublicClasses.value =
                    it.resInfo?.filter { publicClassBean -> publicClassBean.state == 1 }
                fetchMyClassList()
            }, Consumer {
                todayBookedPublicClasses.value = ArrayList()
                fetchMyClassList()
            })
            .let { compositeDisposable.add(it) }
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
