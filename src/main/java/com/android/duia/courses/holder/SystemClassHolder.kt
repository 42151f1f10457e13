/*
 * Binds one goods bean to a system-class course row: title, a tip that depends on whether the
 * class start time has passed, the buyer count, a formatted price, and up to three teacher avatars
 * with names. update first hides every teacher slot and then reveals only as many as the bean has
 * teachers, so a recycled row never shows a previous bean's teachers. Tapping the row background
 * sends a local broadcast carrying the bean id, which lets a receiver registered for that action
 * react to the tap.
 */
package com.android.duia.courses.holder

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.duia.courses.R
import com.android.duia.courses.factory.DateFormatUtil
import com.android.duia.courses.model.BroadCastEvent
import com.android.duia.courses.model.GoodsBean
import com.evdanix.library.image.ImageLoader
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.utils.ImageUrlHelper
import com.facebook.drawee.view.SimpleDraweeView

class SystemClassHolder(itemView: View) : BaseHolder<GoodsBean>(itemView) {

    private val tvTitle = itemView.findViewById<TextView>(R.id.ssx_course_tv_system_class_title)
    private val tvTip = itemView.findViewById<TextView>(R.id.ssx_course_tv_system_class_tip)
    private val tvBoughtNum =
        itemView.findViewById<TextView>(R.id.ssx_course_tv_system_class_bought_num)
    private val tvPrice = itemView.findViewById<TextView>(R.id.ssx_course_tv_system_class_price)
    private val ivTeacherImg: SimpleDraweeView =
        itemView.findViewById(R.id.sdv_teacher_img) as SimpleDraweeView
    private val ivTeacherImg1: SimpleDraweeView =
        itemView.findViewById(R.id.sdv_teacher_img1) as SimpleDraweeView
    private val ivTeacherImg2: SimpleDraweeView =
        itemView.findViewById(R.id.sdv_teacher_img2) as SimpleDraweeView
    private val tvTeacherName = itemView.findViewById<TextView>(R.id.tv_teacher_name)
    private val tvTeacherName1 = itemView.findViewById<TextView>(R.id.tv_teacher_name1)
    private val tvTeacherName2 = itemView.findViewById<TextView>(R.id.tv_teacher_name2)
    /**
     * Row background view; it, not itemView, receives the click listener set in update.
     */
    private val item = itemView.findViewById<View>(R.id.ssx_course_v_system_class_bg)

    companion object {

        @SuppressLint("InflateParams")
        fun newInstance(context: Context): SystemClassHolder {
            return SystemClassHolder(View.inflate(context, R.layout.ssx_course_item_system_class, null))
        }
    }

    override fun update(bean: GoodsBean) {
        tvTitle.text = bean.name
        // classStart is compared with System.currentTimeMillis, so it must be in epoch
        // milliseconds; at exactly the start instant the class still counts as not started.
        val classHasStart = System.currentTimeMillis() > bean.classStart
        if (classHasStart) {
            tvTip.text = "课程进行中"
        } else if (!classHasStart) {
            // Not started yet: the tip shows the enrollment period number enrollNum and the start
            // date formatted with a month-day pattern.
            tvTip.text = "第" + bean.enrollNum + "期即将开课，" + DateFormatUtil.formatDate(
                bean.classStart,
                "M月d日"
            )
        }
        tvBoughtNum.text = bean.respStuNum.toString() + "人购买"
        // Drops the decimal part only for whole prices: 99.0f gives ¥99 while 99.5f gives ¥99.5,
        // since concatenating the Float directly would print 99.0.
        tvPrice.text = if (bean.realPrice - bean.realPrice.toInt() == 0.0f) {
            "¥" + bean.realPrice.toInt()
        } else {
            "¥" + bean.realPrice
        }

        // 老师头像
        ivTeacherImg.visibility = View.GONE
        ivTeacherImg1.visibility = View.GONE
        ivTeacherImg2.visibility = View.GONE

        //老师名称
        tvTeacherName.visibility = View.GONE
        tvTeacherName1.visibility = View.GONE
        tvTeacherName2.visibility = View.GONE

        // A new listener is set on each bind so that it captures the current bean; the action,
        // bundle key and extra key strings must match what the receiver reads, and PAY_DETAIL plus
        // bean.id tell it which event and which goods.
        item.setOnClickListener {
            val intent = Intent("COURSE_ACTION")
            val bundle = Bundle()
            bundle.putInt(
                "COURSE_EVENT_TYPE",
                BroadCastEvent.CourseEventType.PAY_DETAIL.type
            )
            bundle.putInt("COURSE_JUMP_DETAIL", bean.id)
            intent.putExtra("COURSE_BUNDLE_NAME", bundle)
            LocalBroadcastManager.getInstance(item.context).sendBroadcast(intent)
        }
        // When this list check fails, every teacher slot stays hidden from the reset above.
        if (CommonUtils2.isListNotEmpty(bean.teacherList)) {
            //老师头像
            val teacherNum = if (bean.teacherList.size > 3) {
                3
            } else {
                bean.teacherList.size
            }
            // Branch n shows the first n slots and loads teacher i into slot i; each get(i) is in
            // range because teacherNum never exceeds the list size. A null entry or nickName falls
            // back to a placeholder teacher name.
            when (teacherNum) {
                1 -> {
                    ivTeacherImg.visibility = View.VISIBLE

                    tvTeacherName.visibility = View.VISIBLE
                    tvTeacherName.text = bean.teacherList?.get(0)?.nickName ?: "示例课堂老师"
                    // The image URL comes from ImageUrlHelper applied to smallImg, is requested at
                    // the avatar view's layout size, and the default teacher drawable is passed
                    // for both drawable arguments.
                    ImageLoader.loadImage(
                        itemView.context, ivTeacherImg, Uri.parse(
                            ImageUrlHelper.getImageUrl(
                                bean.teacherList[0].smallImg
                            )
                        ), ivTeacherImg.layoutParams.width, ivTeacherImg.layoutParams.height,
                        itemView.context.resources.getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def),
                        itemView.context.resources.getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def),
                        true, 0, 0, 0
                    )
                }

                2 -> {
                    ivTeacherImg.visibility = View.VISIBLE
                    ivTeacherImg1.visibility = View.VISIBLE

                    tvTeacherName.visibility = View.VISIBLE
                    tvTeacherName1.visibility = View.VISIBLE
                    tvTeacherName.text = bean.teacherList?.get(0)?.nickName ?: "示例课堂老师"
                    tvTeacherName1.text = bean.teacherList?.get(1)?.nickName ?: "示例课堂老师"

                    ImageLoader.loadImage(
                        itemView.context,
                        ivTeacherImg,
                        Uri.parse(ImageUrlHelper.getImageUrl(bean.teacherList[0].smallImg)),
                        ivTeacherImg.layoutParams.width,
                        ivTeacherImg.layoutParams.height,
                        itemView.context.resources.getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def),
                        itemView.context.resources.getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def),
                        true, 0, 0, 0
                    )
                    // Like every later slot, this load passes ivTeacherImg's layout width and
                    // height rather than its own view's, so all avatars are requested at the first
                    // slot's size.
                    ImageLoader.loadImage(
                        itemView.context,
                        ivTeacherImg1,
                        Uri.parse(ImageUrlHelper.getImageUrl(bean.teacherList[1].smallImg)),
                        ivTeacherImg.layoutParams.width,
                        ivTeacherImg.layoutParams.height,
                        itemView.context.resources.getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def),
                        itemView.context.resources.getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def),
                        true, 0, 0, 0
                    )
                }

                3 -> {
                    ivTeacherImg.visibility = View.VISIBLE
                    ivTeacherImg1.visibility = View.VISIBLE
                    ivTeacherImg2.visibility = View.VISIBLE
                    tvTeacherName.visibility = View.VISIBLE
                    tvTeacherName1.visibility = View.VISIBLE
                    tvTeacherName2.visibility = View.VISIBLE
                    tvTeacherName.text = bean.teacherList?.get(0)?.nickName ?: "示例课堂老师"
                    tvTeacherName1.text = bean.teacherList?.get(1)?.nickName ?: "示例课堂老师"
                    tvTeacherName2.text = bean.teacherList?.get(2)?.nickName ?: "示例课堂老师"

                    ImageLoader.loadImage(
                        itemView.context,
                        ivTeacherImg,
                        Uri.parse(ImageUrlHelper.getImageUrl(bean.teacherList[0].smallImg)),
                        ivTeacherImg.layoutParams.width,
                        ivTeacherImg.layoutParams.height,
                        itemView.context.resources.getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def),
                        itemView.context.resources.getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def),
                        true, 0, 0, 0
                    )
                    ImageLoader.loadImage(
                        itemView.context,
                        ivTeacherImg1,
                        Uri.parse(ImageUrlHelper.getImageUrl(bean.teacherList[1].smallImg)),
                        ivTeacherImg.layoutParams.width,
                        ivTeacherImg.layoutParams.height,
                        itemView.context.resources.getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def),
                        itemView.context.resources.getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def),
                        true, 0, 0, 0
                    )
                    ImageLoader.loadImage(
                        itemView.context,
                        ivTeacherImg2,
                        Uri.parse(ImageUrlHelper.getImageUrl(bean.teacherList[2].smallImg)),
                        ivTeacherImg.layoutParams.width,
                        ivTeacherImg.layoutParams.height,
                        itemView.context.resources.getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def),
                        itemView.context.resources.getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def),
                        true, 0, 0, 0
                    )
                }
            }

        }
    }

}
