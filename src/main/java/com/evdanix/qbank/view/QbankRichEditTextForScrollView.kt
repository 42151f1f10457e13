/*
 * Turns an HTML fragment into editable text in which each img tag is drawn as an image span, and
 * keeps drags inside the field when it sits in a scrolling parent. setEditDes runs normalizeHtml
 * to strip every tag except images. buildRichText then finds each remaining img tag, works out its
 * URL, size and alt value, and covers the tag's characters with an AlignedImageSpan whose drawable
 * comes from RichImageLoader. isbanClick must be set before setEditDes for it to take effect.
 */
package com.evdanix.qbank.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ScreenUtils
import com.evdanix.qbank.view.richtext.AlignedImageSpan
import com.evdanix.qbank.view.richtext.RichImageLoader
import java.util.regex.Pattern

class QbankRichEditTextForScrollView : AppCompatEditText, View.OnTouchListener {
    /**
     * When true, buildRichText does not install LinkMovementMethod, so links in the text are not
     * made clickable.
     */
    var isbanClick = false
    constructor(context: Context) : super(context) {
        setOnTouchListener(this)
    }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        setOnTouchListener(this)

    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        setOnTouchListener(this)

    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Each touch asks the parent not to intercept, so a scrolling parent does not take drags
        // from the field. Lifting the finger releases that request, and returning false lets the
        // EditText still handle the event.
        v.parent.requestDisallowInterceptTouchEvent(true)
        if (event.action == MotionEvent.ACTION_UP) {
            v.parent.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

    fun setEditDes(des: String) {
        setText(buildRichText(des))
    }


    private fun buildRichText(s: String): SpannableString {
        val source = normalizeHtml(s)
        highlightColor = Color.TRANSPARENT
        if (!isbanClick) {
            movementMethod = LinkMovementMethod.getInstance()
        }
        val spanned = SpannableString(source)

        // Matches lazily from "<img" to the first ">" after a src=" attribute, so adjacent tags
        // are found one at a time.
        val pattern = Pattern.compile("<img[\\s\\S]*?src=\"[\\s\\S]*?>")
        val matcher = pattern.matcher(source)
        while (matcher.find()) {
            val originHtml = matcher.group()
            val pathList = RegexUtils.getMatches("http([\\s\\S]*?)\"", originHtml)
            // The URL runs from the first "http" to the next quote, with that quote cut off.
            val path = pathList[0].substring(0, pathList[0].length - 1)


            var width: Int = if (originHtml.contains("width")) {
                // Takes the first digits after "width", so "width:300px" and width="300" both give
                // 300.
                val list = RegexUtils.getMatches("[0-9]+", RegexUtils.getMatches("width[^0-9]*[0-9]+", originHtml)[0])
                list[0].toInt()
            } else {
                (ScreenUtils.getScreenWidth() * 0.5).toInt()
            }

            // Same rule as width. Without a height the fallback is half the screen width, so a tag
            // with neither attribute gets a square.
            var height: Int = if (originHtml.contains("height")) {
                val list = RegexUtils.getMatches("[0-9]+", RegexUtils.getMatches("height[^0-9]*[0-9]+", originHtml)[0])
                list[0].toInt()
            } else {
                (ScreenUtils.getScreenWidth() * 0.5).toInt()
            }

            // scale down images wider than 70% of the reference width, keeping the aspect ratio
            if (width > ScreenUtils.getScreenWidth() * 0.7) {
                val newWidth = (ScreenUtils.getScreenWidth() * 0.7).toInt()
                // Example: if ScreenUtils.getScreenWidth() is 1000, an 800x400 image gets newWidth 700, rate 2.0 and
                // height 350.
                val rate = width.toFloat() / height
                height = (newWidth / rate).toInt()
                width = newWidth
            }

            // The alt value is the text between the quotes of the first alt="...". Only "gs"
            // passes the current text colour to the loader.
            val alt: String = if (originHtml.contains("alt")) {
                val str = RegexUtils.getMatches("alt=\"[\\s\\S]*?\"", originHtml)
                RegexUtils.getMatches("(?<=\")[\\s\\S]*?(?=\")", str[0])[0]
            } else ""
            val dra = if ("gs" == alt) {
                RichImageLoader(this, context, width, height)
                        .load(path, currentTextColor)

            } else {
                RichImageLoader(this, context, width, height)
                        .load(path)
            }
            // The span covers the whole tag's characters, so the image appears in place of the
            // markup, which stays in the text.
            spanned.setSpan(AlignedImageSpan(dra, 0), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return spanned
    }


    private fun normalizeHtml(s: String): String {
        var tmpS = s
        // "<image" tags and url= attributes are rewritten as "<img" and "src=" so the pattern in
        // buildRichText also finds them.
        if (s.contains("<image") || s.contains("url=")) {
            tmpS = s.replace("<image", "<img").replace("url=", "src=")
        }

        // drop every tag except images; paragraph ends and line breaks become newlines
        val pattern = Pattern.compile("<[\\s\\S]*?>")
        val matcher = pattern.matcher(tmpS)
        // The matcher scans the text as it was before editing, and each edit applies to the first
        // remaining copy of the matched tag in tmpS.
        while (matcher.find()) {
            val originHtml = matcher.group()
            // Tags containing "img" are left in place by this empty branch.
            if (originHtml.contains("img"));
            else if (originHtml.contains("</p>") || originHtml.contains("<br")) {
                tmpS = tmpS.replaceRange(tmpS.indexOf(originHtml), tmpS.indexOf(originHtml) +
                        originHtml.length, "\n").toString()
            } else {
                tmpS = tmpS.removeRange(tmpS.indexOf(originHtml)
                        , tmpS.indexOf(originHtml) + originHtml.length).toString()
            }
        }
        tmpS = tmpS.replace("<p>", "").replace("&nbsp;", " ").replace("&nbsp", " ")
        // Runs of newlines collapse to one. For example, "a</p><p>b</p>" gives "a\nb\n", which
        // trimming turns into "a\nb".
        tmpS= tmpS.replace(Regex("(\\n)+"), "\n")
        tmpS = tmpS.trim()
        if (tmpS.contains("\n") && tmpS.lastIndexOf("\n") == tmpS.length - 1) {
            tmpS = tmpS.substring(0, tmpS.length - 1)
        }
        tmpS = tmpS.trim()
        return tmpS
    }
}
