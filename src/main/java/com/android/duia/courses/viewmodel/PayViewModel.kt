/*
 * Runs a three-step purchase chain: it fetches the commodity detail, places a direct-pay order
 * with that detail's promotion id, then claims the classes using the returned order number. Each
 * request runs on the io scheduler and reports on the main thread, and each next step starts only
 * from the previous step's success callback. A failure at any step sets payStatus to a failed
 * PayResult carrying the error message, and only the last step can report success. When a
 * GoodsBean is passed, it gets the same PayResult as payStatus.
 */
package com.android.duia.courses.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.duia.courses.model.GoodsBean
import com.android.duia.courses.model.PayResult
import com.android.duia.courses.model.Result
import com.android.duia.courses.net.CourseHelper
import com.evdanix.common.AppConfig
import com.evdanix.common.UserInfo
import com.evdanix.common.UserInfoHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PayViewModel : ViewModel() {
    val payStatus = MutableLiveData<PayResult>()

    /**
     * Holds only the first request's subscription; the later steps keep theirs in local variables.
     */
    var disposable: Disposable? = null

    fun payDirectly(comId: Int, good: GoodsBean? = null) {
        disposable = CourseHelper.makeRequest()
            .commodityDetail(comId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                // A missing resInfo or promotionId does not stop the chain; a null promotionId is
                // sent as 0 in the pay request.
                validateBalance(comId, it.resInfo?.promotionId, good)
            }, {
                payStatus.value = PayResult(Result.FAILED, it.message)
                // Callbacks run on the main thread, so payStatus.value here is the result just
                // assigned.
                good?.payResult = payStatus.value
            })
    }

    /**
     * Sends the pay request with the user id as a string, the user's mobile and the app type and
     * id. If a successful response has no resInfo, the chain stops and payStatus keeps its
     * previous value.
     */
    private fun validateBalance(comId: Int, promotionId: Int?, good: GoodsBean? = null) {
        val disposable: Disposable = CourseHelper.makeRequest()
            .payDirectly(
                UserInfoHelper.getUserId().toString(),
                comId,
                "0",
                0,
                null,
                UserInfo.mobile(),
                null,
                null,
                null,
                null,
                null,
                null,
                0,
                promotionId ?: 0,
                AppConfig.appType(),
                AppConfig.getAppId(),
                1
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ payVipResultModel ->
                payVipResultModel.resInfo?.let { obtainClass(it.orderNumber, good) }
            }, {
                payStatus.value = PayResult.error(it.message)
                good?.payResult = payStatus.value
            })
        disposable.isDisposed
    }

    /**
     * Any successful response sets SUCCESS, whatever the response body contains.
     */
    private fun obtainClass(payNum: String, good: GoodsBean? = null) {
        val disposable: Disposable = CourseHelper.makeRequest().payClasses(UserInfoHelper.getUserId().toString(), payNum)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                payStatus.value = PayResult.SUCCESS
                good?.payResult = payStatus.value
            }, {
                payStatus.value = PayResult.error(it.message)
                good?.payResult = payStatus.value
            })
        disposable.isDisposed
    }
}
