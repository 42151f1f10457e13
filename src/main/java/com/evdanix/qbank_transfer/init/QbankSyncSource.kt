package com.evdanix.qbank_transfer.init

import com.evdanix.qbank_transfer.QbankCallback

/**
 * Describes a sync source: a key for its data and a syncData method that answers through a
 * QbankCallback of Boolean.
 */
interface QbankSyncSource {

    /***
     * 数据key
     */
    val  syncKey:String

    /**
     * 获取所有题库需要同步的数据
     * @param callBack callback
     */
    fun syncData(callBack: QbankCallback<Boolean>)
}
