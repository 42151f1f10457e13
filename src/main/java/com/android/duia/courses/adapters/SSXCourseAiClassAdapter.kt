/*
 * Binds a list of ClassListBean to SSXCourseAiClassHolder rows, one row per bean with no header or
 * footer. Each bind passes the holder the bean, its position and the list size.
 */
package com.android.duia.courses.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.duia.courses.holder.SSXCourseAiClassHolder
import com.evdanix.ai_class.frame.ClassListBean

class SSXCourseAiClassAdapter(
        private val data: ArrayList<ClassListBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SSXCourseAiClassHolder.newInstance(parent.context)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other type is left unbound.
        if (holder is SSXCourseAiClassHolder) {
            holder.update(data[position], position, data.size)
        }
    }
}
