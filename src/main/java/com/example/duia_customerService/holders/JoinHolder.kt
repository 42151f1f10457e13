/*
 * Renders a chat item as a card with the first option's rounded image and title. A tap asks the
 * global jump callback to open that option's href as a mini program, passing entNumber along
 * unchanged. chatInfo.data must be a non-empty list of Options, and later elements are ignored.
 */
package com.example.duia_customerService.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.example.duia_customerService.CustomerService
import com.example.duia_customerService.R
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.Options
import com.example.duia_customerService.utils.DensityUtil
import com.example.duia_customerService.utils.RoundedCornersTransform
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

class JoinHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var img: ImageView = itemView.findViewById(R.id.image_join)
    private var cl: ConstraintLayout = itemView.findViewById(R.id.root)
    private var tv: TextView = itemView.findViewById(R.id.tv)
    fun render(chatInfo: ChatInfo<Any>, entNumber: Int) {
        val listData = chatInfo.data as List<Options>
        //定义图片圆角
        val transformTwo = RoundedCornersTransform(itemView.context, DensityUtil.dip2px(itemView.context, 6f))
        transformTwo.setNeedCorner(true, true, true, true)

        val requestOptions = RequestOptions()
        requestOptions.placeholder(R.drawable.customerservice_zhanweitu_join)
        requestOptions.error(R.drawable.customerservice_zhanweitu_join)
        requestOptions.transform(transformTwo, CenterCrop())
        Glide.with(itemView.context)
            .load(listData[0].option.img)
            .apply(requestOptions)
            .into(img)

        //避免重复点击
        RxView.clicks(cl)
            .throttleFirst(2100, TimeUnit.MILLISECONDS)
            .subscribe {
                // Taps after the first within 2100 ms are dropped. Nothing happens when
                // CustomerService.jumCallBack is null.
                CustomerService.jumCallBack?.jumMiniProgram(itemView.context, listData[0].option.href, entNumber)
            }
        tv.text = listData[0].option.title
    }
}
