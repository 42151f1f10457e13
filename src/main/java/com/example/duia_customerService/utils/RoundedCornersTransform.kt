/*
 * Glide draws the source through a clamped shader into a pooled bitmap of the same size, first as
 * a rounded rectangle, then repaints each corner whose flag is off as a plain square. The four
 * corner flags and the radius feed equals, hashCode and the disk cache key, so each corner set is
 * cached apart.
 */
package com.example.duia_customerService.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Rounds the corners of a picture by radius px; setNeedCorner chooses which corners
 * (left-top, right-top, left-bottom, right-bottom) are rounded, the others stay square.
 */
class RoundedCornersTransform(context: Context, private val radius: Int) : BitmapTransformation() {
    /**
     * All four corners are rounded until setNeedCorner changes them.
     */
    private var leftTop = true
    private var rightTop = true
    private var leftBottom = true
    private var rightBottom = true

    /**
     * The flags change the cache key and equality, so set them before a request uses this
     * transform.
     */
    fun setNeedCorner(leftTop: Boolean, rightTop: Boolean, leftBottom: Boolean, rightBottom: Boolean) {
        this.leftTop = leftTop
        this.rightTop = rightTop
        this.leftBottom = leftBottom
        this.rightBottom = rightBottom
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The output keeps the source's own size; outWidth and outHeight do not change it.
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val w = toTransform.width.toFloat()
        val h = toTransform.height.toFloat()
        val r = radius.toFloat()
        canvas.drawRoundRect(RectF(0f, 0f, w, h), r, r, paint)
        // square off the corners that are not to be rounded
        if (!leftTop) canvas.drawRect(0f, 0f, r, r, paint)
        // Example: radius 10 on a 100 by 60 picture with rightTop false fills the square from
        // (90,0) to (100,10) with source pixels, undoing that round corner.
        if (!rightTop) canvas.drawRect(w - r, 0f, w, r, paint)
        if (!leftBottom) canvas.drawRect(0f, h - r, r, h, paint)
        if (!rightBottom) canvas.drawRect(w - r, h - r, w, h, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("RoundedCornersTransform$radius$leftTop$rightTop$leftBottom$rightBottom".toByteArray())
    }

    override fun equals(other: Any?) = other is RoundedCornersTransform && other.radius == radius &&
        other.leftTop == leftTop && other.rightTop == rightTop && other.leftBottom == leftBottom && other.rightBottom == rightBottom

    /**
     * Built from the same text as the cache key, so equal transforms get equal hash codes.
     */
    override fun hashCode() = "RoundedCornersTransform$radius$leftTop$rightTop$leftBottom$rightBottom".hashCode()
}
