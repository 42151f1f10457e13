/*
 * Loads a banner list for one sku and position through the course request helper and publishes it
 * as read-only LiveData. Nothing is fetched until refresh is called. Each call subscribes on the
 * io scheduler and delivers on the main thread. Its subscription is kept in a CompositeDisposable
 * that onCleared disposes, so results stop arriving once the ViewModel is cleared.
 */
package com.android.duia.courses.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.duia.courses.model.BannerBean
import com.android.duia.courses.net.CourseHelper
import com.evdanix.common.DeviceHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class BannerViewModel(var skuId: Int, private val position: Int) : ViewModel() {

    private val mutableBannerList: MutableLiveData<ArrayList<BannerBean>> by lazy {
        MutableLiveData<ArrayList<BannerBean>>()
    }

    val bannerList: LiveData<ArrayList<BannerBean>>
        get() = mutableBannerList

    private val compositeDisposable = CompositeDisposable()

    private fun fetchBannerData() {
        Log.e("SSX_Course", "fetchBannerData")
        CourseHelper.makeRequest()
            .getBannerList(DeviceHelper.getDeviceId(), skuId, position, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                mutableBannerList.value = it.resInfo
            }, Consumer {
                // On failure the list becomes null rather than empty, so observers must handle a
                // null value.
                mutableBannerList.value = null
                it.printStackTrace()
            }).let { compositeDisposable.add(it) }
    }

    fun refresh() {
        fetchBannerData()
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
