/*
 * Shows a banner carousel above a vertical list of goods, both loaded through view models keyed by
 * the sku id from ClassRouter, with pull-to-refresh. onViewCreated wires the views and sets
 * viewCreated, then initData runs from onActivityCreated or from setUserVisibleHint once the
 * fragment is visible. initData re-attaches the LiveData observers, which drive the list, the
 * refresh spinner, the error or content state and banner visibility. loadData, reached by
 * pull-to-refresh or the error retry, refreshes both view models, and a banner click is sent out
 * as a local broadcast.
 */
package com.android.duia.courses.ui

import android.content.Intent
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
import com.android.duia.courses.adapters.BAdapter
import com.android.duia.courses.adapters.SystemClassAdapter
import com.android.duia.courses.customize.RectAngleIndicator
import com.android.duia.courses.customize.banner.Banner
import com.android.duia.courses.factory.ViewModelFactories
import com.android.duia.courses.model.BannerBean
import com.android.duia.courses.model.BroadCastEvent
import com.android.duia.courses.model.GoodsBean
import com.android.duia.courses.net.NetworkState
import com.android.duia.courses.net.Status
import com.android.duia.courses.viewmodel.BannerViewModel
import com.android.duia.courses.viewmodel.GoodsViewModel
import com.evdanix.common.ClassRouter
import com.google.gson.GsonBuilder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class SystemClassFragment : BaseFragment(), BAdapter.BannerItemClickedListener, OnRefreshListener {

    private lateinit var bAdapter: BAdapter
    private var systemClassAdapter: SystemClassAdapter? = null
    /**
     * Lets setUserVisibleHint skip initData until views exist, since the observers call
     * requireView; cleared in onDestroyView.
     */
    private var viewCreated = false

    /**
     * The factory lambda runs on first access to the property; toInt throws if the sku id string
     * is not a plain integer.
     */
    private val goodsViewModel: GoodsViewModel by viewModels {
        ViewModelFactories.createGoodsViewModelFactory(
            ClassRouter.getSkuId(context).toInt(), 0
        )
    }
    private val bannerViewModel: BannerViewModel by viewModels {
        ViewModelFactories.createBannerViewModelFactory(
            ClassRouter.getSkuId(context).toInt(), CoursesMainFragment.getBannerPosition()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ssx_course_fragment_banner_recycler, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Getter is called twice, so the !! relies on it returning non-null again.
        if (getRefreshHeader() != null) {
            requireView().findViewById<SmartRefreshLayout>(R.id.ssx_course_refresh)
                .setRefreshHeader(getRefreshHeader()!!)
        }
        // Passes the content container id to the base class.
        setContentViewId(R.id.ssx_course_cl_content)
        //设置adapter
        systemClassAdapter = SystemClassAdapter()
        val rv = requireView().findViewById<RecyclerView>(R.id.ssx_course_rv)
        rv.adapter = systemClassAdapter
        with(rv) {
            layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
        }
        //设置刷新控件
        requireView().findViewById<SmartRefreshLayout>(R.id.ssx_course_refresh).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.ssx_course_refresh).setOnRefreshListener(this)
        val bn = requireView().findViewById<Banner>(R.id.ssx_course_bn)
        bn.setIndicator(
            requireView().findViewById<RectAngleIndicator>(R.id.ssx_course_indicator),
            false
        )
        // Set last, so a visibility change arriving earlier in setup does not start loading.
        viewCreated = true
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //注册观察者
        if (userVisibleHint)
            initData()
    }


    override fun loadData() {
        // Sku id is re-read on every load, so a change after the view models were built is still
        // used.
        goodsViewModel.skuId = ClassRouter.getSkuId(context).toInt()
        bannerViewModel.skuId = ClassRouter.getSkuId(context).toInt()
        bannerViewModel.refresh()
        goodsViewModel.refresh()
    }


    private fun observeViewModels() {
        // initData can run more than once, and each observe call with a new Observer adds another,
        // so old ones are removed first to avoid duplicate callbacks.
        goodsViewModel.goodsList.removeObservers(viewLifecycleOwner)
        goodsViewModel.networkState.removeObservers(viewLifecycleOwner)
        bannerViewModel.bannerList.removeObservers(viewLifecycleOwner)
        goodsViewModel.goodsList.observe(viewLifecycleOwner, Observer<ArrayList<GoodsBean>> {
            // Refresh is finished here and in the network-state observer, whichever emits first.
            requireView().findViewById<SmartRefreshLayout>(R.id.ssx_course_refresh).finishRefresh()
            // The adapter gets its own copy of the list instead of the view model's instance.
            val listResult = ArrayList(it)
            systemClassAdapter?.let { adapter ->
                adapter.submitList(listResult)
                adapter.notifyDataSetChanged()
            }
        })

        goodsViewModel.networkState.observe(viewLifecycleOwner, Observer<NetworkState> {
            requireView().findViewById<SmartRefreshLayout>(R.id.ssx_course_refresh).finishRefresh()
            // LOADING changes nothing, FAILED swaps the list for an error view whose retry calls
            // loadData, and every other status shows the list.
            when (it.status) {
                Status.LOADING -> {
                }
                Status.FAILED -> {
                    requireView().findViewById<RecyclerView>(R.id.ssx_course_rv).visibility = View.GONE
                    showError(R.drawable.ssx_course_net_error,
                        R.string.ssx_course_net_error, R.drawable.ssx_course_click_retry, View.OnClickListener {
                            loadData()
                        })
                }
                else ->{
                    requireView().findViewById<RecyclerView>(R.id.ssx_course_rv).visibility = View.VISIBLE
                    showContent()
                }

            }
        })

        bannerViewModel.bannerList.observe(viewLifecycleOwner, Observer<ArrayList<BannerBean>> {
            // With no banners, both carousel and indicator are hidden so no empty space is left.
            if (it.isNullOrEmpty()) {
                requireView().findViewById<Banner>(R.id.ssx_course_bn).visibility = View.GONE
                requireView().findViewById<RectAngleIndicator>(R.id.ssx_course_indicator).visibility =View.GONE
            } else {
                requireView().findViewById<Banner>(R.id.ssx_course_bn).visibility = View.VISIBLE
                requireView().findViewById<RectAngleIndicator>(R.id.ssx_course_indicator).visibility =View.VISIBLE
                // A new adapter is built for each emission; nothing is set up if the fragment has
                // no context.
                context?.let { ctx ->
                    bAdapter = BAdapter(ctx, it)
                    bAdapter.listener = this@SystemClassFragment
                    requireView().findViewById<Banner>(R.id.ssx_course_bn).setAdapter(bAdapter)
                    bAdapter.notifyDataSetChanged()
                    // Started only after the adapter is attached.
                    requireView().findViewById<Banner>(R.id.ssx_course_bn).start()
                }
            }
        })
    }

    override val title: String get() {
        return "系统班"
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData()
    }

    /**
     * Serializes the clicked banner to JSON with Gson and packs it, the banner event type and the
     * current banner position into a bundle under COURSE_BUNDLE_NAME, then broadcasts
     * COURSE_ACTION in-process; it is dropped if the fragment has no context.
     */
    override fun onItemClicked(bannerBean: BannerBean?) {
        val intent = Intent("COURSE_ACTION")
        val bundle = Bundle()
        bundle.putString("COURSE_JUMP_BANNER", GsonBuilder().create().toJson(bannerBean, BannerBean::class.java))
        bundle.putInt("COURSE_EVENT_TYPE", BroadCastEvent.CourseEventType.BANNER.type)
        bundle.putInt("COURSE_BANNER_POSITION", CoursesMainFragment.getBannerPosition())
        intent.putExtra("COURSE_BUNDLE_NAME", bundle)
        context?.let {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Both conditions are needed: visibility can be reported before the view exists.
        if (isVisibleToUser && viewCreated) {
            //数据加载
            initData()
        }

    }

    /**
     * Only the banner is refreshed here; goods update when loadData runs.
     */
    private fun initData() {
        observeViewModels()
        bannerViewModel.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCreated = false
    }

}
