/*
 * Renders a chat item as a single card showing the first option's rounded image and title. A tap
 * hands that option's href to the global jump callback. render expects chatInfo.data to be a
 * non-empty list of Options, and it uses only the first element.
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

class H5Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var img: ImageView = itemView.findViewById(R.id.image_h5)
    private var title: TextView = itemView.findViewById(R.id.tv_h5)
    private var cl: ConstraintLayout = itemView.findViewById(R.id.root)

    fun render(chatInfo: ChatInfo<Any>) {
        // The cast is unchecked, so data of another element type fails only when map[0] is read as
        // Options. An empty list throws on map[0].
        val map =
            chatInfo.data as List<Options>

        //定义图片圆角
        val transformTwo = RoundedCornersTransform(itemView.context, DensityUtil.dip2px(itemView.context, 6f))
        transformTwo.setNeedCorner(true, true, true, true)

        val requestOptions = RequestOptions()
        requestOptions.placeholder(R.drawable.customerservice_zhanweitu_h5)
        requestOptions.error(R.drawable.customerservice_zhanweitu_h5)
        requestOptions.transform(transformTwo, CenterCrop())

        Glide.with(itemView.context)
            .load(map[0].option.img)
            .apply(requestOptions)
            .into(img)
        title.text = map[0].option.title
        //避免重复点击
        RxView.clicks(cl)
            .throttleFirst(2100, TimeUnit.MILLISECONDS)
            .subscribe {
                // When CustomerService.jumCallBack is null, the ?. call makes the tap do nothing.
                // The throttle above drops repeat taps within 2100 ms.
                CustomerService.jumCallBack?.jumH5(itemView.context,map[0].option.href)
            }

    }

}
