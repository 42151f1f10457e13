package com.android.duia.courses.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.duia.courses.BaseFragment
import com.android.duia.courses.CoursesR
import com.android.duia.courses.adapters.PublicClassListAdapter
import com.android.duia.courses.model.PublicClassBean
import com.android.duia.courses.net.Status
import com.android.duia.courses.viewmodel.PublicClassViewModel
import com.evdanix.common.ClassRouter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/** The public (free live) classes of the current sku, grouped by date; pull to refresh. */
class PublicClassFragment : BaseFragment() {

    companion object {
        /** Set by the host when the page should scroll to today's classes on its next load. */
        var needScroll = false
    }

    private val viewModel: PublicClassViewModel by viewModels()
    private val classes = ArrayList<PublicClassBean>()

    override val title: String
        get() = "公开课"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(CoursesR.layout.ssx_course_fragment_recycler, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = PublicClassListAdapter(view.context, classes)
        val rv = view.findViewById<RecyclerView>(CoursesR.id.ssx_course_recycler)
        rv.layoutManager = LinearLayoutManager(view.context)
        rv.adapter = adapter
        val refresh = view.findViewById<SmartRefreshLayout>(CoursesR.id.course_refresh_layout)
        refresh.setEnableLoadMore(false)
        refresh.setOnRefreshListener { loadData() }
        viewModel.publicClasses.observe(viewLifecycleOwner, Observer {
            refresh.finishRefresh()
            classes.clear()
            it?.let { list -> classes.addAll(list) }
            adapter.notifyDataSetChanged()
            if (needScroll && classes.isNotEmpty()) {
                needScroll = false
                rv.scrollToPosition(0)
            }
        })
        viewModel.networkState.observe(viewLifecycleOwner, Observer {
            if (it.status == Status.FAILED) {
                refresh.finishRefresh()
                showStatusView(CoursesR.drawable2.ssx_course_net_error, CoursesR.string.ssx_course_net_error,
                    CoursesR.drawable2.ssx_course_click_retry) { loadData() }
            } else if (it.status != Status.LOADING) {
                hideStatusView()
            }
        })
        loadData()
    }

    override fun loadData() {
        viewModel.fetchPublicClasses(ClassRouter.getSkuId(context).toInt())
    }
}
