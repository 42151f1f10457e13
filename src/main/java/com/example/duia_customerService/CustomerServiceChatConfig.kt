/*
 * Fetches the chat configurations for CustomerService.appId into an in-memory list and answers,
 * per entNumber, whether the matching entry has upState 1. Until a request started by init
 * succeeds with a non-empty list, every query returns false.
 */
package com.example.duia_customerService

import com.example.duia_customerService.model.ChatBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import unnamed.ChatbotApiProvider

/**
 * @name：CustomerServiceChatConfig
 * @package：com.example.duia_customerService
 *
 * desc:聊天类型配置类
 */
object CustomerServiceChatConfig {

    private val chatBeans = ArrayList<ChatBean>()

    fun init() {
        ChatbotApiProvider.createApi()
            .getChats(CustomerService.appId)
            .map { it.data?:ArrayList() }
            .filter { it.isNotEmpty() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Empty or failed responses never reach this point, so the previous list is kept.
                chatBeans.clear()
                chatBeans.addAll(it)
            }, {})
    }

    /**
     * Looks the entry up by ChatBean equality against a probe built from entNumber alone.
     */
    private fun getChatBean(entNumber: Int) = chatBeans.indexOf(ChatBean(entNumber)).let {
        if (it >= 0)  chatBeans[it] else null
    }

    fun isHasDeployData(entNumber: Int) = getChatBean(entNumber)?.run {
        upState == 1
    } == true

}
