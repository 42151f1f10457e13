/*
 * Renders a multi-option chat item. The first option becomes a header card with a rounded image
 * and title, and every following option appears as a cell in a three-column grid driven by
 * TextIconHolderAdapter. Tapping the header or any grid cell posts a ChatEvent on the EventBus for
 * that option, so one subscriber handles both. render expects chatInfo.data to be a non-empty list
 * of Options.
 */
package com.example.duia_customerService.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.example.duia_customerService.R
import com.example.duia_customerService.adapter.TextIconHolderAdapter
import com.example.duia_customerService.events.ChatEvent
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.Options
import com.example.duia_customerService.utils.DensityUtil
import com.example.duia_customerService.utils.RoundedCornersTransform
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class ManyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerview)
    private var textIconHolderAdapter = TextIconHolderAdapter(itemView.context)
    private var cl: ConstraintLayout = itemView.findViewById(R.id.cl)
    private var img: ImageView = itemView.findViewById(R.id.image)
    private var tv: TextView = itemView.findViewById(R.id.tv)

    init {
        // The layout manager is set once per holder; each render sets a fresh grid adapter.
        recyclerView.layoutManager = GridLayoutManager(itemView.context, 3)
        recyclerView.setAdapter(textIconHolderAdapter)
    }

    fun render(chatInfo: ChatInfo<Any>) {
        val map =
            chatInfo.data as List<Options>

        //定义图片圆角
        val transformTwo = RoundedCornersTransform(itemView.context, DensityUtil.dip2px(itemView.context, 6f))
        transformTwo.setNeedCorner(true, true, true, true)

        val requestOptions = RequestOptions()
        requestOptions.placeholder(R.drawable.customerservice_zhanweitu_h5)
        requestOptions.error(R.drawable.customerservice_zhanweitu_h5)
        requestOptions.transform(transformTwo, CenterCrop())

        tv.text = map[0].option.title

        Glide.with(itemView.context)
            .load(map[0].option.img)
            .apply(requestOptions)
            .into(img)

        //避免重复点击
        RxView.clicks(cl)
            .throttleFirst(2100, TimeUnit.MILLISECONDS)
            .subscribe {
               // map[0] is read when the tap fires. The first option's dialogue must be non-null,
               // or posting throws.
               EventBus.getDefault().post(ChatEvent(map[0].dialogue!!,map[0].option.userMsg,map[0].id))
            }
        textIconHolderAdapter = TextIconHolderAdapter(itemView.context)
        recyclerView.setAdapter(textIconHolderAdapter)
        // With 4 options, the header shows option 0 and the grid gets options 1 to 3 in one row.
        // With a single option, the fresh adapter stays empty and the grid shows nothing. subList
        // is a view over map, not a copy.
        if (map.size > 1) {
            val mutableList = map.subList(1, map.size)
            textIconHolderAdapter.addData(mutableList)
        }

    }
}
