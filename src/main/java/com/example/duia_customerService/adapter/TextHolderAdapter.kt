/*
 * Lists the selectable options of a text menu, each row showing the option title and a background
 * that marks whether it was already clicked. Tapping a row posts a ChatEvent with the option's
 * dialogue, user message and id to the default EventBus, then marks the option clicked. addData
 * replaces the whole list.
 */
package com.example.duia_customerService.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.example.duia_customerService.R
import com.example.duia_customerService.events.ChatEvent
import com.example.duia_customerService.model.Options
import com.jakewharton.rxbinding2.view.RxView

import org.greenrobot.eventbus.EventBus

import java.util.concurrent.TimeUnit

/**
 * @name：TextHolderAdapter
 * @package：com.example.duia_customerService.adapter
 */
class TextHolderAdapter(var context: Context) :
    RecyclerView.Adapter<TextHolderAdapter.ViewHolder>() {

    private val List = mutableListOf<Options>()

    /**
     * Copies the options rather than keeping the caller's list, then rebinds every row.
     */
    fun addData(optionList: MutableList<Options>) {
        List.clear()
        List.addAll(optionList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(context)
                .inflate(
                    R.layout.customerservice_item_text_child,
                    parent,
                    false
                )
        )

    override fun getItemCount() = List.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        List[position].run {
            holder.tv.text = this.option.title
            val dialogue = this.dialogue!!
            val userMsg = this.option.userMsg
            val optionId = this.id

            // The background follows the stored isClicked flag, so a recycled row shows the state
            // of the option it now holds.
            if (isClicked) {
                holder.cl.setBackgroundResource(R.drawable.customerservice_bg_rec1)
            } else {
                holder.cl.setBackgroundResource(R.drawable.customerservice_bg_rec2)
            }

            // throttleFirst passes the first tap and drops further taps within 2100 ms, so a quick
            // double tap posts one event.
            RxView.clicks(holder.cl)
                .throttleFirst(2100, TimeUnit.MILLISECONDS)
                .subscribe {
                    // 选择菜单
                    EventBus.getDefault().post(ChatEvent(dialogue, userMsg, optionId, 1))
                    // Highlights at once; the flag set next makes later binds show the clicked
                    // drawable.
                    holder.cl.setBackgroundColor(Color.parseColor("#FFF5F5"))
                    isClicked = true
                }
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv: TextView = view.findViewById(R.id.tv)
        val cl: ConstraintLayout = view.findViewById(R.id.cl)
    }
}
