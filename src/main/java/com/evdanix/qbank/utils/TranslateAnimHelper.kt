/*
 * Slides a view along translationX for 500 ms and, while a slide is running, keeps only the latest
 * new request to replay afterwards. All state sits in one object, so every caller shares one lock
 * flag and one pending target. animateTranslation always records the request but only starts a
 * slide when unlocked. The end listener then unlocks and replays the stored request if its
 * position differs from the one just animated.
 */
package com.evdanix.qbank.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

object TranslateAnimHelper {
    /**
     * Set to false when a slide starts and back to true only by TranslateEndListener when it ends.
     */
    private var canAnimate = true
    private var translationStart: Float = 0.toFloat()
    private var translationEnd: Float = 0.toFloat()
    private var currentPosition = 2
    private var pendingPosition = 2

    fun setCanAnimate(canAnimate: Boolean) {
        this.canAnimate = canAnimate
    }

    fun getCurrentPosition():Int{
        return currentPosition
    }
    fun getPendingPosition(): Int {
        return pendingPosition
    }

    fun getTranslationStart(): Float {
        return translationStart
    }

    fun getTranslationEnd(): Float {
        return translationEnd
    }
    /**
     * 移动动画
     *
     * @param pView             移动的View
     * @param translationStart 移动开始时的translation
     * @param translationEnd   移动结束时的translation
     * @param position          移动的最终的position
     */
    fun animateTranslation(pView: View, translationStart: Float, translationEnd: Float, position: Int) {
        // These values are stored before the lock check, so a request made during a slide
        // overwrites any earlier queued one. The end listener reads them to replay the latest
        // request.
        this.pendingPosition = position
        this.translationStart = translationStart
        this.translationEnd = translationEnd
        if (canAnimate) {
            canAnimate = false
            currentPosition= position
            val animatorSetTranslate = ObjectAnimator.ofFloat(pView, "translationX", translationStart, translationEnd)
            val animatorSetUp = AnimatorSet()  //组合动画
            animatorSetUp.play(animatorSetTranslate)
            animatorSetUp.setDuration(500).start()
            animatorSetUp.addListener(TranslateEndListener(pView))
        }
    }

    /**
     * 动画结束的监听器
     */
    internal class TranslateEndListener(var view: View) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            TranslateAnimHelper.setCanAnimate(true)
            // Example: a slide to position 3 is running and requests for 1 and then 4 arrive. At
            // the end, pending is 4 and current is 3, so a slide to 4 starts from the last stored
            // start and end values.
            if (TranslateAnimHelper.getPendingPosition()!=TranslateAnimHelper.getCurrentPosition()){
                TranslateAnimHelper.animateTranslation(view,
                        TranslateAnimHelper.getTranslationStart(), TranslateAnimHelper.getTranslationEnd(), TranslateAnimHelper.getPendingPosition())
            }
        }
    }
}
