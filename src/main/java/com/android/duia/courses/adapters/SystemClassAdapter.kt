/*
 * Shows a list of GoodsBean as rows, each built and filled by SystemClassHolder; a list handed to
 * submitList is diffed by ListAdapter to decide which rows change.
 */
package com.android.duia.courses.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.android.duia.courses.holder.SystemClassHolder
import com.android.duia.courses.model.GoodsBean

/** Rows of goods (system classes, special courses), one SystemClassHolder each. */
class SystemClassAdapter : ListAdapter<GoodsBean, SystemClassHolder>(object : DiffUtil.ItemCallback<GoodsBean>() {
    /**
     * Rows match only when they hold the same object, so an equal but distinct bean counts as one
     * row removed and another added.
     */
    override fun areItemsTheSame(oldItem: GoodsBean, newItem: GoodsBean) = oldItem === newItem
    override fun areContentsTheSame(oldItem: GoodsBean, newItem: GoodsBean) = oldItem == newItem
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SystemClassHolder.newInstance(parent.context)

    override fun onBindViewHolder(holder: SystemClassHolder, position: Int) = holder.update(getItem(position))
}
