/*
 * Shows one of four learning-record lists for a class, chosen by the "index" argument: 0 course, 1
 * homework, 2 video, 3 question bank. ReportPresenter2 loads records on every resume and answers
 * through the LearnReportView methods. Those methods store data in fields and post numbered
 * messages to a Handler, which then updates the adapter, the empty or error state, or the
 * section-title decoration. Only index 3 turns on load-more paging through the SmartRefreshLayout
 * footer. Item taps check the class state found via AiClassHelper before asking the presenter to
 * open the matching screen.
 */
package com.evdanix.ai_class.ui_new.report.view

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.ai_class.R
import com.evdanix.ai_class.entity.ClassLearnHWorkBean
import com.evdanix.ai_class.entity.ClassLearnTkuBean
import com.evdanix.ai_class.entity.VideoRecordingBean
import com.evdanix.ai_class.frame.AiClassFrameHelper
import com.evdanix.ai_class.frame.ClassListBean
import com.evdanix.ai_class.hepler.AiClassHelper
import com.evdanix.ai_class.ui_new.report.adapter.LearnReportRecordAdapter
import com.evdanix.ai_class.ui_new.report.presenter.ReportPresenter2
import com.evdanix.ai_class.view.FloatingBarItemDecoration
import com.evdanix.common.ClassRouter
import com.evdanix.common.UserInfoHelper
import com.evdanix.library.util.NetworkUtil
import com.evdanix.qbank_transfer.QbankConstants
import com.evdanix.tool_core.base.DFragment
import com.evdanix.tool_core.helper.ToastHelper
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.videotransfer.entity.UploadBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import java.util.ArrayList

class LearnReportFragment : DFragment() , LearnReportView{

    /**
     * Which record list this fragment shows. It is set once from the arguments and picks the load
     * call, the empty text, paging and tap handling.
     */
    var index =0
        private set
    /**
     * Class passed in the arguments; loads and taps dereference it with !!, so those paths need it
     * to be present.
     */
    private var classBean:ClassListBean?=null
    lateinit var recyclerView: RecyclerView
    lateinit var progressLayout: ProgressFrameLayout
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var footer: ClassicsFooter
    lateinit var presenter: ReportPresenter2
    lateinit var adapter: LearnReportRecordAdapter
    private var cache: HashMap<Any, Any>? = null
    /**
     * Latest list from the presenter. The handler copies it before handing it to the adapter,
     * either replacing the list (message 1) or appending to it (message 5).
     */
    var items: List<Any> = ArrayList()
        private set
    /**
     * Position-to-title map that FloatingBarItemDecoration uses to draw section headers.
     */
    var titleMap: HashMap<Int, String> = HashMap()
        private set
    /**
     * Message codes: 1 replaces the list, 2 shows the empty state, 3 shows a network error with
     * retry, 4 adds the title decoration, 5 appends a page. The view callbacks post here instead
     * of touching the views directly.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            when (msg!!.what) {
                1 -> adapter.updateList(items.toMutableList(),index)
                2 -> {
                    // An index outside 0..3 gets an empty message text.
                    val msg = when (index) {
                        0 -> "暂无课程学习记录"
                        1 -> "暂无作业学习记录"
                        2 -> "暂无视频学习记录"
                        3 -> "暂无题库学习记录"
                        else -> ""
                    }
                    progressLayout.showEmpty(R.drawable.ai_v510_ic_def_empty,msg,"",null)
                }
                3 -> progressLayout.showError(R.drawable.ai_v510_ic_def_nonet, "网络连接失败，点击重新加载", "",
                    View.OnClickListener {
                        // Retry reloads the first page, not another load-more page.
                        presenter.loadRecords(index, classBean!!,false)
                    })
                4 -> recyclerView.addItemDecoration(FloatingBarItemDecoration(titleMap))
                5 -> adapter.addItems(items.toMutableList(),index)
            }
        }
    }

    override fun getCreateViewLayoutId(): Int {
        return R.layout.ai_fragment_banji_report
    }

    fun clearCache() {
        if (cache != null) {
            cache!!.clear()
        }
    }

    override fun initDataBeforeView() {
        arguments?.run {
            // Missing arguments leave index at 0 and classBean null.
            index = getInt("index")
            classBean = getParcelable("classBean")
        }

        adapter = LearnReportRecordAdapter()
        presenter = ReportPresenter2(this)
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads the first page, so the list is fetched again whenever the fragment
        // comes back to the foreground; false means replace rather than append.
        presenter.loadRecords(index, classBean!!,false)
    }

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        progressLayout = inflateView!!.findViewById(R.id.progressLoading)
        recyclerView = inflateView!!.findViewById(R.id.ai_report_rc_list)
        refreshLayout = inflateView!!.findViewById(R.id.srl_refesh_classrecord)
        footer = inflateView!!.findViewById(R.id.footer_classes)
        // Pull-to-refresh stays off; reloading happens through onResume and the error retry
        // instead.
        refreshLayout!!.setEnableRefresh(false)

    // Paging is offered only for the question-bank list.
    if (index==3){
        refreshLayout!!.setEnableLoadMore(true)
    }else{
        refreshLayout!!.setEnableLoadMore(false)
    }
    }

    override fun initDataAfterView() {

        val manager = LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
    }

    override fun initListener() {
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                //加载更多
                if (index==3){
                    // Without a network the footer is closed at once, so it does not stay in the
                    // loading state.
                    if (NetworkUtil.isNetworkAvailable(getActivity())) {
                        presenter.loadRecords(index, classBean!!,true)
                    }else{
                        ToastHelper.showToast("网络连接失败，请检查网络设置")
                        refreshLayout.finishLoadMore()
                    }
                }
            }
        })
        adapter.setOnItemClickListener(object : LearnReportRecordAdapter.OnItemClickListener2 {
            override fun onItemClick(pos: Int) {
                when(index){
                    0->{
                        //课程
                        var item = adapter.mList[pos] as VideoRecordingBean
                        var listAbandon: ClassListBean? = AiClassHelper.findClassById(item.classId)
                        if (listAbandon == null) {
                            ToastHelper.showToast("旁听班级暂不支持")
                            return
                        }
                        else if (listAbandon.suspend ==1) {
                            ToastHelper.showToast("本班级暂时无法进入，请联系教务")
                            return
                        }else if (listAbandon.type == 6||listAbandon.isShow==1) {
                            ToastHelper.showToast("班级已过期")
                            return
                        }else if (listAbandon.type == 4) {
                            ToastHelper.showToast("该班级分期已过期，不能继续学习")
                            return
                        }else{
                            presenter.openVideoRecording(item,listAbandon.classStudentId,listAbandon.classTypeId)
                        }
                    }
                    1->{
                        //作业
                        val classIngBean = AiClassHelper.findClassById(classBean!!.classId)
                        var hWork = adapter.mList[pos] as ClassLearnHWorkBean
                        if(hWork.isAItype){//是否是AI作业
                            if (classIngBean == null) {
                                ToastHelper.showToast("班级已过期")
                                return
                            }
                            presenter.loadHomeworkExtraInfo(hWork,classIngBean!!.classStudentId,classIngBean!!.classTypeId,classIngBean)
                        }else{
                            var listAbandon = classIngBean?.let { AiClassHelper.findClassById(it.classId) }
                            if (listAbandon == null) {
                                ToastHelper.showToast("班级已过期")
                                return
                            }else if (listAbandon.type == 6||listAbandon!!.isShow==1) {
                                ToastHelper.showToast("班级已过期")
                                return
                            }else{
                                AiClassFrameHelper.getInstance().resetTkSkuInfo(listAbandon.skuId)
                                presenter.openHomeworkAnswer(hWork,listAbandon!!.classId,listAbandon.skuId)
                            }
                        }
                    }
                    2->{
                        //视频
                        var item = adapter.mList[pos] as UploadBean
                        // Video records need no class check and play with classBean's skuId.
                        presenter.playVideoHistory(item, classBean!!.skuId)
                    }
                    3->{
                        //题库
                        var item = adapter.mList[pos] as ClassLearnTkuBean
                        // Class papers require the found class to exist and not be type 6 or
                        // isShow 1. The two VIP paper kinds need VIP only when skuId is positive,
                        // so skuId 0 skips that check.
                        if (item.paperType == QbankConstants.PaperType.kindClass()) {
                            val classBean = AiClassHelper.findClassById(this@LearnReportFragment.classBean!!.classId)
                            if (classBean == null || classBean.type == 6||classBean!!.isShow==1) {
                                ToastHelper.showToast("班级已过期")
                                return
                            }
                        } else if (item.paperType == QbankConstants.PaperType.kindVipFirst() || item.paperType == QbankConstants.PaperType.kindVipSecond()) {
                            if (classBean!!.skuId > 0 && !UserInfoHelper.isVip(classBean!!.skuId)) {
                                ToastHelper.showFormattedToast("只有本项目的VIP学员才可以学习")
                                return
                            }
                        }
                        // The question-bank SKU and the subject data for the chosen subject are
                        // reset before the answer screen opens.
                        AiClassFrameHelper.getInstance().resetTkSkuInfo(classBean!!.skuId)
                        AiClassFrameHelper.getInstance().resetTkSubjectData(classBean!!.skuId,
                            ClassRouter.tkSubjectInfo(
                                activity,
                                classBean!!.skuId,
                                item.subId
                            ), item.subId
                        )
                        presenter.openTkuAnswer(item, classBean!!.classId)
                    }
                }
            }
        })
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {

    }

    override fun onClick(p0: View?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending messages are dropped so that none reaches views after they are destroyed.
        handler.removeCallbacksAndMessages(null)
        titleMap.clear()
        clearCache()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * On load-more, noMore only marks the footer and skips the append, and finishLoadMore closes
     * the footer either way. A first-page result always replaces the list.
     */
    override fun showRecords(list: List<Any>, index: Int, noMore: Boolean, loadMore: Boolean) {
        progressLayout.showContent()
        this.items = list
        if (loadMore) {
            if (noMore) {
                footer.setNoMoreData(noMore);
            } else {
                handler.sendEmptyMessage(5)
            }
            refreshLayout.finishLoadMore()
        } else {
            handler.sendEmptyMessage(1)
        }
    }

    override fun setTitleMap(map: HashMap<Int, String>) {
        // The old map is cleared before the field points to the new one; message 4 then adds a
        // decoration built on the new map.
        titleMap.clear()
        titleMap = map
        handler.sendEmptyMessage(4)
    }

    override fun showEmpty() {
        handler.sendEmptyMessage(2)
    }

    override fun showNetError() {
        // The error view appears only while nothing is listed yet, so a failed later load keeps
        // the rows already shown.
        if(adapter!!.mList.size>0) return
        handler.sendEmptyMessage(3)
    }


}
