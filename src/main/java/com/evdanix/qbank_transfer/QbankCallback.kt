/*
 * Result callback for qbank requests: one success value, or a bare failure.
 */
package com.evdanix.qbank_transfer

/**
 * 题库模块回调：成功带结果，失败不带原因。
 */
abstract class QbankCallback<T> {
    abstract fun onSuccess(t: T)

    abstract fun onFailure()
}
