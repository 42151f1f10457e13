/*
 * Holds a response's integer status code, an optional message and an optional typed payload, each
 * exposed through a property over a private field; msg turns the code into a fixed label.
 */
package com.android.duia.flash.model

class BaseModel<T> {

    /**
     * 定义一些返回码的含义，0 代表成功
     */
    var STATE_SUCCESS = 0
    var STATE_FAILURE = -1
    var STATE_EXCEPTION = -100
    var STATE_PARAMS_LOST = -200

    private var code: Int = 0
    private var message: String? = null
    private var data: T? = null

    var state: Int
        get() = code
        set(value) {
            code = value
        }

    val msg: String
        get() = when (code) {
            STATE_SUCCESS -> "成功"
            STATE_FAILURE -> "失败"
            STATE_EXCEPTION -> "异常"
            STATE_PARAMS_LOST -> "参数缺失"
            else -> "未知错误"
        }

    var stateInfo: String?
        get() = message
        set(value) {
            message = value
        }


    var resInfo: T?
        get() = data
        set(value) {
            data = value
        }

    fun getCode(): String {
        return code.toString()
    }
}
