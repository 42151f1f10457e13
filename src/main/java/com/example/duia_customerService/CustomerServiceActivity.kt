/*
 * Shows a customer service chat as a RecyclerView of dialogue items fed by a presenter. onCreate
 * attaches the presenter, lets it read the intent, builds the adapter with presenter.entNumber,
 * then requests the chat, and results come back through showData. ChatEvents from EventBus,
 * including those from the two bottom buttons, record chosen option ids and are forwarded to the
 * presenter's subject. Those ids go to CRM on UploadCrmEvent and to the host on login, and
 * LoginSuccessEvent replays the saved ChatEvent on the next resume.
 */
package com.example.duia_customerService

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.duia_customerService.adapter.CustomerServiceMainAdapter
import com.example.duia_customerService.base.BasicActivity
import com.example.duia_customerService.events.ChatEvent
import com.example.duia_customerService.events.ToOtherChatEvent
import com.example.duia_customerService.events.UploadCrmEvent
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.Dialogue
import com.example.duia_customerService.model.Options
import com.example.duia_customerService.model.ReplyMsgs
import com.example.duia_customerService.network.crm.CrmStatService
import com.example.duia_customerService.utils.statusbar.Eyes
import com.f.a.b_2
import com.jakewharton.rxbinding2.view.RxView

import duia.duiaapp.login.ui.userlogin.login.event.LoginSuccessEvent

import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.customerservice_activity.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ChatbotApiProvider

class CustomerServiceActivity : BasicActivity(), CustomerServiceContract.View {

    private var mainAdapter: CustomerServiceMainAdapter? = null
    /**
     * Option ids chosen in the current chat, emptied after a CRM upload or when switching chats.
     */
    private val listIds = mutableListOf<Int>()
    private lateinit var presenter: CustomerServiceContract.Presenter<CustomerServiceContract.View>

    override val content: Context
        get() = this@CustomerServiceActivity

    companion object {
        @JvmStatic
        fun startMe(context: Context, entNumber: Int,position:String? =null,scene:String? = null,title: String?=null) {
            val intent = Intent(context, CustomerServiceActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("entNumber", entNumber)
            intent.putExtra("scene",scene)
            intent.putExtra("position",position)
            intent.putExtra("title",title)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.customerservice_activity)
        b_2.a(this, Color.TRANSPARENT)
        b_2.a(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Pads the root by the status bar height so content starts below the bar.
            root.setPadding(0, Eyes.getStatusBarHeight(this), 0, 0)
        }
        EventBus.getDefault().register(this)
        presenter = CustomerServicePresenterImpl(CompositeDisposable())
        presenter.onAttach(this)
        // Runs before the adapter and initData read presenter.entNumber and presenter.title.
        extractArguments()
        main_recyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mainAdapter = CustomerServiceMainAdapter(this, presenter.entNumber)
        main_recyclerview.adapter = mainAdapter
        bindEvent()
        initData()
    }

    private fun extractArguments() {
        presenter.analysisBundle(intent)
    }


    private fun bindEvent() {
        close.setOnClickListener {
            finish()
        }
        // throttleFirst ignores further taps within 2.1 s of an accepted one, and nothing is
        // posted while personConfig is null.
        RxView.clicks(tv1).throttleFirst(2100,TimeUnit.MILLISECONDS).subscribe {
            presenter.personConfig?.let {
                // every configured message is kept
                val replyMsgs = ArrayList<ReplyMsgs>()
                for (msg in it.buttonSideReplyMsgs) {
                    replyMsgs.add(
                        ReplyMsgs(
                            0,
                            msg,
                            0,
                            1
                        )
                    )
                }

                EventBus.getDefault().post(ChatEvent(Dialogue(
                    0,
                    2,
                    111,
                    null,
                    replyMsgs,
                    null), null,-2))
            }

        }
        // Same 2.1 s throttle, with the configured optionsValue wrapped in a single Options entry
        // using the config's showType.
        RxView.clicks(tv2).throttleFirst(2100, TimeUnit.MILLISECONDS).subscribe {
            presenter.personConfig?.let {
                val options = mutableListOf<Options>()
                options.add(Options(0,0,it.showType,0,it.optionsValue,null))

                EventBus.getDefault().post(ChatEvent(Dialogue(0,2,it.showType,null,it.replyMsgs,options),null,-1))
            }

        }
    }

    private fun initData() {
        tv_title.text = presenter.title
        presenter.getChat(presenter.entNumber)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Teardown runs in the reverse order of onCreate: the presenter first, then the chatbot
        // client, then the EventBus registration.
        presenter.onDetach()
        presenter.disposeObservableEvent()
        ChatbotApiProvider.resetClient()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Set by LoginSuccessEvent and consumed once in onResume.
     */
    private var isShowInfoAfterLogin: Boolean = false//登陆回调

    override fun onResume() {
        super.onResume()
        // Login happens on another screen, so the saved ChatEvent is handed to the presenter only
        // after returning here, and the flag is cleared so later resumes do not repeat it.
        if (isShowInfoAfterLogin) {
            presenter.loginSuccess(event)
            isShowInfoAfterLogin = false
        }
    }

    override fun showData(data: ChatInfo<Any>) {
        // Data of type -1 is not added, but the view still scrolls, and the scroll is posted so it
        // runs after the list has laid out.
        if (data.type != -1) {
            mainAdapter!!.addData(data, presenter.teacherUrl,presenter.weChatInfo)
        }
        main_recyclerview.post {
            scrollVieww.fullScroll(View.FOCUS_DOWN)
        }
    }



    private var event: ChatEvent? = null

    /**
     * Saves the event for replay after login and passes the chat id, the comma-joined option ids
     * (ids 3 and 7 give "3,7"), the scene and the position to the host; nothing is sent if
     * jumCallBack is null.
     */
    override fun login(event: ChatEvent) {
        this.event = event
        val bundle = Bundle()
        bundle.putString("chatId",presenter.chatId.toString())
        bundle.putString("optionIds",listIds.joinToString(","))
        bundle.putString("scene",presenter.scene)
        bundle.putString("position",presenter.position)
        CustomerService.jumCallBack?.let {
            it.login(bundle)
        }
    }

    override fun showBottomPersonService() {
        // Uses a fixed label when personConfig or its buttonSideMsg is null.
        tv1.text = (presenter.personConfig?.buttonSideMsg) ?: "好的,请联系我"
        cl_bottom.visibility = View.VISIBLE
        main_recyclerview.post {
            scrollVieww.fullScroll(View.FOCUS_DOWN)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatEvent) {
        // Only ids above -2 are recorded, so -1 and real ids are kept while -2 is skipped; type 1
        // redraws the whole list before the presenter receives the event.
        if (event.optionId > -2)
            listIds.add(event.optionId)
        if (event.type == 1){
            mainAdapter?.notifyDataSetChanged()
        }

        presenter.pubShowDialogue().onNext(event)
    }

    /**
     * 取出所有选中的问题id,上传crm接口
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UploadCrmEvent) {
        // Uploads only when at least one id was chosen, then clears the list so the same ids are
        // not sent twice.
        if (listIds.size>0){
            CrmStatService.uploadChatInfoConsultation(presenter.skuId,presenter.scene,presenter.position,presenter.chatId.toString(),listIds)
            listIds.clear()
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ToOtherChatEvent) {
        // Switches chats by disposing the old subscriptions and resetting the adapter's entNumber,
        // its items and listIds before requesting the new chat.
        presenter.disposeObservableEvent()
        mainAdapter!!.entNumber = event.entNumber
        mainAdapter!!.clear()
        listIds.clear()
        presenter.getChat(event.entNumber)
    }

    /**
     * 登陆成功后标记并刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginSuccessEvent) {
        // Only sets the flag here; the presenter call waits for onResume, when this screen is
        // visible again.
        isShowInfoAfterLogin = true
        mainAdapter!!.notifyDataSetChanged()
    }

}
