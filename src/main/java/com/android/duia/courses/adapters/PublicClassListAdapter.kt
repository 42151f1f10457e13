/*
 * Shows public classes in a RecyclerView. Beans flagged isGroup render as date headers and the
 * others render as class rows. One extra row always follows: an empty hint when there is no data,
 * otherwise a "no more" footer after the last bean. getItemViewType chooses the row kind from the
 * position, onCreateViewHolder inflates the matching layout, and onBindViewHolder renders it. Taps
 * in class rows go to the listener that was set when each ClassHolder was created.
 */
package com.android.duia.courses.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.duia.courses.R
import com.android.duia.courses.factory.ClickThrottle
import com.android.duia.courses.factory.DateUtil
import com.android.duia.courses.factory.UrlUtil
import com.android.duia.courses.model.PublicClassBean
import com.facebook.drawee.view.SimpleDraweeView
import java.util.Calendar
import java.util.Date

class PublicClassListAdapter(
        var context: Context,
        var data: ArrayList<PublicClassBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This value is copied into each ClassHolder when the holder is created. Holders created
     * before the listener is assigned keep the earlier value, even null.
     */
    var listener: OnPublicClassItemClickedListener? = null

    /**
     * classItemClicked fires on a throttled tap on a row. subscribeClass fires from the action
     * icon and also gets the row's bind-time position. jump2Living fires when the class's states
     * is not 0.
     */
    interface OnPublicClassItemClickedListener {
        fun classItemClicked(publicClass: PublicClassBean)
        fun subscribeClass(publicClass: PublicClassBean, position: Int)
        fun jump2Living(publicClass: PublicClassBean)
    }

    companion object {
        const val VIEW_TYPE_EMPTY = -1
        const val VIEW_TYPE_HEADER = 1
        const val VIEW_TYPE_ITEM = 2
        const val VIEW_TYPE_NO_MORE = 3
    }

    /**
     * The order of the checks matters. With no data, position 0 also equals data.size, so the
     * empty check must come first. The footer index is tested before data[position], which would
     * be out of range there. For example, with 3 beans, positions 0 to 2 come from the beans and
     * position 3 is VIEW_TYPE_NO_MORE.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            data.size == 0 && 0 == position -> {
                VIEW_TYPE_EMPTY
            }
            position == data.size -> {
                VIEW_TYPE_NO_MORE
            }
            data[position].isGroup -> {
                VIEW_TYPE_HEADER
            }
            else -> {
                VIEW_TYPE_ITEM
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            VIEW_TYPE_EMPTY -> {
                val view = LayoutInflater.from(context).inflate(R.layout.ssx_course_layout_empty_hint, parent, false)
                holder = EmptyHolder(view)
            }
            VIEW_TYPE_HEADER -> {
                val view = LayoutInflater.from(context).inflate(R.layout.ssx_course_item_public_class_date, parent, false)
                holder = HeaderHolder(view)
            }
            VIEW_TYPE_ITEM -> {
                val view = LayoutInflater.from(context).inflate(R.layout.ssx_course_item_public_class, parent, false)
                holder = ClassHolder(view, listener)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.ssx_course_item_no_more, parent, false)
                holder = NoMoreHolder(view)
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        // There is one row more than the data: the footer when data exists, or the empty hint when
        // it doesn't. For example, 5 beans give 6 rows and 0 beans give 1 row.
        return if (data.size != 0) data.size + 1 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is computed again from the position. The footer row needs no binding, so it
        // falls into the empty else branch.
        when (getItemViewType(position)) {
            VIEW_TYPE_EMPTY -> {
                (holder as EmptyHolder).render()
            }
            VIEW_TYPE_HEADER -> {
                (holder as HeaderHolder).render(position, data[position])
            }
            VIEW_TYPE_ITEM -> {
                (holder as ClassHolder).render(position, data[position], data.size)
            }
            else -> { }
        }
    }

    class EmptyHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var hintImage: ImageView = view.findViewById(R.id.ssx_course_iv_empty)
        private var hintTextView: TextView = view.findViewById(R.id.ssx_course_tv_empty_hint)
        private var actionImage: ImageView = view.findViewById(R.id.ssx_course_iv_empty_action)

        /**
         * The image, the text and the hidden action icon are all fixed, so nothing from the data
         * is shown.
         */
        fun render() {
            hintImage.setImageResource(R.drawable.ssx_course_empty_data)
            hintTextView.text = hintTextView.context.resources.getString(R.string.ssx_course_empty_data)
            actionImage.visibility = View.GONE
        }
    }

    class NoMoreHolder(view: View) : RecyclerView.ViewHolder(view)

    class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var date: TextView = view.findViewById(R.id.ssx_course_tv_item_public_class_date_header)

        /**
         * This formats startDate, read as java.util.Date milliseconds, as a zero-padded month and
         * day plus the weekday from DateUtil. Calendar.MONTH counts from zero, hence the +1. For
         * example, 5 March renders as "03月05日 " followed by the weekday.
         */
        fun render(position: Int, data: PublicClassBean) {
            val instance = Calendar.getInstance()
            val date = Date(data.startDate)
            instance.time = date
            // The padded branch yields a String and the other yields an Int, but both interpolate
            // to the same two-digit text.
            val month = if (instance[Calendar.MONTH] + 1 >= 10) {
                instance[Calendar.MONTH] + 1
            } else {
                "0" + (instance[Calendar.MONTH] + 1)
            }
            val day = if (instance[Calendar.DAY_OF_MONTH] >= 10) {
                instance[Calendar.DAY_OF_MONTH]
            } else {
                "0" + instance[Calendar.DAY_OF_MONTH]
            }
            this.date.text = "${month}月${day}日 ${DateUtil.getWeekDay(instance)}"
        }
    }

    class ClassHolder(view: View, private var listener: OnPublicClassItemClickedListener? = null) : RecyclerView.ViewHolder(view) {
        private var title: TextView = view.findViewById(R.id.ssx_course_tv_item_public_class_title)
        private var period: TextView = view.findViewById(R.id.ssx_course_tv_item_public_class_period)
        private var subscribeNum: TextView = view.findViewById(R.id.ssx_course_tv_item_public_class_subscribe_num)
        private var teacherName: TextView = view.findViewById(R.id.ssx_course_tv_item_public_class_teacher_name)
        private var action: ImageView = view.findViewById(R.id.ssx_course_iv_item_public_class_action)
        private var teacherAvatar: SimpleDraweeView = view.findViewById(R.id.ssx_course_iv_item_public_class_teacher_avatar)
        private var line: View = view.findViewById(R.id.ssx_course_v_item_public_class_line)
        private var item: View = view.findViewById(R.id.ssx_course_v_item_public_class_bg)

        /**
         * total is data.size, which counts header beans too, so total - 1 is the last data row,
         * just before the footer.
         */
        fun render(position: Int, bean: PublicClassBean, total: Int) {
            this.title.text = bean.title
            this.period.text = bean.startTime + "-" + bean.endTime
            this.subscribeNum.text = "${bean.subscribeNum}人预约"
            // A fixed name is used when the teacher name is null.
            this.teacherName.text = bean.teacherName ?: "示例网老师"
            // For states 0, the subscribe icon depends on whether state is 1, and that result is
            // written back into the bean's isAppointment. States 1 and 2 pick the live-enter and
            // replay icons. Any other value leaves whatever icon this recycled view showed before.
            when (bean.states) {
                0 -> {
                    if (bean.state == 1) {
                        action.setImageResource(R.drawable.ssx_course_has_subscribe)
                        bean.isAppointment = true
                    } else {
                        action.setImageResource(R.drawable.ssx_course_subscribe)
                        bean.isAppointment = false
                    }
                }
                1 -> {
                    action.setImageResource(R.drawable.ssx_course_live_enter)
                }
                2 -> {
                    action.setImageResource(R.drawable.ssx_course_live_reply)
                }
            }
            teacherAvatar.setImageURI(UrlUtil.buildUrl(bean.teacherOriImg))
            val params = line.layoutParams as ConstraintLayout.LayoutParams
            // the last item's line ends at the title, others span the item background
            if (position == total - 1) {
                params.bottomToBottom = title.id
            } else {
                params.bottomToBottom = item.id
            }
            // The params are assigned back so the changed bottom constraint is applied.
            line.layoutParams = params
            // This listener is replaced on each bind. Any non-zero states goes to jump2Living. For
            // states 0, a state of 1 shows a toast instead of subscribing again, and any other
            // state calls subscribeClass with the position captured at bind time.
            action.setOnClickListener {
                if (bean.states != 0) {
                    listener?.jump2Living(bean)
                } else {
                    if (bean.state == 1) {
                        Toast.makeText(action.context, "您已预约该课程！", Toast.LENGTH_SHORT).show()
                    } else {
                        listener?.subscribeClass(bean, position)
                    }
                }
            }
            // Taps on the row background go through ClickThrottle, while taps on the action icon
            // above are not throttled.
            ClickThrottle.setThrottledClickListener(item, View.OnClickListener {
                listener?.classItemClicked(bean)
            })
        }
    }
}
