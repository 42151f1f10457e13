/*
 * Pairs a pay outcome with an optional message; failed and error attach a message.
 */
package com.android.duia.courses.model

/**
 * 支付结果
 */
data class PayResult(val result: Result, val message: String? = null) {

    companion object {
        val SUCCESS = PayResult(Result.SUCCESS)
        val ONGOING = PayResult(Result.ONGOING)
        fun failed(message: String?) = PayResult(Result.FAILED, message)
        fun error(message: String?) = PayResult(Result.ERROR, message)
    }
}
