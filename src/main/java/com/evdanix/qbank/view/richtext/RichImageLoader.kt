/*
 * Gives a text span a fixed-size placeholder drawable at once and fills it later with a bitmap
 * loaded by Glide. load makes a HolderDrawable with bounds width×height, starts a request into a
 * CustomTarget of the same size, and returns the holder. When the bitmap arrives, it is wrapped,
 * optionally tinted, stored in the holder, and the TextView is made to redraw. Until then, and
 * after Glide clears the target, the holder draws nothing.
 */
package com.evdanix.qbank.view.richtext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads an image URL for a text span: returns at once a drawable of the given size that shows the
 * image once Glide has it (optionally tinted), then redraws the text view.
 */
class RichImageLoader(private val textView: TextView, private val context: Context,
                      private val width: Int, private val height: Int) {

    fun load(url: String): Drawable = load(url, null)

    /**
     * Casting to Int? selects the private overload. The public one-argument load passes null
     * there, which means no tint.
     */
    fun load(url: String, color: Int): Drawable = load(url, color as Int?)

    private fun load(url: String, color: Int?): Drawable {
        val holder = HolderDrawable()
        holder.setBounds(0, 0, width, height)
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>(width, height) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val image = BitmapDrawable(context.resources, resource)
                image.setBounds(0, 0, width, height)
                if (color != null) {
                    // SRC_IN keeps the bitmap's alpha and replaces its colours with the tint, so
                    // transparent pixels stay transparent.
                    image.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                }
                holder.image = image
                textView.invalidate()
                // Re-setting the same text makes the TextView rebuild its layout and draw its
                // spans again, now with the loaded image.
                textView.text = textView.text
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // This runs when Glide clears the request, so the holder stops drawing a bitmap
                // Glide may reuse or recycle.
                holder.image = null
            }
        })
        return holder
    }

    private class HolderDrawable : Drawable() {
        var image: Drawable? = null

        override fun draw(canvas: Canvas) {
            image?.draw(canvas)
        }

        override fun setAlpha(alpha: Int) {
            image?.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            image?.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
