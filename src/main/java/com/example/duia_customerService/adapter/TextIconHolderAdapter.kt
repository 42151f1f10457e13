/*
 * Binds a list of Options to grid cells that each show a rounded thumbnail and a short title, and
 * posts a ChatEvent on the EventBus when a cell is tapped. addData swaps in the whole list and
 * redraws everything, so callers pass a complete list each time. onCreateViewHolder inflates each
 * cell, and onBindViewHolder fills it and wires its click stream.
 */
package com.example.duia_customerService.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.example.duia_customerService.R
import com.example.duia_customerService.events.ChatEvent
import com.example.duia_customerService.model.Options
import com.example.duia_customerService.utils.DensityUtil
import com.example.duia_customerService.utils.RoundedCornersTransform
import com.jakewharton.rxbinding2.view.RxView

import org.greenrobot.eventbus.EventBus

import java.util.concurrent.TimeUnit

class TextIconHolderAdapter(var context: Context) :
    RecyclerView.Adapter<TextIconHolderAdapter.ViewHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 until addData is called. addData keeps the caller's
     * list by reference instead of copying it.
     */
    private var List: List<Options> = ArrayList()
    fun addData(optionList: List<Options>) {
        List = optionList
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv: TextView = view.findViewById(R.id.tv)
        val img: ImageView = view.findViewById(R.id.image)
        val cl: ConstraintLayout = view.findViewById(R.id.cl)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.customerservice_item_picture_icon, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return List.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        //定义图片圆角
        val transformTwo = RoundedCornersTransform(context, DensityUtil.dip2px(context, 6f))
        transformTwo.setNeedCorner(true, true, true, true)


        val requestOptions = RequestOptions()
        requestOptions.placeholder(R.drawable.customerservice_zhanweitu)
        requestOptions.error(R.drawable.customerservice_zhanweitu)
        requestOptions.transform(transformTwo, CenterCrop())
        val options = List[position]
        // Titles are cut to their first five characters. For example, "ABCDEFG" shows as "ABCDE",
        // while a title of five characters or fewer is shown whole.
        if (options.option.title.length > 5) {
            val substring = options.option.title.substring(0, 5)
            holder.tv.text = substring
        } else {
            holder.tv.text = options.option.title
        }


        Glide.with(context)
            .load(options.option.img)
            .apply(requestOptions)
            .into(holder.img)

        // These values are read outside the click lambda, so each tap posts the option bound at
        // this moment. dialogue must be non-null, or binding throws.
        val dialogue = options.dialogue!!
        val userMsg = options.option.userMsg
        val optionId = options.id
        // throttleFirst lets the first tap through and drops any further taps within 2100 ms, so a
        // quick double tap posts only one event.
        RxView.clicks(holder.cl)
            .throttleFirst(2100, TimeUnit.MILLISECONDS)
            .subscribe {
                EventBus.getDefault().post(ChatEvent(dialogue, userMsg, optionId))
            }
    }
}
