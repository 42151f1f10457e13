/*
 * Fills the home page's grid of function entries: each FunctionItem supplies an icon, a text and a
 * type code, and the type code decides both the badge shown on the item and what a tap does. The
 * item list is fixed at construction, while setData later stores a FunCenterBean with live-course
 * and mock-exam settings and rebinds every item so badges and taps use it. Until setData runs the
 * bean is null, and the live and mock branches fall back or do nothing. Taps start activities,
 * post EventBus events, open mock exams through MockManager or launch a mini program.
 */
package com.evdanix.ssx.app_ssx.adapters.home

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.duiba.luntan.forumhome.ForumHomeActivity
import com.evdanix.mock.MockManager
import com.evdanix.qbank_transfer.QbankTransferHelper
import com.evdanix.ssx.app_ssx.R
import com.evdanix.ssx.app_ssx.ui.SpecialAreaActivity
import com.evdanix.ssx.app_ssx.ui.home.SSXRecruitActivity
import com.evdanix.ssx.app_ssx.ui.user.FunctionItem
import com.evdanix.ssx.app_ssx.ui.video.VideoListActivity
import com.evdanix.ssx.lib_common.BuildManager
import com.evdanix.ssx.lib_common.ssx.AppInfo
import com.evdanix.ssx.lib_common.ssx.event.HomeTabEvent
import com.evdanix.ssx.lib_common.ssx.event.LiveEntranceEvent
import com.evdanix.ssx.lib_common.ssx.bean.FunCenterBean
import com.evdanix.ssx.lib_common.ssx.bean.MockConfig
import com.evdanix.ssx.lib_common.ssx.bean.PubicClassBean
import com.evdanix.ssx.lib_common.utils.AppInfoUtils
import com.evdanix.ssx.lib_common.wxapi.MiniProgramLauncher
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus

class HomeFunctionAdapter( list: ArrayList<FunctionItem> ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the caller's list itself, not a copy; later changes to it are not shown until the
     * adapter is notified.
     */
    private  var items: ArrayList<FunctionItem>  = list
    private  var funCenterBean: FunCenterBean? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with a null parent drops the layout parameters declared on the item's root, so
        // the RecyclerView applies its default ones.
        val view: View = LayoutInflater.from( parent.context).inflate(R.layout.ssx_home_functions_item, null)
        return HomeFunctionsHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates HomeFunctionsHolder, so this check passes for every
        // holder.
        if (holder is HomeFunctionsHolder) {
            holder.bind(items[position],funCenterBean)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * notifyDataSetChanged rebinds every item, which both refreshes the live badge and gives each
     * click listener the new bean.
     */
    fun setData(data: FunCenterBean) {
        this.funCenterBean = data
        notifyDataSetChanged()
    }

    /**
     * 九宫格 ViewHolder
     */
    class HomeFunctionsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon: IconView = itemView.findViewById(R.id.ssx_tv_home_functions_item)
        private val stateIcon: ImageView = itemView.findViewById(R.id.ssx_home_fun_iv_state)


        fun bind(bean: FunctionItem, data: FunCenterBean?) {
            icon.setIcon(bean.icon)
            icon.setText(bean.text)
            // Type 101 shows an animated live badge, 102 a free badge, and every other type hides
            // the badge, which matters because a recycled holder may still show one from an
            // earlier item.
            when (bean.type) {
                101 -> {
                    stateIcon.visibility = View.VISIBLE
                    (AnimatorInflater.loadAnimator( itemView.context, R.animator.ani_ssx_home_living_shaking_zoom) as AnimatorSet).apply {
                        this.setTarget(stateIcon)
                    }.start()
                    // With no bean yet the badge is shown and animated, but its image is not set
                    // here.
                    if (null != data) {
                        if( null != data.liveCourseEntrance){
                            val liveCourseEntrance: PubicClassBean = data.liveCourseEntrance
                            // Only states 1 counts as live; any other state, or a missing
                            // liveCourseEntrance, shows the warm-up icon, so states 0 gives the
                            // warm-up icon.
                            if (liveCourseEntrance.states == 1) {
                                //直播中
                                stateIcon.setImageResource(R.drawable.ssx_home_fun_ic_live_living)

                            } else {
                                //直播预热中
                                stateIcon.setImageResource(R.drawable.ssx_home_fun_ic_live_hot)
                            }

                        }else{
                            //直播预热中
                            stateIcon.setImageResource(R.drawable.ssx_home_fun_ic_live_hot)
                        }
                    }

                }
                102 -> {
                    stateIcon.visibility = View.VISIBLE
                    stateIcon.setImageResource(R.drawable.ssx_free_ic)
                }
                else -> {
                    stateIcon.visibility = View.GONE
                }
            }

            // The listener captures this bind's bean and data, so a tap uses the bean from the
            // latest bind.
            AppInfo.setClickListener(itemView, View.OnClickListener {
                when(bean.type){
                    101->{
                        //直播
                        if( null != data && null != data.liveCourseEntrance){
                            val liveCourseEntrance: PubicClassBean = data.liveCourseEntrance
                            // LiveEntranceEvent is posted only when the entrance reports states 1;
                            // the tab event below is posted in every case.
                            if(liveCourseEntrance.states == 1){
                                EventBus.getDefault().post(LiveEntranceEvent());
                            }
                        }
                        // HomeTabEvent(1, 1) goes out 200 ms later on the view's message queue,
                        // after any LiveEntranceEvent from above.
                        itemView.postDelayed(Runnable {
                            EventBus.getDefault().post(HomeTabEvent(1, 1));
                        }, 200);

                    }
                    102 ->{
                        //公开课
                        itemView.context.startActivity(Intent( itemView.context, VideoListActivity::class.java))
                    }
                    // An analytics event is recorded through MobclickAgent before the question
                    // bank opens; 104 does the same before the forum.
                    103 ->{
                        //题库
                        MobclickAgent.onEvent(itemView.context, "sytiku");
                        QbankTransferHelper.toHomePage();
                    }
                    104 ->{
                        //论坛
                        MobclickAgent.onEvent(itemView.context, "syluntan");
                        itemView.context.startActivity(Intent( itemView.context, ForumHomeActivity::class.java))

                    }
                    105 ->{
                        //攻略
                        EventBus.getDefault().post(HomeTabEvent(1, 2));
                    }
                    // A logged-out user is sent to login; a logged-in user with a mockConfig
                    // starts a mock exam through MockManager with mode 0, and nothing happens if
                    // mockConfig is null. For example mock 1 with mockLimit 5 calls
                    // startMockWithLimit, mock 1 with mockLimit 0 calls startMockNoLimit, and mock
                    // 0 calls startMock.
                    106 ->{
                        //模拟考试
                        if (AppInfo.isLogin()) {
                            if (null != data && null!=data.mockConfig) {
                                val mockConfig: MockConfig = data.mockConfig
                                if( mockConfig.mock == 1){
                                    if( mockConfig.mockLimit ==  0){
                                        MockManager.getInstance().startMockNoLimit( itemView.context, 0, AppInfoUtils.getClassId(itemView.context));
                                    }else{
                                        MockManager.getInstance().startMockWithLimit( itemView.context, 0, AppInfoUtils.getClassId(itemView.context));
                                    }
                                }else{
                                    MockManager.getInstance().startMock( itemView.context, 0, AppInfoUtils.getClassId(itemView.context));
                                }

                            }
                        } else {
                            AppInfo.goLogin(itemView.context, AppInfoUtils.getClassId(itemView.context), "home_page", "r_syzcwz_homeregister");
                        }

                    }
                    // Score estimate follows the same path as 106 but tests the estimate flag and
                    // passes 1 as the second argument, while still reading mockLimit.
                    107 ->{
                        //估分
                        if (AppInfo.isLogin()) {

                            if (null != data && null!=data.mockConfig) {
                                val mockConfig: MockConfig = data.mockConfig
                                if( mockConfig.estimate == 1){
                                    if( mockConfig.mockLimit ==  0){
                                        MockManager.getInstance().startMockNoLimit( itemView.context, 1, AppInfoUtils.getClassId(itemView.context));
                                    }else{
                                        MockManager.getInstance().startMockWithLimit( itemView.context, 1, AppInfoUtils.getClassId(itemView.context));
                                    }
                                }else{
                                    MockManager.getInstance().startMock( itemView.context, 1, AppInfoUtils.getClassId(itemView.context));
                                }

                            }
                        } else {
                            AppInfo.goLogin( itemView.context, AppInfoUtils.getClassId(itemView.context), "home_page", "r_syzcwz_homeregister")
                        }

                    }
                    108 ->{
                        //招贤
                        itemView.context.startActivity(Intent( itemView.context, SSXRecruitActivity::class.java))
                    }
                    109 ->{
                        //小程序题库分类
                        var classifyType:Int = 0
                        // Build id 35 gives classifyType 14, 49 gives 10, and any other build
                        // keeps 0; getBuildId is called again for the second test.
                        if(BuildManager.getInstance().getBuildId() == 35){
                            //护考
                            classifyType = 14
                        }else if(BuildManager.getInstance().getBuildId() == 49){
                            //教资
                            classifyType = 10
                        }

                        // The chosen value goes into the page's type query, so build 35 opens
                        // pages/index/classify?type=14.
                        MiniProgramLauncher.launch(itemView.context, "YOUR_MINI_PROGRAM_ID","pages/index/classify?type=${classifyType}")
                    }
                    110 ->{
                        //专区
                        itemView.context.startActivity(Intent( itemView.context, SpecialAreaActivity::class.java))
                    }
                    else ->{

                    }
                }

            })
        }
    }

}
