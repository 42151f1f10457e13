/*
 * Shows a teacher card in the chat, either after a short typing animation on the first render of a
 * message or straight away on later renders. A java.util.Timer ticks every 250 ms on a background
 * thread and posts messages to mHandler, which changes the views on the handler's thread. Four
 * what=0 ticks cycle the typing text; the fifth tick sends what=1, which reveals the card, and the
 * timer then cancels itself. render first cancels any earlier timer and queued messages, so a
 * recycled holder does not finish another item's animation.
 */
package com.example.duia_customerService.holders

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.duia_customerService.CustomerService
import com.example.duia_customerService.R
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.WeChatCardBean
import com.example.duia_customerService.model.WeChatInfoBean
import com.jakewharton.rxbinding2.view.RxView

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class WeChatTeacherHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var cl: ConstraintLayout = itemView.findViewById(R.id.cl)
    private var img: CircleImageView = itemView.findViewById(R.id.wechat_teacher_icon)
    private var info: TextView = itemView.findViewById(R.id.tv_teacher_info)
    private var name: TextView = itemView.findViewById(R.id.tv_teacher_name)
    private var load :TextView= itemView.findViewById(R.id.teacher_loading)
    /**
     * Incremented on the timer thread and read on the handler thread, and never reset between
     * renders; the modulo keeps it inside inputStr.
     */
    private var indexText = 0
    private var typingTimer: Timer? = null
    private var inputStr = listOf("正在输入...","正在输入","正在输入.","正在输入..")


    private var weChatCardBean: WeChatCardBean? = null
    private var weChatInfoBean: WeChatInfoBean? = null


    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) { // handler接收到消息后就会执行此方法
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    // indexText is incremented before each send, so from 0 the four ticks show
                    // frames 1, 2, 3 and 0.
                    load.text = inputStr[indexText % inputStr.size]
                }
                else -> {
                    // Any what other than 0 reveals the card.
                    load.visibility = View.GONE
                    cl.visibility = View.VISIBLE
                    info.text = weChatCardBean?.teacherCsMsg
                    name.text = weChatInfoBean?.salesName
                }
            }
        }
    }

    init {
        // Does nothing unless both weChatCardBean and the static jumCallBack are set.
        RxView.clicks(cl).throttleFirst(2100,TimeUnit.MILLISECONDS).subscribe {
            weChatCardBean?.let {it1->
                CustomerService.jumCallBack?.let {
                    it.jumStudyMiniProgram(itemView.context,it1.path,"YOUR_MINI_PROGRAM_ORIGINAL_ID")
                }
            }
        }
    }

    fun render(chatInfo: ChatInfo<Any>, weChatInfoBean: WeChatInfoBean?){
        this.weChatInfoBean = weChatInfoBean
        // Throws ClassCastException if the data is not a WeChatCardBean.
        val data = (chatInfo.data as WeChatCardBean)
        this.weChatCardBean = data
        Glide.with(itemView.context).load(weChatInfoBean?.salesHeadImg).dontAnimate()
            .placeholder(R.drawable.customerservice_teacher_def).into(img)
        typingTimer?.cancel()
        typingTimer = null
        // Drops messages the cancelled timer already queued, which could otherwise change the text
        // or reveal the card after this rebind.
        mHandler.removeCallbacksAndMessages(null)
        load.visibility = View.GONE
        cl.visibility = View.GONE
        if (chatInfo.runFirst){
            val timer = Timer()
            typingTimer = timer
            var time = 0
            load.visibility = View.VISIBLE
            timer.schedule(object : TimerTask() {
                override fun run() { // 因为是非UI线程，而此方法不能更新UI，所以借助android消息传递机制。
                    // Ticks at 0, 250, 500 and 750 ms show frames, and the tick at 1000 ms reveals
                    // the card; time is captured per render, so each timer counts from 0.
                    if (time<4) {
                        val message = Message()
                        message.what = 0
                        indexText++
                        time++
                        mHandler.sendMessage(message)
                    } else {
                        val message = Message()
                        message.what = 1
                        mHandler.sendMessage(message)
                        timer.cancel()
                    }
                }
            }, 0, 250)
            // Set as soon as the timer is scheduled, so a rebind during the animation shows the
            // card at once.
            chatInfo.runFirst = false
        }else{
            // Same view setup as the handler's reveal branch; change the two together.
            load.visibility = View.GONE
            cl.visibility = View.VISIBLE
            info.text = weChatCardBean?.teacherCsMsg
            name.text = weChatInfoBean?.salesName
        }
    }
}
