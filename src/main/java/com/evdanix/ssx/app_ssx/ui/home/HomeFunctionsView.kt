/*
 * Builds a four-column grid of home-screen function entries and adjusts it per build code and
 * server data. Each constructor inflates the layout, fills the shared functions list in a fixed
 * order, reorders it for build codes 35 and 49, then attaches a GridLayoutManager, a spacing
 * decoration and a HomeFunctionAdapter built over that list. bindData later adds or removes the
 * forum entry in that same list and then hands the bean to the adapter. GridSpacingDecoration adds
 * top spacing to every row after the first.
 */
package com.evdanix.ssx.app_ssx.ui.home

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.onlineconfig.api.OnlineConfigManager
import com.evdanix.ssx.app_ssx.R
import com.evdanix.ssx.app_ssx.adapters.home.HomeFunctionAdapter
import com.evdanix.ssx.app_ssx.ui.user.FunctionItem
import com.evdanix.ssx.lib_common.BuildManager
import com.evdanix.ssx.lib_common.ssx.bean.FunCenterBean
import com.evdanix.ssx.lib_common.utils.DensityUtils

import kotlinx.android.synthetic.main.ssx_layout_home_functions.view.*

/**
 * 首页功能view
 * 包括公开课、视频课、题库、论坛、专题课、模拟考、估分、求职
 */
class HomeFunctionsView: ConstraintLayout {
    // Assigned in every constructor, so bindData can use it without a null check.
    private lateinit var adapter: HomeFunctionAdapter
    // The order of this list is the order of cells in the grid, read left to right over four
    // columns.
    private val functions = arrayListOf<FunctionItem>()

    // All three constructors repeat the same setup, so any change to the entry list must be made
    // in each of them.
    constructor(context: Context) : super(context) {
        View.inflate(context,R.layout.ssx_layout_home_functions,this)
        val manager = GridLayoutManager(context,4)
        functions.add(FunctionItem(101,"公开课",R.drawable.ssx_fun_live))
        // With build code 59 the video entry appears only when the online config value
        // "video_icon" equals "true"; otherwise the list has seven entries and the forum entry
        // sits at index 2.
        if (BuildManager.getInstance().buildCode==59){
            if (OnlineConfigManager.getInstance().getConfig(context,"video_icon").equals("true")){
                functions.add(FunctionItem(102,"视频课",R.drawable.ssx_fun_video))
            }
        }else{
            functions.add(FunctionItem(102,"视频课",R.drawable.ssx_fun_video))
        }
        functions.add(FunctionItem(103,"题库",R.drawable.ssx_fun_qbank))
        functions.add(FunctionItem(104,"论坛",R.drawable.ssx_fun_forum))
        functions.add(FunctionItem(105,"专题课",R.drawable.ssx_fun_special))
        functions.add(FunctionItem(106,"模拟考",R.drawable.ssx_fun_mock))
        functions.add(FunctionItem(107,"估分",R.drawable.ssx_fun_approval))
        functions.add(FunctionItem(108,"求职",R.drawable.ssx_ic_home_recruit))

        // 35、49 版本：去掉估分，加入背单词，并调整论坛位置
        if (BuildManager.getInstance().buildCode==35||BuildManager.getInstance().buildCode==49){
            // Starting from the eight-entry list 101,102,103,104,105,106,107,108, this removes the
            // forum entry at index 3; the next removal then sees 107 at index 5.
            functions.removeAt(3)
            functions.removeAt(5)
            // After both removals the list is 101,102,103,105,106,108, so inserting here gives
            // 101,102,109,103,105,106,108.
            functions.add(2,FunctionItem(109,"背单词",R.drawable.ssx_fun_letter))
            // The forum entry goes back in at index 6, giving 101,102,109,103,105,106,104,108.
            functions.add(6,FunctionItem(104,"论坛",R.drawable.ssx_fun_forum))
        }
        ssx_rv_home_functions.layoutManager = manager
        adapter = HomeFunctionAdapter(functions)
        ssx_rv_home_functions.addItemDecoration(GridSpacingDecoration())
        ssx_rv_home_functions.adapter = adapter
    }

    // Same setup as the single-argument constructor.
    constructor(context: Context, attrs: AttributeSet?,defStyleAttr: Int) : super(context, attrs,defStyleAttr){
        View.inflate(context,R.layout.ssx_layout_home_functions,this)
        val manager = GridLayoutManager(context,4)
        functions.add(FunctionItem(101,"公开课",R.drawable.ssx_fun_live))
        if (BuildManager.getInstance().buildCode==59){
            if (OnlineConfigManager.getInstance().getConfig(context,"video_icon").equals("true")){
                functions.add(FunctionItem(102,"视频课",R.drawable.ssx_fun_video))
            }
        }else{
            functions.add(FunctionItem(102,"视频课",R.drawable.ssx_fun_video))
        }
        functions.add(FunctionItem(103,"题库",R.drawable.ssx_fun_qbank))
        functions.add(FunctionItem(104,"论坛",R.drawable.ssx_fun_forum))
        functions.add(FunctionItem(105,"专题课",R.drawable.ssx_fun_special))
        functions.add(FunctionItem(106,"模拟考",R.drawable.ssx_fun_mock))
        functions.add(FunctionItem(107,"估分",R.drawable.ssx_fun_approval))
        functions.add(FunctionItem(108,"求职",R.drawable.ssx_ic_home_recruit))

        // 35、49 版本：去掉估分，加入背单词，并调整论坛位置
        if (BuildManager.getInstance().buildCode==35||BuildManager.getInstance().buildCode==49){
            functions.removeAt(3)
            functions.removeAt(5)
            functions.add(2,FunctionItem(109,"背单词",R.drawable.ssx_fun_letter))
            functions.add(6,FunctionItem(104,"论坛",R.drawable.ssx_fun_forum))
        }
        ssx_rv_home_functions.layoutManager = manager
        adapter = HomeFunctionAdapter(functions)
        ssx_rv_home_functions.addItemDecoration(GridSpacingDecoration())
        ssx_rv_home_functions.adapter = adapter
    }

    // Same setup as the single-argument constructor; this is the one used when the view is
    // inflated from XML without a style attribute.
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        View.inflate(context,R.layout.ssx_layout_home_functions,this)
        val manager = GridLayoutManager(context,4)
        functions.add(FunctionItem(101,"公开课",R.drawable.ssx_fun_live))
        if (BuildManager.getInstance().buildCode==59){
            if (OnlineConfigManager.getInstance().getConfig(context,"video_icon").equals("true")){
                functions.add(FunctionItem(102,"视频课",R.drawable.ssx_fun_video))
            }
        }else{
            functions.add(FunctionItem(102,"视频课",R.drawable.ssx_fun_video))
        }
        functions.add(FunctionItem(103,"题库",R.drawable.ssx_fun_qbank))
        functions.add(FunctionItem(104,"论坛",R.drawable.ssx_fun_forum))
        functions.add(FunctionItem(105,"专题课",R.drawable.ssx_fun_special))
        functions.add(FunctionItem(106,"模拟考",R.drawable.ssx_fun_mock))
        functions.add(FunctionItem(107,"估分",R.drawable.ssx_fun_approval))
        functions.add(FunctionItem(108,"求职",R.drawable.ssx_ic_home_recruit))

        // 35、49 版本：去掉估分，加入背单词，并调整论坛位置
        if (BuildManager.getInstance().buildCode==35||BuildManager.getInstance().buildCode==49){
            functions.removeAt(3)
            functions.removeAt(5)
            functions.add(2,FunctionItem(109,"背单词",R.drawable.ssx_fun_letter))
            functions.add(6,FunctionItem(104,"论坛",R.drawable.ssx_fun_forum))
        }
        ssx_rv_home_functions.layoutManager = manager
        adapter = HomeFunctionAdapter(functions)
        ssx_rv_home_functions.addItemDecoration(GridSpacingDecoration())
        ssx_rv_home_functions.adapter = adapter
    }

    // Must be called after construction, since it edits the list the adapter was built over.
    fun bindData(data:FunCenterBean){
        // Matching below relies on FunctionItem equality against this freshly created item.
        val forumItem = FunctionItem(104,"论坛",R.drawable.ssx_fun_forum)
        if(data.isHasForum){
            if (!functions.contains(forumItem)){
                // A forum entry that was removed earlier is put back at index 3, so for build
                // codes 35 and 49 it returns to a different cell than the index 6 it started in.
                functions.add(3,forumItem)
            }
        }else{
            // Has no effect when no forum entry is present.
            functions.remove(forumItem)
        }
        adapter.setData(data)
    }


    // Gives each item 5dp of top spacing, converted to pixels, unless it is in the first row;
    // left, right and bottom are always zero.
    private class GridSpacingDecoration : RecyclerView.ItemDecoration(){

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Uses the adapter position from the layout manager, not the child index among visible
            // views.
            val position = parent.layoutManager!!.getPosition(view)
            val spacing = DensityUtils.dp2px(5f)
            outRect.left = 0
            outRect.right = 0
            outRect.bottom = 0
            // With four columns, positions 0 to 3 form the first row; position 4, the first cell
            // of row two, gets the top spacing.
            if (position >= 4) {
                outRect.top = spacing
            } else {
                outRect.top = 0
            }
        }
    }
}
