/*
 * Loads the public classes for a sku by zipping two requests, getMainPagePublicClassRecent with
 * argument 3 and getTodayPublicClass with argument 1. It merges both lists into the first response
 * and sorts them by startDate, then by a rank derived from states. It then rebuilds them as one
 * flat list in which each date's classes follow a header bean that has isGroup set. networkState
 * starts as LOADING and ends as LOADED or as an error. Subscriptions go into compositeDisposable,
 * which onCleared disposes.
 */
package com.android.duia.courses.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.duia.courses.model.PublicClassBean
import com.android.duia.courses.net.CourseHelper
import com.android.duia.courses.net.NetworkState
import com.evdanix.common.UserInfoHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * remark 公开课界面的ViewModel
 */
class PublicClassViewModel : ViewModel() {
    val publicClasses = MutableLiveData<ArrayList<PublicClassBean>>()
    // 网络的状态
    val networkState = MutableLiveData(NetworkState.LOADING)
    /**
     * Earliest class after sorting, posted before grouping; null when both lists are empty.
     */
    val firstClass = MutableLiveData<PublicClassBean>()
    private val compositeDisposable = CompositeDisposable()
    fun fetchPublicClasses(skuId:Int) {
        // zipWith emits only once both requests have emitted, and an error from either one goes to
        // the error callback.
        val disposable: Disposable = CourseHelper.makeRequest().getMainPagePublicClassRecent(skuId, 3,UserInfoHelper.getUserId().toInt())
            .zipWith(
                CourseHelper.makeRequest().getTodayPublicClass(skuId, 1,UserInfoHelper.getUserId().toInt()),
                BiFunction { t1, t2 ->
                    val totalList = ArrayList<PublicClassBean>()
                    val publicClassList1 = t1.resInfo
                    val publicClassList2 = t2.resInfo
                    if (!publicClassList1.isNullOrEmpty()) {
                        (totalList.addAll(publicClassList1))
                    }
                    if (!publicClassList2.isNullOrEmpty()) {
                        (totalList.addAll(publicClassList2))
                    }
                    // The first response carries the merged list; the second response's other
                    // fields are dropped.
                    t1.resInfo = totalList
                    t1
                }
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ m ->
                val data = m.resInfo?.apply {
                    // Within one date, the rank puts unknown states first, then 1, 0 and 2; for
                    // example, states 0, 1, 2, 5 sort as 5, 1, 0, 2.
                    sortWith(compareBy({ it.startDate }, {
                        when (it.states) {
                            0 -> 1
                            1 -> 0
                            2 -> 2
                            else -> -1
                        }
                    }))
                }
                firstClass.postValue(data?.firstOrNull())
                // groupBy keeps keys in first-seen order, so the groups stay in ascending date
                // order.
                val groupData = data?.groupBy {
                    it.startDate
                }
                // groupBy has already copied the items into its own lists, so the sorted list can
                // be cleared and refilled in place.
                data?.clear()
                groupData?.entries?.forEach {
                    val groupItem = PublicClassBean().apply {
                        isGroup = true
                        // Every group has at least one item, so index 0 always exists.
                        startDate = it.value[0].startDate
                    }
                    data?.add(groupItem)
                    data?.addAll(it.value)
                }
                // networkState changes to LOADED before publicClasses gets the new list.
                networkState.value = NetworkState.LOADED
                publicClasses.value = data
            }, {
                networkState.value = NetworkState.error(it.message)
            })
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        // Disposing cancels requests still running, so their callbacks do not update LiveData
        // after the ViewModel is cleared.
        compositeDisposable.dispose()
        super.onCleared()
    }
}
