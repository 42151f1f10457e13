/*
 * Lists the goods GoodsViewModel loads for the current sku and course type 1, one
 * SystemClassAdapter row each. On every load the goods are copied into a list kept here for
 * getGoodsList, passed as a fresh list to the adapter, and then a parent CoursesMainFragment, if
 * there is one, is asked to collect its notify items. No load starts when the view is created;
 * loads come through loadData, reached from a pull, the error view's retry or BaseFragment's
 * refreshData.
 */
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
import com.android.duia.courses.R
import com.android.duia.courses.adapters.SystemClassAdapter
import com.android.duia.courses.factory.ViewModelFactories
import com.android.duia.courses.model.GoodsBean
import com.android.duia.courses.net.Status
import com.android.duia.courses.viewmodel.GoodsViewModel
import com.evdanix.common.ClassRouter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * The special courses (goods of course type 1, with the user's purchases marked); pull to refresh.
 * Each load refills the course centre's half-screen notify list (its unpurchased goods).
 */
class SpecialCoursesFragment : BaseFragment() {

    /**
     * The factory runs once, on first use of the view model, with the sku of that moment; later
     * sku changes reach the view model through loadData.
     */
    private val goodsViewModel: GoodsViewModel by viewModels {
        ViewModelFactories.createGoodsViewModelFactory(ClassRouter.getSkuId(context).toInt(), 1)
    }
    private val goods = ArrayList<GoodsBean>()

    override val title: String
        get() = "专项课"

    /** The goods shown now (empty before the first load). */
    fun getGoodsList(): List<GoodsBean> = goods

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ssx_course_fragment_recycler, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = SystemClassAdapter()
        val rv = view.findViewById<RecyclerView>(R.id.ssx_course_recycler)
        rv.layoutManager = LinearLayoutManager(view.context)
        rv.adapter = adapter
        val refresh = view.findViewById<SmartRefreshLayout>(R.id.course_refresh_layout)
        refresh.setEnableLoadMore(false)
        refresh.setOnRefreshListener { loadData() }
        goodsViewModel.goodsList.observe(viewLifecycleOwner, Observer {
            refresh.finishRefresh()
            goods.clear()
            it?.let { list -> goods.addAll(list) }
            // A new copy each time: ListAdapter ignores a list it already holds, so submitting
            // goods itself would show no change.
            adapter.submitList(ArrayList(goods))
            (parentFragment as? CoursesMainFragment)?.collectNotifyItems()
        })
        goodsViewModel.networkState.observe(viewLifecycleOwner, Observer {
            if (it.status == Status.FAILED) {
                refresh.finishRefresh()
                showStatusView(R.drawable.ssx_course_net_error, R.string.ssx_course_net_error,
                    R.drawable.ssx_course_click_retry) { loadData() }
            } else if (it.status != Status.LOADING) {
                // LOADING leaves the status view as it is; a success hides it.
                hideStatusView()
            }
        })
    }

    override fun loadData() {
        // Sets the sku before refresh() so each load follows the current sku.
        goodsViewModel.skuId = ClassRouter.getSkuId(context).toInt()
        goodsViewModel.refresh()
    }
}
