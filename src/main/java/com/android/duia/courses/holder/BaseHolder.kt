/*
 * Base RecyclerView row holder typed by its bean: subclasses fill their views in update, and may
 * override itemWidth and itemHeight, which set the row's layout params (full width, content height
 * by default).
 */
package com.android.duia.courses.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseHolder<Bean>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * This runs during base construction, so overrides of itemWidth or itemHeight must not read
     * subclass fields, which are not yet assigned at that point.
     */
    init {
        itemView.layoutParams =
            RecyclerView.LayoutParams(itemWidth, itemHeight)
    }

    /**
     * true: 由子view处理点击事件（重新调用点击事件）
     * false: 由当前view处理点击事件
     */
    open fun clickEventInside() = false

    abstract fun update(item: Bean)

    fun updateOnPayload(item: Bean) {}

    protected open val itemWidth: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    protected open val itemHeight: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

}
