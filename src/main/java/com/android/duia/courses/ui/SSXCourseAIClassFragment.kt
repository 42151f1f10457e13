/*
 * Shows the signed-in user's classes as a pull-to-refresh list. A load runs when the fragment
 * becomes visible, when the user pulls to refresh, and each time skuIds is assigned. Each load
 * fetches classes over the network, keeps those whose skuId is in skuIds, and may narrow them
 * further by courseType. It then fills the one shared classList that the adapter also holds. A
 * status view is shown instead when the result is empty, the request fails, or no user is signed
 * in.
 */
package com.android.duia.courses.ui

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.duia.courses.BaseFragment
import com.android.duia.courses.R
import com.android.duia.courses.adapters.SSXCourseAiClassAdapter
import com.evdanix.ai_class.frame.AiClassFrameHelper
import com.evdanix.ai_class.frame.ClassListBean
import com.evdanix.user.UserInfoHelper
import com.evdanix.library.utils.DensityUtils
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.tool_core.utils.CommonUtils2
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class SSXCourseAIClassFragment : BaseFragment(), OnRefreshListener {

    companion object {
        /**
         * Only read here, through isAiClassEnabled. While it is false, loadClasses keeps only
         * classes with courseType 1.
         */
        private var sAiClassEnabled = false

        fun isAiClassEnabled(): Boolean {
            return sAiClassEnabled
        }
    }

    /**
     * The adapter keeps this same instance, so loadClasses changes it in place rather than
     * replacing it.
     */
    private val classList: ArrayList<ClassListBean> = ArrayList()
    private var adapter: SSXCourseAiClassAdapter? = null
    /**
     * Set at the end of onViewCreated, so setUserVisibleHint does not load before the list and
     * refresh layout are ready.
     */
    private var viewCreated: Boolean = false

	var skuIds: List<Int>? = null
        set(value) {
			field = value
			// Each assignment starts a load at once, even before the view exists. The callbacks
			// reach views through view?, so those calls do nothing while there is no view.
			refreshData()
		}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ssx_course_fragment_recycler, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val clContainer = requireView().findViewById<ConstraintLayout>(R.id.course_container)
        // A non-null cast, so the container's parent must be a FrameLayout, or this line throws.
        val params = clContainer?.layoutParams as FrameLayout.LayoutParams
        // Posted so it runs after layout, when view.height is measured. The container is made 50dp
        // taller than the fragment, which matches the 50dp overlap added between items below.
        view.post(object : Runnable {
            override fun run() {
                params.height = view.height + DensityUtils.dip2px(
                    view.context,
                    50f
                )
                clContainer?.layoutParams = params
            }
        })
        adapter = SSXCourseAiClassAdapter(classList)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.ssx_course_recycler)
        recyclerView.adapter = adapter
        val linearLayoutManager = LinearLayoutManager(recyclerView.context)
        linearLayoutManager.orientation = (LinearLayoutManager.VERTICAL)
        recyclerView.layoutManager = linearLayoutManager
        requireView().findViewById<SmartRefreshLayout>(R.id.course_refresh_layout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.course_refresh_layout)
            .setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.ssx_course_recycler)
            .addItemDecoration(object : RecyclerView.ItemDecoration(){
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val childLayoutPosition = parent.getChildLayoutPosition(view)
                    // For example, with 4 items, positions 0 to 2 get the negative bottom offset
                    // and position 3 does not.
                    if (adapter == null || childLayoutPosition != adapter?.itemCount?.minus(1)) {
                        //除最后一个外 其他Item都往上偏移50
                        outRect.bottom = -DensityUtils.dip2px(context, 50f)
                    }
                }
            })
        viewCreated = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Loads here only if already visible. Otherwise setUserVisibleHint starts the load when
        // the fragment is shown.
        if (userVisibleHint)
            loadClasses()
    }

    override val title: String
        get() = "我的班级"

    override fun refreshData() {
        loadClasses()
    }

    private fun loadClasses() {
        if (UserInfoHelper.isLogin()) {
            AiClassFrameHelper.getClassListByNet(object : MVPModelCallbacks<Any> {
                override fun onSuccess(modle: Any?) {
                    // Ends the pull-to-refresh spinner on every outcome, not just after a
                    // user-started refresh.
                    view?.findViewById<SmartRefreshLayout>(R.id.course_refresh_layout)?.finishRefresh()
                    classList.clear()
                    val doClassList =
                        AiClassFrameHelper.getClassList().filter { skuIds?.toSet()?.contains(it.skuId) ?: false }
                    if (isAiClassEnabled()) {
                        classList.addAll(doClassList)
                    } else {
                        classList.addAll(doClassList.filter { it.courseType == 1 })
                    }
                    adapter?.notifyDataSetChanged()
                    if (CommonUtils2.isNotEmpty(classList)) {
                        hideStatusView()
                    } else {
                        // The empty-state button switches the parent CoursesMainFragment to tab 2.
                        // It does nothing under any other parent.
                        showStatusView(R.drawable.ssx_course_ic_ai_class_empty_data , R.string.ssx_course_ai_class_empty_data,
                            R.drawable.ssx_course_ic_select_class
                        ){
                            val parent = this@SSXCourseAIClassFragment.parentFragment
                            if (parent is CoursesMainFragment) {
                                parent.selectTab(2)
                            }
                        }
                    }
                }

                override fun onException(exception: BaseModel<Any>?) {
                    view?.findViewById<SmartRefreshLayout>(R.id.course_refresh_layout)?.finishRefresh()
                    // On failure the old rows are cleared, so the list never shows stale classes
                    // under the error view. The retry button runs the same load again.
                    classList.clear()
                    adapter?.notifyDataSetChanged()
                    showStatusView(R.drawable.ssx_course_net_error , R.string.ssx_course_net_error, R.drawable.ssx_course_click_retry){
                        loadClasses()
                    }
                }

                override fun onError(e: Throwable?) {
                    view?.findViewById<SmartRefreshLayout>(R.id.course_refresh_layout)?.finishRefresh()
                    classList.clear()
                    adapter?.notifyDataSetChanged()
                    showStatusView(R.drawable.ssx_course_net_error , R.string.ssx_course_net_error, R.drawable.ssx_course_click_retry){
                        loadClasses()
                    }
                }
            })
        } else {
            view?.findViewById<SmartRefreshLayout>(R.id.course_refresh_layout)?.finishRefresh()
            // The list is not cleared in this branch. The login button only sends a local
            // broadcast with this action, and whatever handles login must listen for it.
            showStatusView(R.drawable.ssx_course_not_login , R.string.ssx_course_not_login, R.drawable.ssx_course_click_login){
                val intent = Intent("COURSE_LOGIN_ACTION")
                context?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(intent) }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Loads each time the fragment becomes visible after its view is built, not just the first
        // time.
        if (isVisibleToUser && viewCreated) {
            loadClasses()
        }
    }
}
