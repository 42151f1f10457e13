package com.android.duia.courses.model

/**
 * All fields default to empty or zero, so an unfilled reply reads as errorCode 0.
 */
class PayResultBean {
    //支付流水号
    var payNum = ""
    //结果
    var errorCode = 0
    //结果文案
    var errorTitle = ""
}
