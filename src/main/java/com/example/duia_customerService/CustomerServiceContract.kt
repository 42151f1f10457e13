/*
 * Declares the contract between the customer service chat screen and its presenter. The View
 * renders ChatInfo items, starts login for a ChatEvent and shows the bottom person-service entry.
 * The Presenter exposes identifiers and configuration, together with methods to parse an Intent,
 * publish ChatEvent values through a PublishSubject, show a dialogue, fetch a chat by entNumber,
 * dispose subscriptions and handle a successful login.
 */
package com.example.duia_customerService

import android.content.Context
import android.content.Intent

import com.example.duia_customerService.base.IPresenter
import com.example.duia_customerService.base.IView
import com.example.duia_customerService.events.ChatEvent
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.Dialogue
import com.example.duia_customerService.model.PersonConfigs
import com.example.duia_customerService.model.WeChatInfoBean

import io.reactivex.subjects.PublishSubject

/**
 * @name：CustomerServiceContract
 * @package：com.example.duia_customerService
 */
class CustomerServiceContract {

    interface View : IView {

        fun showData(data: ChatInfo<Any>)

        fun login(event: ChatEvent)

        fun showBottomPersonService()

        val content: Context

    }

    /**
     * Generic over V so a presenter implementation can bind to a concrete View subtype.
     */
    interface Presenter<V : View> : IPresenter<V> {

        val skuId: Int

        val appId: Int

        val entNumber: Int

        val chatId: Int

        val title: String

        fun analysisBundle(intent: Intent)

        val teacherUrl: String?

        val weChatInfo: WeChatInfoBean?

        val position: String

        val scene: String

        val personConfig: PersonConfigs?

        fun pubShowDialogue():PublishSubject<ChatEvent>
        
        fun showChat(dialogue: Dialogue)

        fun getChat(entNumber:Int)

        fun disposeObservableEvent()

        fun loginSuccess(event: ChatEvent?)
    }

}
