/*
 * Plays a scripted customer-service chat: it reads launch parameters from an Intent, fetches a
 * chat script, and shows each dialogue to the attached view as a timed series of messages. Chat
 * events enter through a PublishSubject and are handled one at a time with concatMap, so each
 * event's chain of delayed steps must finish before the next one starts. Each step is a small
 * Observable that either shows something on the main thread after a pause, mostly 1.1 s, or passes
 * the event through unchanged, which keeps the chain moving when a dialogue lacks that part. Login
 * state decides whether the flow shows before- or after-login texts, asks the view to log in,
 * fetches WeChat contact details from the CRM API, or opens a mini program. The fields that
 * getChat fills are read by later steps, so it runs first.
 */
package com.example.duia_customerService

import android.content.Intent
import android.util.Log
import com.evdanix.info.AppInfoHelper
import com.evdanix.info.UserInfoHelper
import com.evdanix.signature.MD5
import com.example.duia_customerService.base.BasicModel
import com.example.duia_customerService.base.BasicPresenter
import com.example.duia_customerService.base.addComposite
import com.example.duia_customerService.events.ChatEvent
import com.example.duia_customerService.events.UploadCrmEvent
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.CustomerServiceBean
import com.example.duia_customerService.model.Dialogue
import com.example.duia_customerService.model.KefuLoginText
import com.example.duia_customerService.model.PersonConfigs
import com.example.duia_customerService.model.ReplyMsgs
import com.example.duia_customerService.model.WeChatCardBean
import com.example.duia_customerService.model.WeChatInfoBean
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import unnamed.ChatbotApiProvider
import unnamed.CrmApiProvider
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Holds the state that the view reads back through the contract's properties; getChat adds its
 * subscription to the composite disposable passed to the constructor.
 */
class CustomerServicePresenterImpl<V : CustomerServiceContract.View> : BasicPresenter<V>,
    CustomerServiceContract.Presenter<V> {
    /**
     * Initialized only in showChat, so reading it earlier, as pubShowDialogue does, throws for an
     * uninitialized lateinit property.
     */
    private lateinit var eventSubject: PublishSubject<ChatEvent>
    /**
     * Null or disposed means the next showChat creates a fresh subject.
     */
    private var eventSubscriber: Disposable? = null
    /**
     * Set only when the CRM reply has all five sales fields, so weChatInfo stays null otherwise.
     */
    private var weChatInfoBean: WeChatInfoBean? = null

    override val appId: Int = CustomerService.appId

    override val skuId: Int = CustomerService.skuId

    override var chatId: Int = 0
        private set

    override var entNumber: Int = 0
        private set

    override var scene: String = ""
        private set

    override var position: String = ""
        private set

    override var teacherUrl: String? = ""
        private set

    override var title: String = ""
        private set
    /**
     * Holds the before- and after-login text lists, which the login steps read, so getChat must
     * have loaded them first.
     */
    private var kefuLoginText: KefuLoginText? = null
    /**
     * Type 1 entries are shown once inline by showFirstPersonService, and type 2 entries drive
     * personConfig and the bottom person service.
     */
    private var personConfigs: List<PersonConfigs> = ArrayList()

    constructor(compositeDisposable: CompositeDisposable) : super(compositeDisposable)

    /**
     * When an extra is missing, the values fall back to 0, a default scene, an empty position and
     * a default title.
     */
    override fun analysisBundle(intent: Intent) {
        entNumber = intent.getIntExtra("entNumber", 0)
        scene = intent.getStringExtra("scene") ?: "fakechat_index"
        // With the jlt build flag, a position of "home" becomes "jlt_home"; an absent position
        // stays empty with no prefix.
        position = intent.getStringExtra("position")?.let { if (BuildConfig.jlt) "jlt_$it" else it } ?: ""
        title = intent.getStringExtra("title") ?: "智能客服"
    }

    /**
     * Runs on the io scheduler, and with no observeOn the reply fields are stored and showChat
     * starts on that same thread; view updates move to the main thread inside each step.
     */
    override fun getChat(entNumber: Int) {
        val disposable = ChatbotApiProvider.createApi()
            .getChat(appId, skuId, entNumber, "1.1")
            .subscribeOn(Schedulers.io())
            .subscribe({ basicModel: BasicModel<CustomerServiceBean> ->
                teacherUrl = basicModel.data?.chat?.teacherImg
                chatId = basicModel.data?.chat?.id!!
                kefuLoginText = basicModel.data.kefuLoginText
                // Keeps the previous list when the reply has none.
                basicModel.data.personConfigs?.let { personConfigs = it }
                showChat(basicModel.data.chat.dialogue)
            }, {})
        disposable.addComposite(compositeDisposable)
    }

    override fun showChat(dialogue: Dialogue) {
        // A live subscriber keeps the current subject, so a subject already handed out by
        // pubShowDialogue stays in use; only a missing or disposed subscriber gets a new one.
        if (eventSubscriber == null || eventSubscriber!!.isDisposed) {
            eventSubject = PublishSubject.create<ChatEvent>()
        }
        // Any old subscription is dropped, ending a chain still playing, before the pipeline is
        // subscribed again.
        eventSubscriber?.dispose()
        // concatMap waits for each inner Observable to complete, so events pushed while a dialogue
        // is playing queue in order instead of interleaving.
        eventSubscriber = eventSubject.concatMap { t ->
            if ((t.dialogue.diaType == 2 && t.dialogue.showType == 24) ||
                t.dialogue.showType == 25
            ) {
                // A logged-out showType 25 with diaType other than 2 reaches showFinallyChat,
                // which passes it through, so nothing is shown.
                if (UserInfoHelper.isLogin()) {
                    EventBus.getDefault().post(UploadCrmEvent())
                    if (t.dialogue.showType == 24) {
                        showWeChatInfo(t)
                    } else {
                        go2MiniProgram()
                    }
                } else {
                    showFinallyChat(t)
                }
            } else {
                // Runs the default order: user text, first reply, later replies flagged 1,
                // options, first person service, then the closing flow. A step with nothing to
                // show emits the event at once.
                showUserInfo(t)
                    .concatMap { showReplyMsg(t) }
                    .concatMap { showReplyMsgNoIcon(t, 1) }
                    .concatMap { showOptions(t) }
                    .concatMap { showFirstPersonService(t) }
                    .concatMap { showFinallyChat(t) }
            }
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { error-> Log.d("CustomerService", "error:${error.message}") })
        // The first event carries no user text, so showUserInfo passes it straight on to the reply
        // steps.
        eventSubject.onNext(ChatEvent(dialogue, null, -2))
    }

    override fun disposeObservableEvent() {
        if (eventSubscriber != null) {
            if (!eventSubscriber!!.isDisposed) {
                eventSubscriber!!.dispose();
            }
            eventSubscriber = null;
        }
    }

    override fun pubShowDialogue(): PublishSubject<ChatEvent> {
        return eventSubject
    }

    override val weChatInfo: WeChatInfoBean?
        get() = weChatInfoBean

    /**
     * Returns the first entry of type 2 after a linear scan, or null when there is none.
     */
    override val personConfig: PersonConfigs?
        get() {
            for (personConfig in personConfigs) {
                if (personConfig.type == 2) return personConfig
            }
            return null
        }

    /**
     * The branch order matters: 24 and 25 are matched first, so the third branch covers every
     * other show type except 22 and 23, which get only the after-login texts and the empty entry.
     * A null event does nothing.
     */
    override fun loginSuccess(event: ChatEvent?) {
        EventBus.getDefault().post(UploadCrmEvent())
        when {
            event != null && event.dialogue.showType == 24 -> Observable.concat(
                showTextForLogin(kefuLoginText?.afterLogIn!!),
                showEmpty(), showWeChatInfo(event)
            ).subscribe()
            event != null && event.dialogue.showType == 25 -> go2MiniProgram().subscribe()
            event != null && event.dialogue.showType != 22 && event.dialogue.showType != 23 -> Observable.concat(
                showTextForLogin(
                    kefuLoginText?.afterLogIn!!
                ),
                showEmpty(),
                showSecondPersonService(
                    event
                )
            ).subscribe()
            event != null -> Observable.concat(showTextForLogin(kefuLoginText?.afterLogIn!!), showEmpty()).subscribe()
        }
    }

    /**
     * Shows a type -1 entry with empty text after 1.1 s.
     */
    private fun showEmpty(): Observable<out Any> {
        return Observable.just("")
            .delay(1100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mAttachedView?.showData(ChatInfo(-1, false, ""))
            }
    }

    /**
     * For example, ["a","b","c"] shows "a" as type 0 after 1.1 s, then "b" and "c" as type 30 at
     * 1.1 s intervals, about 3.3 s in all; toList turns this into a single emission after the last
     * text.
     */
    private fun showTextForLogin(stringList: List<String>): Observable<out Any> {
        return when {
            stringList.size > 1 -> Observable.just(stringList[0])
                .delay(1100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mAttachedView?.showData(ChatInfo(0, false, it)) }
                .flatMap{ Observable.fromIterable(stringList.subList(1, stringList.size)) }
                .concatMap { Observable.just(it).delay(1100, TimeUnit.MILLISECONDS) }
        .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mAttachedView?.showData(ChatInfo(30, false, it)) }
                .toList().toObservable()
            // A single text gets only the type 0 message; an empty list emits an empty string at
            // once and shows nothing.
            stringList.size == 1 -> Observable.just(stringList[0])
                .delay(1100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mAttachedView?.showData(ChatInfo(0, false, it)) }
            else -> Observable.just("")
        }
    }

    /**
     * Posts skuId, position and scene as signed JSON. Any failure becomes a bean with null sales
     * fields, which fails the check below and falls back to the mini program.
     */
    private fun showWeChatInfo(event: ChatEvent): Observable<out Any> {
        return CrmApiProvider.createApi()
            .getWeChatInfo(
                RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                    CrmApiProvider.createSignedJson(skuId, position, scene)
                )
            )
            .subscribeOn(Schedulers.io())
            .map { it.data }
            .onErrorResumeNext(Observable.just(WeChatInfoBean(1,null,null,null,null,null)))
            .concatMap {
                if (it.salesChat != null && it.salesHeadImg != null &&
                    it.salesName != null && it.salesPhone != null &&
                    it.salesQRCode != null
                ) {
                    // Stored before the steps start, so weChatInfo can be read while the card is
                    // shown.
                    weChatInfoBean = it
                    // Card flow: first reply, replies flagged 1, the card, replies flagged 0,
                    // options, then the bottom person service.
                    Observable.just(event)
                        .concatMap { showReplyMsg(event) }
                        .concatMap { showReplyMsgNoIcon(event, 1) }
                        .concatMap { showWeChatCard(event) }
                        .concatMap { showReplyMsgNoIcon(event, 0) }
                        .concatMap { showOptions(event) }
                        .concatMap { showSecondPersonService(event) }
                } else {
                    go2MiniProgram()
                }
            }
    }

    /**
     * Passes the path and query to the jump callback on the main thread together with the view's
     * content; with no view or no content the jump is skipped.
     */
    private fun go2MiniProgram(): Observable<out Any> {
        return Observable.just(
            "pages/customerService/index?${addGo2MiniProgramParams()}"
        ).observeOn(AndroidSchedulers.mainThread())
            .doOnNext { CustomerService.jumCallBack?.jumStudyMiniProgram(mAttachedView?.content ?: return@doOnNext, it,"YOUR_MINI_PROGRAM_ID") }

    }

    /**
     * Builds the card from the first option's csMsg and the same path that go2MiniProgram uses,
     * and shows it as type 31 after 1.1 s.
     */
    private fun showWeChatCard(event: ChatEvent): Observable<out Any> {
        return if (event.dialogue.options != null) {
            Observable.just(event.dialogue.options ?: return Observable.just(event))
                .map {
                    WeChatCardBean(
                        it[0].option.csMsg,
                        "pages/customerService/index?${addGo2MiniProgramParams()}"
                    )
                }
                .delay(1100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mAttachedView?.showData(ChatInfo(31, false, it)) }
        } else Observable.just(event)
    }

    /**
     * Acts only for diaType 2 when a type 2 config exists and showType is neither 22 nor 23; the
     * view's bottom person service appears after 1.1 s.
     */
    private fun showSecondPersonService(event: ChatEvent): Observable<out Any> {
        return if (2 == event.dialogue.diaType && personConfig != null && event.dialogue.showType != 22
            && event.dialogue.showType != 23
        ) {
            Observable.just(event)
                .delay(1100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mAttachedView?.showBottomPersonService() }.map { event }
        } else {
            Observable.just(event)
        }
    }

    /**
     * Cleared only once a type 1 entry is shown; with no type 1 entry it stays true, and the list
     * is checked again for every event.
     */
    private var isFirstShowPersonService = true
    private fun showFirstPersonService(event: ChatEvent): Observable<out Any> {
        return if (isFirstShowPersonService && !personConfigs.isEmpty()) {
            Observable.just(event)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Stops at the first type 1 entry, so at most one inline person service
                    // appears.
                    for (personConfig in personConfigs) {
                        if (personConfig.type == 1) {
                            mAttachedView?.showData(ChatInfo(2, true, personConfig))
                            isFirstShowPersonService = false
                            break
                        }
                    }
                }.map { event }
        } else {
            Observable.just(event)
        }
    }

    /**
     * Only diaType 2 dialogues get a closing flow; any other dialogue passes through.
     */
    private fun showFinallyChat(event: ChatEvent): Observable<out Any> {
        if (2 == event.dialogue.diaType) {
            return Observable.just(event)
                .flatMap {
                    if (UserInfoHelper.isLogin()) {
                        // showType 111 skips the upload event and the login texts and shows only
                        // the empty entry.
                        if (event.dialogue.showType != 111) {
                            EventBus.getDefault().post(UploadCrmEvent())
                            Observable.concat(
                                showTextForLogin(kefuLoginText?.afterLogIn!!),
                                showEmpty(), showSecondPersonService(event)
                            )
                        } else {
                            showEmpty()
                        }
                    } else {
                        // Logged out: the before-login texts, the empty entry, then a login
                        // request after 2 s. That step is bound to the activity's PAUSE event, so
                        // pausing first drops the request, and the cast requires the view to be an
                        // RxAppCompatActivity.
                        Observable.concat(
                            showTextForLogin(kefuLoginText?.beforeLogIn!!),
                            showEmpty(), Observable.just(it)
                                .compose((mAttachedView as RxAppCompatActivity).bindUntilEvent(ActivityEvent.PAUSE))
                                .delay(2, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext {
                                    mAttachedView?.login(event)
                                }
                        )
                    }
                }
                .map { event }
        } else {
            return Observable.just(event)
        }
    }

    /**
     * Options are shown after 1.1 s, using the dialogue's own showType as the entry type.
     */
    private fun showOptions(event: ChatEvent): Observable<out Any> {
        return if (event.dialogue.options != null) {
            Observable.just(event.dialogue.options ?: return Observable.just(event))
                .delay(1100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mAttachedView?.showData(ChatInfo(event.dialogue.showType, true, it)) }
                .map { event }
        } else Observable.just(event)
    }

    /**
     * For example, replies [r0 flag 0, r1 flag 1, r2 flag 0, r3 flag 1] with isCsMsg 1 show r1 and
     * r3 as type 30, 1.1 s apart. r0 is skipped because showReplyMsg shows it, and toList holds
     * the event until the last reply appears.
     */
    private fun showReplyMsgNoIcon(event: ChatEvent, isCsMsg: Int): Observable<out Any> {
        if (event.dialogue.replyMsgs != null) {
            val replyMsgs = event.dialogue.replyMsgs ?: return Observable.just(event)
            return if (replyMsgs.size > 1) {
                Observable.fromIterable(replyMsgs.subList(1, replyMsgs.size))
                    .filter { replayMsg: ReplyMsgs -> replayMsg.isCsMsg == isCsMsg }
                    .concatMap { replayMsg: ReplyMsgs ->
                        Observable.just(replayMsg)
                            .map { it.replyMsg }
                            .delay(1100, TimeUnit.MILLISECONDS)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        mAttachedView?.showData(ChatInfo(30, false, it))
                    }
                    .toList()
                    .toObservable()
                    .map { event }
            } else {
                Observable.just(event)
            }
        }
        return Observable.just(event)
    }

    /**
     * Shows only the first reply, as type 0, after 1.1 s.
     */
    private fun showReplyMsg(event: ChatEvent): Observable<out Any> {
        return if (event.dialogue.replyMsgs != null) {
            Observable.just((event.dialogue.replyMsgs ?: return Observable.just(event))[0])
                .map { it.replyMsg }
                .delay(1100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mAttachedView?.showData(ChatInfo(0, false, it)) }
                .map { event }
        } else Observable.just(event)
    }

    /**
     * The pause comes after the text is shown: 10 characters give 800 ms before the next step.
     */
    private fun showUserInfo(event: ChatEvent): Observable<out Any> {
        val userInfo = event.userInfo
        return if (userInfo != null) {
            Observable.just(userInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mAttachedView?.showData(ChatInfo(1, false, it)) }
                // wait in proportion to the length of the shown text
                .delay(userInfo.length * 80L, TimeUnit.MILLISECONDS)
                .map { event }
        } else Observable.just(event)
    }

    private fun addGo2MiniProgramParams(): String {
        val channel = AppInfoHelper.getChannel()
        // Hashes the device id joined with the current time in milliseconds, so each call gives a
        // different serial.
        val serialNum = MD5.GetMD5Code(AppInfoHelper.getDeviceId() + System.currentTimeMillis())
        val mobile = UserInfoHelper.getMobile()
        val deviceId = AppInfoHelper.getDeviceId()
        // skuId and appId come from CustomerService, and position and scene from analysisBundle;
        // the remaining parameters are fixed.
        return "sku=$skuId&position=$position&channel=$channel&serialNum=$serialNum&mobile=$mobile&scene=$scene&deviceId=$deviceId&appType=$appId&platform=1&action=5&wx=-1&sceneC=1"
    }
}
