package com.android.duia.courses.customize.banner.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The pages of a Banner: one page per item of the list. Subclasses make a page's holder in
 * onCreateHolder and fill it in onBindView. A tap on a page goes to the Banner's
 * OnBannerListener unless onBindView sets a click listener of its own.
 */
abstract class BannerAdapter<T, VH : RecyclerView.ViewHolder>(private val items: List<T>) :
    RecyclerView.Adapter<VH>() {

    internal var onPageClick: ((T?, Int) -> Unit)? = null

    abstract fun onCreateHolder(parent: ViewGroup?, viewType: Int): VH

    abstract fun onBindView(holder: VH?, data: T?, position: Int, size: Int)

    fun getRealCount(): Int = items.size

    fun getItem(position: Int): T? = items.getOrNull(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        holder.itemView.setOnClickListener { onPageClick?.invoke(item, holder.adapterPosition) }
        onBindView(holder, item, position, items.size)
    }

    override fun getItemCount(): Int = items.size
}
