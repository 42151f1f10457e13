/*
 * Shows the public classes that PublicClassViewModel fetches for the current sku in one list,
 * refilled in place on every load. Every tap becomes a local broadcast to the host, built by
 * send(); a booking also marks the class and raises its subscriber count at once. The view model's
 * network state drives BaseFragment's status view, whose retry, like a pull, calls loadData().
 */
package com.android.duia.courses.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.duia.courses.BaseFragment
import com.android.duia.courses.R
import com.android.duia.courses.adapters.PublicClassListAdapter
import com.android.duia.courses.model.BroadCastEvent
import com.android.duia.courses.model.PublicClassBean
import com.android.duia.courses.net.Status
import com.android.duia.courses.viewmodel.PublicClassViewModel
import com.evdanix.common.ClassRouter
import com.evdanix.info.UserInfoHelper
import com.google.gson.GsonBuilder
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * The public (free live) classes of the current sku, grouped by date; pull to refresh. The host
 * answers its taps (local broadcasts): a class's live room or replay, its detail page, its booking
 * (sign-in first when signed out).
 */
class PublicClassFragment : BaseFragment() {

    companion object {
        /** Set by the host when the page should scroll to today's classes on its next load. */
        var needScroll = false
    }

    private val viewModel: PublicClassViewModel by viewModels()
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and the adapter is
     * told afterwards.
     */
    private val classes = ArrayList<PublicClassBean>()

    override val title: String
        get() = "公开课"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ssx_course_fragment_recycler, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = PublicClassListAdapter(view.context, classes)
        adapter.listener = object : PublicClassListAdapter.OnPublicClassItemClickedListener {
            // Sends a LIVING action carrying the whole class as JSON, with no id under
            // COURSE_LIVE_EVENT.
            override fun classItemClicked(publicClass: PublicClassBean) = send(BroadCastEvent.COURSE_ACTION) {
                putInt(BroadCastEvent.COURSE_EVENT_TYPE, BroadCastEvent.CourseEventType.LIVING.type)
                putString(BroadCastEvent.COURSE_NOTICE_PUBLIC_CLASS, GsonBuilder().create().toJson(publicClass))
            }

            override fun subscribeClass(publicClass: PublicClassBean, position: Int) {
                // When signed out only a sign-in request goes out; nothing is booked and the list
                // stays as it is.
                if (!UserInfoHelper.isLogin()) {
                    send(BroadCastEvent.COURSE_LOGIN_ACTION) {}
                    return
                }
                send(BroadCastEvent.COURSE_SUBSCRIBE_ACTION) {
                    putString(BroadCastEvent.COURSE_NOTICE_PUBLIC_CLASS, GsonBuilder().create().toJson(publicClass))
                }
                // The row changes at once, without waiting for the host: state becomes 1 and the
                // count goes up by one, e.g. 41 to 42, then only this row is redrawn.
                publicClass.state = 1
                publicClass.subscribeNum++
                adapter.notifyItemChanged(position)
            }

            override fun jump2Living(publicClass: PublicClassBean) = send(BroadCastEvent.COURSE_ACTION) {
                putInt(BroadCastEvent.COURSE_EVENT_TYPE, BroadCastEvent.CourseEventType.LIVING.type)
                // Only the class id is sent here, not the class as JSON.
                putLong(BroadCastEvent.COURSE_LIVE_EVENT, publicClass.id)
            }
        }
        val rv = view.findViewById<RecyclerView>(R.id.ssx_course_recycler)
        rv.layoutManager = LinearLayoutManager(view.context)
        rv.adapter = adapter
        val refresh = view.findViewById<SmartRefreshLayout>(R.id.course_refresh_layout)
        // Every load replaces the whole list, so there is no paging to load more.
        refresh.setEnableLoadMore(false)
        refresh.setOnRefreshListener { loadData() }
        viewModel.publicClasses.observe(viewLifecycleOwner, Observer {
            refresh.finishRefresh()
            classes.clear()
            // A null result leaves the list empty.
            it?.let { list -> classes.addAll(list) }
            adapter.notifyDataSetChanged()
            // The flag is spent only by a load that brings classes, so an empty load keeps it set
            // for the next one; it scrolls to the top row.
            if (needScroll && classes.isNotEmpty()) {
                needScroll = false
                rv.scrollToPosition(0)
            }
        })
        viewModel.networkState.observe(viewLifecycleOwner, Observer {
            if (it.status == Status.FAILED) {
                refresh.finishRefresh()
                showStatusView(R.drawable.ssx_course_net_error, R.string.ssx_course_net_error,
                    R.drawable.ssx_course_click_retry) { loadData() }
            } else if (it.status != Status.LOADING) {
                hideStatusView()
            }
        })
        // Runs on every view creation, so a page whose view is rebuilt loads afresh.
        loadData()
    }

    override fun loadData() {
        // The sku is read on each load, so a change of sku shows on the next refresh.
        viewModel.fetchPublicClasses(ClassRouter.getSkuId(context).toInt())
    }

    /**
     * Asks the host (COURSE_BUNDLE_NAME holds the extras). A LIVING course action names the class
     * (COURSE_LIVE_EVENT) whose room or replay to open by its state, or carries the class whose
     * detail page to open.
     */
    private fun send(action: String, extras: Bundle.() -> Unit) {
        val intent = Intent(action).putExtra(BroadCastEvent.COURSE_BUNDLE_NAME, Bundle().apply(extras))
        // requireContext() throws when the fragment is not attached to a context.
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }
}
