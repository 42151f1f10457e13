/*
 * Defines what a topic-detail screen exposes to code that drives it: its context, an RxLifecycle
 * activity, a presenter, the topic's id and name, optional layouts, and callbacks for messages,
 * loading, praise counts, paging, reloading, refresh and empty state.
 */
package com.evdanix.duiba.luntan.topicdetail.view

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.duiba.duiabang_core.baseui.BasePresenter
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

interface TopicDetailView {
    val context: Context
    val activity: RxAppCompatActivity
    val presenter: BasePresenter
    val topicId: Long
    val topicName: String
    /**
     * These views are nullable, so callers must handle null.
     */
    val contentLayout: LinearLayout?
    val emptyLayout: LinearLayout?
    val titleView: TextView?
    fun showMessage(msg: String)
    fun setLoading(isLoading: Boolean)
    fun setPraiseState(isPraised: Boolean, evaluateNum: Int)
    fun setPageIndex(index: Int)
    /**
     * The url defaults to null, so calling with no argument is allowed.
     */
    fun reLoadWapPage(url: String? = null)
    fun setRefreshing(refreshing: Boolean)
    fun setEmptyVisible(isEmpty: Boolean)
    fun checkContent(content: String): Boolean
}
