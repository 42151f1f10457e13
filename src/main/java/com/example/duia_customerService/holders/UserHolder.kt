/*
 * Shows the user's own message row, with an avatar looked up from the current user id and the text
 * set on a custom TextView.
 */
package com.example.duia_customerService.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evdanix.user.UserInfoHelper
import com.example.duia_customerService.R
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.utils.PicUrlUtils
import com.example.duia_customerService.utils.TextView
import de.hdodenhof.circleimageview.CircleImageView

class UserHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private var info = itemView.findViewById<TextView>(R.id.user_text)
    private var icon = itemView.findViewById<CircleImageView>(R.id.user_icon)
    fun render(chatInfo: ChatInfo<Any>) {
        // The avatar comes from UserInfoHelper's current user id, not from chatInfo, so every user
        // row shows the same picture.
        Glide.with(itemView.context).load(PicUrlUtils.getPicUrl(UserInfoHelper.getUserId()))
            .dontAnimate()
            .placeholder(R.drawable.customerservice_user_def)
            .into(icon)


        if (chatInfo.runFirst){
            // The flag is given to the view before the text is set, then cleared on chatInfo so
            // later rebinds take the else branch with false.
            info.setFirstRun(true)
            val s = chatInfo.data as CharSequence
            info.text = s
            chatInfo.runFirst = false
        }else{
            info.setFirstRun(false)
            info.text = chatInfo.data as CharSequence
        }

    }
}
