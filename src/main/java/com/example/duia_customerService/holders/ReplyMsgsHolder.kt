/*
 * Shows a teacher reply row with a Glide-loaded avatar; on the first render of a ChatInfo the text
 * is held back behind a cycling typing indicator for about a second, and later renders show it at
 * once. A Timer ticks on its own thread and posts Messages to mHandler, which updates the views;
 * each message carries its timer, so ticks from a timer replaced by a later bind are ignored.
 */
package com.example.duia_customerService.holders

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.duia_customerService.R
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.utils.getPicHost
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Timer
import java.util.TimerTask

class ReplyMsgsHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private var icon: CircleImageView = itemView.findViewById(R.id.teacher_icon)
    private var info: TextView = itemView.findViewById(R.id.teacher_text)
    private var load: TextView = itemView.findViewById(R.id.teacher_loading)


    /**
     * Indicator frames that differ only in their trailing dots, shown in turn by indexText modulo
     * the list size.
     */
    private var inputStr = listOf("正在输入...", "正在输入", "正在输入.", "正在输入..")
    private var indexText = 0

    private var s = ""

    private var typingTimer: Timer? = null

    /**
     * Built on the thread that creates the holder and uses that thread's looper, so the views are
     * changed there and not on the timer thread.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.obj !== typingTimer) return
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
        chatInfo: ChatInfo<Any>,
        teacherUrl:String?
    ) {
        Glide.with(itemView.context)
            .load(getPicHost() + teacherUrl)
            .dontAnimate()
            .placeholder(R.drawable.customerservice_teacher_def)
            .into(icon)
        load.visibility = View.GONE
        info.visibility = View.GONE
        // Cancel the previous bind's timer and drop its queued messages, so a recycled row does
        // not show an earlier reply.
        typingTimer?.cancel()
        typingTimer = null
        mHandler.removeCallbacksAndMessages(null)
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
                        msg.obj = timer
                        // indexText grows before the send, so a fresh holder starts at frame 1; it
                        // is kept across binds, so later animations start where the last one
                        // stopped.
                        indexText += 1
                        time += 1
                        mHandler.sendMessage(msg)
                    } else {
                        val msg = Message()
                        msg.what = 1
                        msg.obj = timer
                        mHandler.sendMessage(msg)
                        timer.cancel()
                    }
                }
            }, 0, 250)
            chatInfo.runFirst = false
        } else {
            load.visibility = View.GONE
            info.visibility = View.VISIBLE
            info.text = chatInfo.data as CharSequence
        }
    }
}
