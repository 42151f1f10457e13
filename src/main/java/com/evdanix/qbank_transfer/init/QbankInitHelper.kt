/*
 * Keeps one lazily created, synchronized singleton that stores the QbankSyncSource passed to
 * startSync, then starts the question bank by reflectively calling initQBank on a class looked up
 * by name. startSync must run before getCallBack, which throws while no source is stored, and a
 * failed lookup or call is only logged.
 */
package com.evdanix.qbank_transfer.init

import com.tencent.mars.xlog.Log

/**
 * 题库初始化帮助类
 */
class QbankInitHelper private constructor() {

    private var callBack: QbankSyncSource? = null

    fun getCallBack(): QbankSyncSource {
        return callBack!!
    }

    companion object {
        val instance: QbankInitHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { QbankInitHelper() }


        /**
         * 启动题库的数据同步
         */
        fun startSync(callBack: QbankSyncSource) {
            QbankInitHelper.instance.callBack = callBack
            try {
                val classType = Class.forName("com.evdanix.qbank.api.QbankRouterHelper")
                classType.getDeclaredMethod("initQBank").invoke(classType)
            } catch (e: Exception) {
                // Stack frame 2 is the caller of startSync, so the log shows that caller's line
                // number.
                Log.e("QbankTransferHelper", "(" + Thread.currentThread().stackTrace[2].let { "getSyncData:"+it.lineNumber} + ") --->><><><><><><题库->同步数据反射失败><><><><><")
                e.printStackTrace()
            }
        }

    }



}
