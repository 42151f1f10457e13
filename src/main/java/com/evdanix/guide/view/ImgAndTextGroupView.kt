/*
 * Card view that inflates item_img_text into itself and shows an image with a caption. Its card
 * area gets a background that changes colour while pressed, with both colours taken from
 * ColorUtils. bindData fills the views, hides the card and builds a slide-up animator whose start
 * makes the card visible again. The animator is only created, never started here, so a caller must
 * call objectAnimator.start() after bindData or the card stays invisible.
 */
package com.evdanix.guide.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.guide.R
import com.evdanix.guide.utils.AppContextHolder
import com.evdanix.guide.utils.ColorUtils
import com.facebook.drawee.view.SimpleDraweeView
import kotlin.properties.Delegates

class ImgAndTextGroupView : FrameLayout {

    /**
     * Inflating with attachToRoot true returns the root, so rootview is this FrameLayout itself
     * and hiding it hides the whole card.
     */
    val rootview by lazy { LayoutInflater.from(context).inflate(R.layout.item_img_text, this, true) }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    /**
     * Binds immediately. The XML constructor leaves the views empty until bindData is called.
     */
    constructor(context: Context, img: String, title: String) : this(context, null) {
        bindData(img, title)
    }

    /**
     * Reading it throws until startAnimation assigns it, which first happens inside bindData.
     */
    var objectAnimator: ObjectAnimator by Delegates.notNull()

    fun bindData(url: String, title: String) {
        val textImg = rootview.findViewById<TextView>(R.id.text_university)
        textImg.text = title
        val imageview = rootview.findViewById<SimpleDraweeView>(R.id.image_university)
        imageview.setImageURI(url)
        //在进行平滑移动之前，先隐藏布局
        rootview.visibility = View.INVISIBLE

        //初始化动画，动画开始时显示布局
        startAnimation()

        val stateListDrawable = StateListDrawable()


        var cardShapeDrawable = GradientDrawable()
        var cardShapeDrawableClick = GradientDrawable()


        try {
            cardShapeDrawable.setColor(Color.parseColor(ColorUtils.getParamColor(AppContextHolder.appContext(), "paramColorButton", "#000")))
        } catch (e: Exception) {
            cardShapeDrawable.setColor(Color.parseColor("#000000"))
        }
        cardShapeDrawable.cornerRadius = SizeUtils.dp2px(5f).toFloat()

        try {
            cardShapeDrawableClick.setColor(Color.parseColor(ColorUtils.getParamColor(AppContextHolder.appContext(), "paramColorButtonClick", "#000")))
        } catch (e: Exception) {
            cardShapeDrawableClick.setColor(Color.parseColor("#000000"))
        }
        cardShapeDrawableClick.cornerRadius = SizeUtils.dp2px(5f).toFloat()

        // The first matching entry wins: the not-pressed entry matches only while unpressed, so
        // the click drawable is used while pressed.
        stateListDrawable.addState(intArrayOf(-android.R.attr.state_pressed), cardShapeDrawable)
        stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), cardShapeDrawableClick)


        val universityView = rootview.findViewById<RelativeLayout>(R.id.image_university_layout)
        universityView.background = stateListDrawable
    }

    fun startAnimation() {
        // Slides from 200dp below the laid-out position back to 0 over 300ms. For example, it
        // starts 600px lower at density 3.
        objectAnimator = ObjectAnimator.ofFloat(this, "translationY", SizeUtils.dp2px(200F).toFloat(), 0F)
        objectAnimator.duration = 300
        objectAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
                // The card becomes visible only when the slide begins, so it never shows at rest
                // before moving.
                rootview.visibility = View.VISIBLE
            }
        })
    }


}
