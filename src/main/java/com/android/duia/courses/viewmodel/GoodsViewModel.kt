/*
 * Loads the goods for one sku and course type. For courseType 1 it also marks each good as
 * purchased or expired against the logged-in user's classes. Reading goodsList first triggers the
 * lazy holder, which calls refresh. refresh goes straight to fetchData, or for type 1 first loads
 * the user's classes and then passes them to fetchData. networkState moves to LOADING at each
 * fetch and to LOADED or an error when the request ends, and fetchData subscriptions are disposed
 * in onCleared.
 */
package com.android.duia.courses.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.duia.courses.model.GoodsBean
import com.android.duia.courses.net.CourseHelper
import com.android.duia.courses.net.NetworkState
import com.evdanix.ai_class.frame.AiClassFrameHelper
import com.evdanix.ai_class.frame.ClassListBean
import com.evdanix.info.UserInfoHelper
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class GoodsViewModel(var skuId: Int, private val courseType: Int) : ViewModel() {

    val networkState:MutableLiveData<NetworkState> = MutableLiveData()
    /**
     * refresh is started from the lazy initializer, so the first fetch begins when goodsList is
     * first read.
     */
    private val goodsBeanList: MutableLiveData<ArrayList<GoodsBean>> by lazy {
        MutableLiveData<ArrayList<GoodsBean>>().also {
            refresh()
        }
    }

    val userClasses: MutableLiveData<ArrayList<ClassListBean>> = MutableLiveData()
    val goodsList: LiveData<ArrayList<GoodsBean>>
        get() = goodsBeanList

    private val compositeDisposable = CompositeDisposable()

    /**
     * userClassList defaults to null; with null the marking loop is skipped and every good keeps
     * its purchased and expired flags unchanged.
     */
    private fun fetchData(userClassList: List<ClassListBean>? = null) {
        networkState.value = NetworkState.LOADING
        CourseHelper.makeRequest().getGoodsListByType(skuId, courseType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                networkState.value = NetworkState.LOADED
                val list = it.resInfo
                when {
                    courseType != 1 -> {
                        goodsBeanList.value = list
                    } else -> {
                        //  如果有购买, 判断是否过期
                        val purchasedService = userClassList?.map { classList ->
                            classList.classTypeId
                        }?.toSet()
                        if (null != purchasedService && null != list) {
                            for (good in list) {
                                // Example: user classes with classTypeId 3 and 5 give the set {3,
                                // 5}, so a good with classTypeId 5 is marked purchased and one
                                // with 7 is not.
                                good.purchased = purchasedService.contains(good.classTypeId)
                                if (good.purchased) {
                                    val classInfo = userClassList.orEmpty().filter { classList ->
                                        classList.classTypeId == good.classTypeId
                                    }
                                    // expired follows the first user class with the same
                                    // classTypeId, and is true only when that class has type 6.
                                    good.expired = classInfo[0].type == 6
                                }
                            }
                        }
                        goodsBeanList.value = list
                    }
                }
            }, Consumer {
                networkState.value = NetworkState.error(it.message)
                it.printStackTrace()
            }).let { compositeDisposable.add(it) }
    }

    private fun fetchUserClasses() {
        if (UserInfoHelper.isLogin()) {
            AiClassFrameHelper.getClassListByNet(object : MVPModelCallbacks<Any> {
                override fun onSuccess(p0: Any?) {
                    val list = AiClassFrameHelper.getClassList().filter {
                        it.courseType == 1
                    }
                    // The courseType 1 classes are stored as a new ArrayList and then handed to
                    // fetchData, so goods are marked against the same list observers see.
                    userClasses.value = ArrayList(list)
                    fetchData(userClasses.value)
                }

                override fun onException(p0: BaseModel<Any>?) {
                    networkState.value = NetworkState.error("") }
                override fun onError(p0: Throwable?) {
                    networkState.value = NetworkState.error(p0?.message)
                }
            })
        } else {
            // Logged-out users get the goods with no purchase or expiry marking.
            fetchData(null)
        }
    }

    fun refresh() {
        if (courseType != 1) {
            fetchData()
        } else {
            fetchUserClasses()
        }
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
