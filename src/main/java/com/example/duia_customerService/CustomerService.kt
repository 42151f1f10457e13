/*
 * Holds process-wide settings for the customer service chat. init stores the sku id and the
 * navigation callback, then initializes the chat config. startCustomerServiceActivity opens the
 * chat screen, which calls jumCallBack to hand login off to the host app.
 */
package com.example.duia_customerService

import android.content.Context
import android.os.Bundle

import com.evdanix.common.AppConfig

object CustomerService {

    var skuId : Int = 0

    /**
     * Read once, when the object is first touched, and not refreshed afterwards.
     */
    var appId : Int = AppConfig.getAppId()
    
    interface JumCallBack {

        fun login(bundle: Bundle)

        fun jumMiniProgram(context: Context,path:String,eventNumber:Int)

        fun jumH5(context: Context,url:String)

        fun jumStudyMiniProgram(context: Context,path: String, miniName: String)
    }

    var jumCallBack: JumCallBack? = null

    /**
     * Should run before the chat screen opens, since jumCallBack stays null until then.
     */
    fun init(skuId:Int,callBack: JumCallBack){
        this.skuId = skuId
        this.jumCallBack = callBack

        CustomerServiceChatConfig.init()
    }

    fun isUpStat(entNumber: Int): Boolean = CustomerServiceChatConfig.isHasDeployData(entNumber)

    @JvmOverloads
    fun startCustomerServiceActivity(context: Context,entNumber: Int,position: String? =null,scene:String? = null,title: String?=null){
        CustomerServiceActivity.startMe(context,entNumber,position,scene,title)
    }

}
