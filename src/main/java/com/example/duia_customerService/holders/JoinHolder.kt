package com.example.duia_customerService.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.d.h
import com.bumptech.glide.load.resource.a.g
import com.example.duia_customerService.CustomerService
import com.example.duia_customerService.R
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.Options
import com.example.duia_customerService.utils.DensityUtil
import com.example.duia_customerService.utils.RoundedCornersTransform
import com.jakewharton.rxbinding2.a.a_2

import java.util.concurrent.TimeUnit

/**
 * Shows the first option's image and title, and opens its href through jumMiniProgram on click.
 */
class JoinHolder(itemView: View) : RecyclerView.n(itemView) {
    private var img: ImageView = itemView.findViewById(R.id.image_join)
    private var cl: ConstraintLayout = itemView.findViewById(R.id.root)
    private var tv: TextView = itemView.findViewById(R.id.tv)
    /**
     * entNumber is passed unchanged to jumMiniProgram when the row is clicked.
     */
    fun render(chatInfo: ChatInfo<Any>, entNumber: Int) {
        // Unchecked cast. The list must be non-empty, since only element 0 is read.
        val listData = chatInfo.dada as List<Options>
        //定义图片圆角
        val transformTwo = RoundedCornersTransform(itemView.context, DensityUtil.dip2px(itemView.context, 6f))
        transformTwo.setNeedCorner(true, true, true, true)

        val requestOptions = h()
        requestOptions.b(R.drawable.customerservice_zhanweitu_join)
        requestOptions.a(R.drawable.customerservice_zhanweitu_join)
        requestOptions.a(transformTwo, g())
        Glide.with(itemView.context)
            .a(listData[0].option.img)
            .a(requestOptions)
            .a(img)

        //避免重复点击
        a_2.a(cl)
            .throttleFirst(2100, TimeUnit.MILLISECONDS)
            .subscribe {
                // Skipped when jumCallBack is null. Clicks within 2100 ms of an accepted one are
                // dropped.
                CustomerService.jumCallBack?.jumMiniProgram(itemView.context, listData[0].option.href, entNumber)
            }
        tv.text = listData[0].option.title
    }
}
