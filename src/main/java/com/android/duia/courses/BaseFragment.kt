package com.android.duia.courses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.scwang.smartrefresh.layout.api.RefreshHeader

/**
 * A page of the course centre: its tab title, the refresh header its host hands it, refreshing
 * (refreshChildren -> refreshData -> loadData, each overridable), and a status view (empty, error,
 * not logged in) shown over the page or in place of its content view.
 */
abstract class BaseFragment : Fragment() {

    private var refreshHeader: RefreshHeader? = null
    private var contentViewId = View.NO_ID
    private var statusView: View? = null

    open val title: String
        get() = ""

    open fun getTabTitle(): CharSequence = title

    open fun getPageName(): String = javaClass.simpleName

    open fun refreshChildren() = refreshData()

    open fun refreshData() = loadData()

    open fun loadData() {}

    fun setRefreshHandler(header: RefreshHeader?) {
        refreshHeader = header
    }

    fun getRefreshHeader(): RefreshHeader? = refreshHeader

    /** The view hidden while the status view shows (the status view lies over the page's root). */
    fun setContentViewId(id: Int) {
        contentViewId = id
    }

    fun showStatusView(imgRes: Int, textRes: Int, btnRes: Int, onClick: () -> Unit) {
        showError(imgRes, textRes, btnRes, View.OnClickListener { onClick() })
    }

    fun showError(imgRes: Int, textRes: Int, btnRes: Int, listener: View.OnClickListener) {
        val root = view as? ViewGroup ?: return
        val content = if (contentViewId != View.NO_ID) root.findViewById<View>(contentViewId) else null
        val status = statusView ?: LayoutInflater.from(root.context)
            .inflate(R.layout.ssx_course_layout_empty_hint, root, false).also {
                statusView = it
                root.addView(it)
            }
        status.findViewById<ImageView>(R.id.ssx_course_iv_empty).setImageResource(imgRes)
        status.findViewById<TextView>(R.id.ssx_course_tv_empty_hint).setText(textRes)
        val action = status.findViewById<ImageView>(R.id.ssx_course_iv_empty_action)
        action.setImageResource(btnRes)
        action.setOnClickListener(listener)
        status.visibility = View.VISIBLE
        content?.visibility = View.GONE
    }

    fun hideStatusView() = showContent()

    fun showContent() {
        statusView?.visibility = View.GONE
        if (contentViewId != View.NO_ID) view?.findViewById<View>(contentViewId)?.visibility = View.VISIBLE
    }
}
