/*
 * Builds the banner from a horizontal RecyclerView with a PagerSnapHelper, so each fling settles
 * on one page. The current page lives in currentItem and is set from two sides: setCurrentItem
 * sets it before the smooth scroll ends, and the scroll listener sets it from the settled page
 * when scrolling stops; each change goes on to the indicator. Auto-play is one Runnable that
 * reposts itself while started is true; stop() and detaching from the window remove it.
 */
package com.android.duia.courses.customize.banner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.android.duia.courses.customize.banner.adapter.BannerAdapter
import com.android.duia.courses.customize.banner.indicator.BaseIndicator
import com.android.duia.courses.customize.banner.listener.OnBannerListener

/**
 * A horizontal pager of banner pages that snaps page by page and, once started, moves to the
 * next page every delayTime ms (back to the first after the last). The indicator follows the
 * current page; pass attach = true to place it inside the banner at the bottom centre.
 */
class Banner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val pager = RecyclerView(context)
    private val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    private var adapter: BannerAdapter<*, *>? = null
    private var indicator: BaseIndicator? = null
    private var listener: OnBannerListener? = null
    /**
     * Read on every post, so a new delay takes effect from the next page change on.
     */
    private var delayTime = 3000L
    private var started = false
    var currentItem = 0
        private set

    private val autoPlay = object : Runnable {
        override fun run() {
            val count = adapter?.itemCount ?: 0
            // With one page or none the loop ends and stays ended until start() is called again;
            // from the last of 4 pages, (3 + 1) % 4 = 0 goes back to the first.
            if (started && count > 1) {
                setCurrentItem((currentItem + 1) % count)
                postDelayed(this, delayTime)
            }
        }
    }

    init {
        pager.layoutManager = layoutManager
        PagerSnapHelper().attachToRecyclerView(pager)
        pager.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // After a swipe this picks the page that settled fully in view; if no page is
                    // fully visible, currentItem keeps its value.
                    val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (position != RecyclerView.NO_POSITION) selectPage(position)
                }
            }
        })
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setIndicator(indicator: BaseIndicator, attach: Boolean): Banner {
        this.indicator = indicator
        if (attach) {
            addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        }
        // Brings an indicator set late up to date; with no adapter yet it gets a count of 0, and
        // setAdapter gives it the real count later.
        indicator.onPageChanged(adapter?.itemCount ?: 0, currentItem)
        return this
    }

    fun setAdapter(adapter: BannerAdapter<*, *>): Banner {
        this.adapter = adapter
        // The cast lets the page-click hook take any item; the listener is read at tap time, so
        // setOnBannerListener may be called after this.
        @Suppress("UNCHECKED_CAST")
        (adapter as BannerAdapter<Any?, *>).onPageClick = { data, position -> listener?.OnBannerClick(data, position) }
        pager.adapter = adapter
        currentItem = 0
        indicator?.onPageChanged(adapter.itemCount, 0)
        return this
    }

    fun setOnBannerListener(listener: OnBannerListener): Banner {
        this.listener = listener
        return this
    }

    fun setDelayTime(delayTime: Long): Banner {
        this.delayTime = delayTime
        return this
    }

    /** Starts (or restarts) moving through the pages. */
    fun start(): Banner {
        // Removing the pending run first keeps a single auto-play loop, however often start() is
        // called.
        stop()
        started = true
        postDelayed(autoPlay, delayTime)
        return this
    }

    fun stop(): Banner {
        started = false
        removeCallbacks(autoPlay)
        return this
    }

    fun setCurrentItem(position: Int) {
        pager.smoothScrollToPosition(position)
        selectPage(position)
    }

    private fun selectPage(position: Int) {
        currentItem = position
        indicator?.onPageSelected(position)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
