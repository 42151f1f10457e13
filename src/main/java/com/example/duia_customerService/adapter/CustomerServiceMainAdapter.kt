/*
 * Displays a chat transcript in a RecyclerView, one row per ChatInfo, choosing the row layout and
 * holder from each item's type field. Items are only appended through addData or all removed
 * through clear. getItemViewType returns the stored type, onCreateViewHolder maps it to a holder
 * with its layout, and onBindViewHolder dispatches by holder class to the matching render call.
 * The latest teacherUrl and WeChatInfoBean passed to addData are kept as shared state and handed
 * to the reply and WeChat holders when they bind. Every such row therefore binds with the most
 * recent values rather than those given with its own item.
 */
package com.example.duia_customerService.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Space

import androidx.recyclerview.widget.RecyclerView

import com.example.duia_customerService.R
import com.example.duia_customerService.holders.EmptyHolder
import com.example.duia_customerService.holders.H5Holder
import com.example.duia_customerService.holders.JoinHolder
import com.example.duia_customerService.holders.ManyHolder
import com.example.duia_customerService.holders.PersonServiceHolder
import com.example.duia_customerService.holders.ReplyMsgsHolder
import com.example.duia_customerService.holders.ReplyMsgsNoIconHolder
import com.example.duia_customerService.holders.TextHolder
import com.example.duia_customerService.holders.TextIconHolder
import com.example.duia_customerService.holders.UserHolder
import com.example.duia_customerService.holders.WeChatHolder
import com.example.duia_customerService.holders.WeChatTeacherHolder
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.WeChatInfoBean

/**
 * @name：CustomerServiceMainAdapter
 * @package：com.example.duia_customerService.adapter
 */
class CustomerServiceMainAdapter(var context:Context,var entNumber: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Values of ChatInfo.type understood by this adapter; any other value, including
     * VIEW_TYPE_EMPTY, falls through to the zero-size empty row. They must stay distinct because
     * each one selects exactly one holder.
     */
    companion object {
        const val VIEW_TYPE_EMPTY = -1
        const val VIEW_TYPE_REPLYMSGS = 0
        const val VIEW_TYPE_USER = 1
        const val VIEW_TYPE_PERSONSERVICE = 2
        const val VIEW_TYPE_ONLY_TEXT = 21
        const val VIEW_TYPE_H5 = 22
        const val VIEW_TYPE_JOiN = 23
        const val VIEW_TYPE_WECHAT = 24
        const val VIEW_TYPE_TEXT = 11
        const val VIEW_TYPE_TEXT_ICON = 12
        const val VIEW_TYPE_MANY = 13
        const val VIEW_TYPE_REPLYMSGS_NOICON = 30
        const val VIEW_TYPE_WECHAT_TEACHER = 31
    }
    /**
     * Backing list in insertion order, so an index here is the adapter position.
     */
    private val list = mutableListOf<ChatInfo<Any>>()
    /**
     * Overwritten on every addData call, so it holds only the teacher URL given with the most
     * recent message.
     */
    private var teachUrl: String? = ""
    private var weChatInfoBean : WeChatInfoBean? = null
    /**
     * Appends one item and notifies only that insertion, so existing rows are not rebound.
     * Example: with 3 items the new one lands at index 3 and notifyItemInserted(3) is sent.
     */
    fun addData(chatInfo: ChatInfo<Any>,teacherUrl: String?,weChatInfoBean: WeChatInfoBean?) {
        this.teachUrl = teacherUrl
        this.weChatInfoBean = weChatInfoBean
        list.add(chatInfo)
        notifyItemInserted(list.size - 1)
    }

    /**
     * Full reset of the rows; teachUrl and weChatInfoBean keep their last values.
     */
    fun clear(){
        list.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each layout is inflated with parent for its layout params but attachToRoot false,
        // because RecyclerView adds the view itself.
        return when (viewType) {
            VIEW_TYPE_REPLYMSGS -> ReplyMsgsHolder(
                LayoutInflater.from(context)
                    .inflate(
                        R.layout.customerservice_item_replymsgs,
                        parent,
                        false
                    )
            )
            VIEW_TYPE_USER -> UserHolder(
                LayoutInflater.from(context)
                    .inflate(
                        R.layout.customerservice_item_userinfo,
                        parent,
                        false
                    )
            )
            VIEW_TYPE_PERSONSERVICE -> PersonServiceHolder(
                LayoutInflater.from(context)
                    .inflate(
                        R.layout.customerservice_item_personservice,
                        parent,
                        false
                    )
            )
            VIEW_TYPE_REPLYMSGS_NOICON -> ReplyMsgsNoIconHolder(
                LayoutInflater.from(context)
                    .inflate(
                        R.layout.customerservice_item_noicon_replymsgs,
                        parent,
                        false
                    )
            )
            // WeChatTeacherHolder and WeChatHolder both bind with weChatInfoBean but use different
            // layouts.
            VIEW_TYPE_WECHAT_TEACHER -> WeChatTeacherHolder(
                LayoutInflater.from(context)
                    .inflate(
                        R.layout.customerservice_item_wechatone,
                        parent,
                        false
                    )
            )


            VIEW_TYPE_TEXT -> TextHolder(
                LayoutInflater.from(context)
                    .inflate(
                        R.layout.customerservice_item_text,
                        parent,
                        false
                    )
            )
            VIEW_TYPE_TEXT_ICON -> TextIconHolder(
                LayoutInflater.from(context)
                    .inflate(
                        R.layout.customerservice_item_text_icon,
                        parent,
                        false
                    )
            )
            VIEW_TYPE_MANY -> ManyHolder(
                LayoutInflater.from(context)
                    .inflate(
                        R.layout.customerservice_item_many,
                        parent,
                        false
                    )
            )
            VIEW_TYPE_H5 -> H5Holder(
                LayoutInflater.from(context)
                    .inflate(
                        R.layout.customerservice_tem_h5,
                        parent,
                        false
                    )
            )
            VIEW_TYPE_JOiN -> JoinHolder(
                LayoutInflater.from(context)
                    .inflate(
                        R.layout.customerservice_item_join,
                        parent,
                        false
                    )
            )
            VIEW_TYPE_WECHAT -> WeChatHolder(
                LayoutInflater.from(context)
                    .inflate(
                        R.layout.customerservice_item_wechattwo,
                        parent,
                        false
                    )
            )
            else -> EmptyHolder(Space(context).apply {
                // A 0x0 Space keeps items of unknown type in the list without taking any screen
                // area.
                layoutParams = ViewGroup.LayoutParams(0, 0)
            })
        }
    }

    override fun getItemCount() = list.size

    /**
     * Dispatches on the holder's class, not on the view type. onCreateViewHolder is the only place
     * holders are made, so each class stands for one type.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Only reply rows with an icon receive the shared teacher URL.
        if (holder is ReplyMsgsHolder) {
            holder.render(list[position], teachUrl)
        }else if(holder is ReplyMsgsNoIconHolder){
            holder.render(list[position])
        }else if (holder is UserHolder) {
            holder.render(list[position])
        } else if (holder is PersonServiceHolder) {
            holder.render(list[position])
        } else if (holder is TextHolder) {
            holder.render(list[position])
        } else if (holder is TextIconHolder) {
            holder.render(list[position])
        } else if (holder is ManyHolder) {
            holder.render(list[position])
        } else if (holder is H5Holder) {
            holder.render(list[position])
        } else if (holder is JoinHolder) {
            // Join rows also need the adapter's entNumber.
            holder.render(list[position],entNumber)
        } else if (holder is WeChatTeacherHolder) {
            holder.render(list[position],weChatInfoBean)
        } else if (holder is WeChatHolder) {
            holder.render(list[position],weChatInfoBean)
        } else if (holder is EmptyHolder) {

        }
    }

    /**
     * Reads the type straight from the item, which must match a companion constant to get a real
     * row. Example: an item with type 24 becomes a WeChatHolder inflated from
     * customerservice_item_wechattwo.
     */
    override fun getItemViewType(position: Int): Int = list[position].type
}
