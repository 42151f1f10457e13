/*
 * Same reply row without an avatar: the first render of a ChatInfo shows a cycling typing
 * indicator driven by a Timer, then the text, and later renders show the text at once. Timer ticks
 * are posted to mHandler, so the views are only changed on the handler's thread.
 */
package com.example.duia_customerService.holders

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.duia_customerService.R
import com.example.duia_customerService.model.ChatInfo
import java.util.Timer
import java.util.TimerTask

class ReplyMsgsNoIconHolder(itemView: View): RecyclerView.ViewHolder(itemView)  {

    private var info: TextView = itemView.findViewById(R.id.teacher_text)
    private var load: TextView = itemView.findViewById(R.id.teacher_loading)


    /**
     * Indicator frames, picked by indexText modulo 4 as the count climbs across ticks and binds.
     */
    private var inputStr = listOf("正在输入...", "正在输入", "正在输入.", "正在输入..")
    private var indexText = 0

    private var s = ""

    private var typingTimer: Timer? = null

    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg.what){
                0 ->{
                    load.text = inputStr[indexText % inputStr.size]
                }
                else ->{
                    load.visibility = View.GONE
                    info.visibility = View.VISIBLE
                    info.text = s
                }
            }
        }
    }

    fun render(
        chatInfo: ChatInfo<Any>
    ) {

        // Stop any typing animation left over from a previous bind.
        typingTimer?.cancel()
        typingTimer = null
        // Drops tick messages still queued from the earlier bind.
        mHandler.removeCallbacksAndMessages(null)
        load.visibility = View.GONE
        info.visibility = View.GONE
        if (chatInfo.runFirst) {
            s = chatInfo.data as String
            val timer = Timer()
            typingTimer = timer
            var time = 0
            load.visibility = View.VISIBLE
            // Animate the typing indicator a few times, then show the reply text
            timer.schedule(object : TimerTask() {
                override fun run() {
                    if (time < 4) {
                        val msg = Message()
                        msg.what = 0
                        indexText += 1
                        time += 1
                        // Four indicator ticks at 0, 250, 500 and 750 ms; the fifth shows s and
                        // cancels the timer.
                        mHandler.sendMessage(msg)
                    } else {
                        val msg = Message()
                        msg.what = 1
                        mHandler.sendMessage(msg)
                        timer.cancel()
                    }
                }
            }, 0, 250)
            // Cleared so a rebind of the same item skips the animation and takes the else branch.
            chatInfo.runFirst = false
        } else {
            load.visibility = View.GONE
            info.visibility = View.VISIBLE
            // The first-run path casts data to String, this one to CharSequence.
            info.text = chatInfo.data as CharSequence
        }
    }
}
